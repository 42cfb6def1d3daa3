/*
 * Runs a GL scene as a live wallpaper by driving a GLSurfaceView from the wallpaper engine's
 * surface callbacks. Subclasses supply the Scene, which serves as the renderer. The engine creates
 * the view on the first surface and forwards surface changes, visibility and destruction to it.
 * Touch events become the scene's mouse calls.
 */
package complex.opengl;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

public abstract class LiveWallpaperService extends WallpaperService {
	
	public abstract Scene CreateScene(Context context);

	
	
	
	@Override
	public Engine onCreateEngine() {
		return new SampleEngine(CreateScene(getApplicationContext()));
	}
	

	
	
	
	private class SampleEngine extends Engine {

		private WallpaperSurfaceView surfaceView = null;
		private Scene scene;		
		
		public SampleEngine(Scene scene){
			super();
			this.scene = scene;
		}


		/**
		 * The view is never attached to a window, so Destroy detaches it by hand, which ends its GL
		 * thread.
		 */
		private class WallpaperSurfaceView extends GLSurfaceView {
			public WallpaperSurfaceView() {
				super(LiveWallpaperService.this);
			}

			public void Destroy() {
				onDetachedFromWindow();
			}
		}


		@Override
		public void onCreate(SurfaceHolder surfaceHolder) {
			super.onCreate(surfaceHolder);
			setTouchEventsEnabled(true);
		}		
		
		
		
		
		
		@Override
		public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
			if ( surfaceView != null ) {
				surfaceView.surfaceChanged(holder, format, width, height);
			}
		}

		

		@Override
		public void onSurfaceCreated(SurfaceHolder holder) {
			
			if ( surfaceView == null ) {				
				// getHolder is overridden so the view draws into the wallpaper's surface rather
				// than its own; the view is created once per engine.
				surfaceView = new WallpaperSurfaceView() { 
					@Override 
					public SurfaceHolder getHolder() {
						return getSurfaceHolder(); 
					} 					
				};
	
				surfaceView.setEGLContextClientVersion(2);
				surfaceView.setRenderer(scene);
				// Continuous mode redraws every frame while resumed, and onVisibilityChanged
				// pauses it when the wallpaper is hidden.
				surfaceView.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
			}
			// Every new surface goes to the GL thread, not only the first one.
			surfaceView.surfaceCreated(holder);				
		}

		
		
		@Override
		public void onSurfaceDestroyed(SurfaceHolder holder) {
			if ( surfaceView != null ) {
				surfaceView.surfaceDestroyed(holder);
			}
		}


		@Override
		public void onDestroy() {
			super.onDestroy();
			if ( surfaceView != null ) {
				surfaceView.Destroy();
			}
		}

		
		
		@Override
		public void onVisibilityChanged(boolean visible) {
			if ( surfaceView != null ) {
				if ( visible ) {
					surfaceView.onResume();
				} else {
					surfaceView.onPause();
				}
			}
		}
				
				
		
		
		
		@Override
		public void onTouchEvent(MotionEvent e) {
			float x = e.getX();
			float y = e.getY();
			
			
			// getAction() is not masked, so it also carries pointer bits; only these three
			// single-touch actions reach the scene, and all others are dropped.
			switch ( e.getAction()) {
			case MotionEvent.ACTION_DOWN:
				scene.OnMouseDown(x, y);
				break;
			case MotionEvent.ACTION_UP:
				scene.OnMouseUp(x, y);
				break;
			
			case MotionEvent.ACTION_MOVE:				
				scene.OnMouseMove(x, y);			
				break;

			default:break;
			}
			
			
			
		}
	}

}
