/*
 * Live wallpaper service whose scene factory builds a new MyScene for the given context.
 */
package complex.Space_Matrix;

import android.content.Context;

import complex.opengl.LiveWallpaperService;
import complex.opengl.Scene;

public class MyWallpaper extends LiveWallpaperService
{
	@Override
	public Scene CreateScene(Context context) 
	{
		return new MyScene(context);
	}
}
