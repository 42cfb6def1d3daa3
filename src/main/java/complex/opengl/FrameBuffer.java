/*
 * Makes an off-screen render target in the constructor. A width by height RGBA texture becomes its
 * colour attachment and a 16-bit depth renderbuffer its depth attachment, both bound to a new
 * framebuffer object. BindBuffer sends drawing into it and sets a matching viewport. BindTexture
 * then puts the drawn colour on texture unit 0 for sampling. The GLES20 calls need a current GL
 * context on the calling thread. OnDisposed deletes all three objects.
 */
package complex.opengl;

import android.opengl.GLES20;

import complex.shared.Disposable;

/**
 * An off-screen target of its own size: a colour texture and a depth buffer.
 */
public class FrameBuffer extends Disposable {

	private Scene scene;
	private int width, height;
	private int frameBufferId, textureId, depthBufferId;

	public FrameBuffer(Scene scene, int width, int height) {
		this.scene = scene;
		this.width = width;
		this.height = height;
		CreateBuffer();
	}

	public Scene Scene() {
		return scene;
	}

	protected void CreateBuffer() {
		// One array is reused for each glGen call, since every id is copied out before the next
		// call overwrites it.
		int[] ids = new int[1];
		GLES20.glGenTextures(1, ids, 0);
		textureId = ids[0];
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
		// A null data pointer allocates storage for the texture without uploading any pixels.
		GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
		// Linear filters need no mipmaps, and ES 2.0 needs clamp-to-edge wrapping for a texture
		// whose size is not a power of two; without either, the texture would be incomplete.
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);

		GLES20.glGenRenderbuffers(1, ids, 0);
		depthBufferId = ids[0];
		GLES20.glBindRenderbuffer(GLES20.GL_RENDERBUFFER, depthBufferId);
		GLES20.glRenderbufferStorage(GLES20.GL_RENDERBUFFER, GLES20.GL_DEPTH_COMPONENT16, width, height);

		GLES20.glGenFramebuffers(1, ids, 0);
		frameBufferId = ids[0];
		GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBufferId);
		GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, textureId, 0);
		GLES20.glFramebufferRenderbuffer(GLES20.GL_FRAMEBUFFER, GLES20.GL_DEPTH_ATTACHMENT, GLES20.GL_RENDERBUFFER, depthBufferId);
		// Rebinds the default framebuffer so that creating this target does not redirect later
		// drawing.
		GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
	}

	/** Draws into this target, over its whole size. */
	public void BindBuffer() {
		GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBufferId);
		// This method does not put back the screen framebuffer or its viewport; after drawing
		// here, both must be bound again for on-screen drawing.
		GLES20.glViewport(0, 0, width, height);
	}

	/** Binds the colour texture on unit 0. */
	public void BindTexture() {
		GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
	}

	@Override
	protected void OnDisposed() {
		// The framebuffer is deleted before the texture and the renderbuffer it has attached.
		GLES20.glDeleteFramebuffers(1, new int[] { frameBufferId }, 0);
		GLES20.glDeleteRenderbuffers(1, new int[] { depthBufferId }, 0);
		GLES20.glDeleteTextures(1, new int[] { textureId }, 0);
	}
}
