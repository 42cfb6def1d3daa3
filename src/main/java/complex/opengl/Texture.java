/*
 * Creates OpenGL ES 2D and cube-map textures from PNG data in assets or raw resources, or from KTX
 * files through TextureLoader, and pairs each GL texture name with its texture unit. Each PNG path
 * ends in an InputStream overload. That overload passes the stream and model to Helper.Decrypt,
 * decodes the returned bytes into a Bitmap and uploads it to a texture it has just generated and
 * bound. The Context overloads open and close the streams and return null on any exception. Bind
 * selects the unit and binds the name, and disposal deletes the name.
 */
package complex.opengl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import complex.shared.Disposable;
import complex.shared.Helper;
import complex.shared.Path;
import complex.shared.TextureLoader;

import java.io.InputStream;

public class Texture extends Disposable{
	/**
	 * number is a texture unit enum such as GL_TEXTURE0 + 2, which Bind passes unchanged to
	 * glActiveTexture.
	 */
	private int number;
	private int type;
	private int id;

	private Texture(int type, int number, int id){
		this.number = number;
		this.type = type;
		this.id = id;
	}
	/**
	 * Converts the unit enum back to a zero-based index; for example, GL_TEXTURE0 + 2 gives 2.
	 */
	public int getNumber(){
		return number-GLES20.GL_TEXTURE0;
	}
	@Override
	protected void OnDisposed() {
		int[] arr = new int[1];
		arr[0] = id;
		GLES20.glDeleteTextures(1, arr, 0);
	}

	/**
	 * Returns null if the asset cannot be opened or loading throws, and try-with-resources closes
	 * the stream in either case.
	 */
	public static Texture LoadPNG(Context context, String fileName, 
			int number, String model){
		Texture texture = null;
		try(InputStream ims = context.getAssets().open(fileName)){
		texture = LoadPNG(ims, number, model);
		}catch(Exception e){

		}
		return texture;
	}
	
	public static Texture LoadPNG(Context context, int resID, 
			int number, String model){
		Texture texture = null;
		try(InputStream ims = context.getResources().openRawResource(resID)){
		texture = LoadPNG(ims, number, model);
		}catch(Exception e){

		}
		return texture;
	}

	public static Texture LoadPNG(InputStream ims,
			int number, String model){
		int type = GLES20.GL_TEXTURE_2D;
		int[] temp = new int[1];

		GLES20.glGenTextures(1, temp, 0);
		int id = temp[0];
		GLES20.glBindTexture(type, id);
		// An alignment of 1 lets rows of any byte width be unpacked without padding.
		GLES20.glPixelStorei(GLES20.GL_UNPACK_ALIGNMENT, 1);
		byte[] buff = Helper.Decrypt(ims, model);		
		Bitmap bitmap = BitmapFactory.decodeByteArray(buff, 0, buff.length);
		GLUtils.texImage2D(type, 0, bitmap, 0);
		// texImage2D has already copied the pixels into GL, so the Bitmap's memory is freed at
		// once.
		bitmap.recycle();

		// The trilinear minification filter samples mipmap levels, which glGenerateMipmap below
		// builds from level 0.
		GLES20.glTexParameteri(
			type, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR_MIPMAP_LINEAR);
		GLES20.glTexParameteri(type, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
		GLES20.glTexParameteri(type, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_REPEAT);
		GLES20.glTexParameteri(type, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_REPEAT);
		GLES20.glGenerateMipmap(type);

		return new Texture(type, number, id);
	}

	/**
	 * resids needs at least six entries, and a missing or failing face makes the result null.
	 */
	public static Texture LoadCubePNG(Context context, int[] resids, 
			int number, String model){
		Texture texture = null;
		InputStream[] ims = new InputStream[6];
		try{
		for(int i=0; i<6; i++)
			ims[i] = context.getResources().openRawResource(resids[i]);	
		texture = LoadCubePNG(ims, number, model);
		}catch(Exception e){
		}
		// Every stream that opened is closed, also when a later face failed.
		for(int i=0; i<6; i++)
			try{ ims[i].close(); }catch(Exception e){}
		return texture;
	}

	public static Texture LoadCubePNG(Context context, String[] fileNames,
			int number, String model){
		Texture texture = null;
		InputStream[] ims = new InputStream[6];
		try{
		for(int i=0; i<6; i++)
			ims[i] = context.getAssets().open(fileNames[i]);
		texture = LoadCubePNG(ims, number, model);
		}catch(Exception e){
		}
		for(int i=0; i<6; i++)
			try{ ims[i].close(); }catch(Exception e){}
		return texture;
	}
		
	
	public static Texture LoadCubePNG(InputStream[] ims,
			int number, String model){
		int type = GLES20.GL_TEXTURE_CUBE_MAP;
		int[] temp = new int[1];

		GLES20.glGenTextures(1, temp, 0);
		int id = temp[0];
		GLES20.glBindTexture(type, id);
		GLES20.glPixelStorei(GLES20.GL_UNPACK_ALIGNMENT, 1);
		// Face i goes to GL_TEXTURE_CUBE_MAP_POSITIVE_X + i, so the streams must be in the order
		// +X, -X, +Y, -Y, +Z, -Z.
		for(int i=0; i<6; i++){
			byte[] buff = Helper.Decrypt(ims[i], model);		
			Bitmap bitmap = BitmapFactory.decodeByteArray(buff, 0, buff.length);
			GLUtils.texImage2D(
					GLES20.GL_TEXTURE_CUBE_MAP_POSITIVE_X + i, 0, bitmap, 0);
			bitmap.recycle();
		}
		GLES20.glTexParameteri(
			GLES20.GL_TEXTURE_CUBE_MAP, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_NEAREST);
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_CUBE_MAP,
				GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST);
		// Edge clamping keeps samples at a face border from wrapping to the opposite side of the
		// same face.
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_CUBE_MAP,
				GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_CUBE_MAP,
                GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
		GLES20.glGenerateMipmap(type);

		return new Texture(type, number, id);
	}

	public static Texture Load(Context context, String fileName, 
			int number, String model){
		// The match is case sensitive, so "PNG" or any other extension returns null.
		String ext = Path.GetFileExtension(fileName);
		if(ext.equals("png"))
			return LoadPNG(context, fileName, number, model);
		else if(ext.equals("ktx"))
			return new Texture(GLES20.GL_TEXTURE_2D, number,
					TextureLoader.LoadTexture(fileName, model));
		else
			return null;
	}
	
	public void Bind(){
		GLES20.glActiveTexture(number);
		GLES20.glBindTexture(type, id);
	}
}
