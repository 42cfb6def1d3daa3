/*
 * Defers Scene work until the GL surface has been created a second time. onSurfaceCreated only
 * counts calls, and until the count exceeds one, size changes are ignored and each frame just
 * clears the color and depth buffers.
 */
package complex.opengl;

import android.content.Context;
import android.opengl.GLES20;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public abstract class WallpaperScene extends Scene{
    public WallpaperScene(Context context){
        super(context);
    }

    private int createdCount = 0;

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig eglConfig) {
        if(createdCount>0){
        	
        }
        createdCount++;
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        if(createdCount>1)
            OnChanged(width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        if(createdCount>1)
            super.onDrawFrame(gl);
        else
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
    }
}
