/*
 * Loads textures through the native textureloader library, which must first be given an
 * AssetManager through SetAssetManager.
 */
package complex.shared;

import android.content.res.AssetManager;

public class TextureLoader
{
	public static void SetAssetManager(AssetManager assetManager) { createAssetManager(assetManager); }

	public static int LoadTexture(String fileName, String model)
	{
		int id = LoadTextureKTX(fileName, model);
		// A return of -1 from the KTX loader means failure, so the PNG loader is tried next.
		if(id == -1) id = LoadTexturePNG(fileName, model);
		return id;
	}

	static
	{
		System.loadLibrary("textureloader");
	}

	private static native void createAssetManager(AssetManager assetManager);
	private static native void initGraphics(int width, int height);
	private static native void drawFrame();
	private static native int LoadTextureKTX(String fileName, String model);
	private static native int LoadTexturePNG(String fileName, String model);
}
