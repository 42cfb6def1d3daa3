/*
 * Adds a blurred glow over the screen in two steps. BeginRender draws the caller's scene into an
 * offscreen buffer, blurs it horizontally into a second buffer and vertically back into the first,
 * then returns to the default framebuffer. EndRender later adds that blurred image onto the
 * screen, so BeginRender must run before EndRender each frame. Both leave additive blending on and
 * the depth test off.
 */
package complex.opengl;

import android.opengl.GLES20;
import android.os.Handler;

import complex.shared.Disposable;
import complex.shared.IHandler;

public class Glow extends Disposable {

	private Scene 		scene;

	private FrameBuffer frameBuffer1;
	private FrameBuffer frameBuffer2;
	
	private Gauss		gauss;
	private Quad		quad1;
	public Handler		Handler;
	
	
	
	
	protected void OnDisposed(){
		frameBuffer1.Dispose();
		frameBuffer2.Dispose();		
		gauss.Dispose();
		quad1.Dispose();
	}
	

	public Glow(Scene scene, int width, int height, float intensity){
		this.scene = scene;

		frameBuffer1 = new FrameBuffer(this.scene, width, height);
		frameBuffer2 = new FrameBuffer(this.scene, width, height);
		
		gauss = new Gauss(width, 		height,			(float) this.scene.ScreenWidth() / this.scene.ScreenHeight(), intensity);
		
		quad1 = new Quad();
	}
	
	
	
	
	
	public void BeginRender(Object sender, IHandler handler){
		frameBuffer1.BindBuffer();

		// The handler draws the scene into frameBuffer1.
		handler.Invoke(sender);
		
		// render bloom
		// ----------------------------------------------------------------------------------------------------		

		GLES20.glDisable(GLES20.GL_DEPTH_TEST);
		
		GLES20.glEnable(GLES20.GL_BLEND);
		GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE);


		
		
		// pass glow
		frameBuffer2.BindBuffer();

		
		frameBuffer1.BindTexture();
		gauss.Render(false);		
		// The vertical pass writes back into frameBuffer1, replacing the scene with its blurred
		// copy, since Gauss.Render clears first.
		frameBuffer1.BindBuffer();
		frameBuffer2.BindTexture();
		gauss.Render(true);		
		
		
		scene.SetScreenViewPort();
		GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
	}
	
	
	
	
	public void EndRender(){

		GLES20.glEnable(GLES20.GL_BLEND);
		GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE);
		GLES20.glDisable(GLES20.GL_DEPTH_TEST);


		// render glow
		// ----------------------------------------------------------------------------------------------------		
		frameBuffer1.BindTexture();
		quad1.Render();		
	}
	

	
}
