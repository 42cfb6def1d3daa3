/*
 * Stand-in for the native library "textureloader" that complex.shared.TextureLoader loads.
 * It keeps the asset manager it is handed; a real KTX-to-GL loader would outgrow its one caller and
 * there is no GL here, so LoadTextureKTX and LoadTexturePNG answer TextureLoader's failure value -1.
 */
#include <jni.h>

static jobject assetManager = NULL;

JNIEXPORT void JNICALL Java_complex_shared_TextureLoader_createAssetManager(JNIEnv *env, jclass cls, jobject manager)
{
	if (assetManager != NULL)
		(*env)->DeleteGlobalRef(env, assetManager);
	assetManager = manager == NULL ? NULL : (*env)->NewGlobalRef(env, manager);
}

JNIEXPORT jint JNICALL Java_complex_shared_TextureLoader_LoadTextureKTX(JNIEnv *env, jclass cls, jstring fileName, jstring model)
{
	return -1;
}

JNIEXPORT jint JNICALL Java_complex_shared_TextureLoader_LoadTexturePNG(JNIEnv *env, jclass cls, jstring fileName, jstring model)
{
	return -1;
}
