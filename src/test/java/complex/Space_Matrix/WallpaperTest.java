/*
 * Robolectric tests that build the live wallpaper service's engine and then make the GL thread's
 * renderer calls by hand. Start creates the engine and its surface and gets the scene through
 * reflection. It checks that the scene is the GLSurfaceView's renderer, then calls
 * onSurfaceCreated and onSurfaceChanged at 480 by 800. Frames moves the shadow clock on 20 ms
 * before each onDrawFrame, so motion that depends on time gives repeatable results. Touch sends
 * motion events through the engine.
 */
package complex.Space_Matrix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.opengl.GLSurfaceView;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;

import complex.Fields;
import complex.opengl.Element;
import complex.opengl.Indicator;
import complex.opengl.Vector3;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

/** The live wallpaper from its service, driven as GLSurfaceView drives its renderer, and touched. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {

	/**
	 * Kept in a field so that Touch and the surface test can reach the engine that Start created.
	 */
	private WallpaperService.Engine engine;

	/** Creates the engine and its surface, then makes the renderer calls that GL's thread would make. */
	private MyScene Start() throws Exception {
		engine = Robolectric.buildService(MyWallpaper.class).create().get().onCreateEngine();
		engine.onCreate(engine.getSurfaceHolder());
		engine.onSurfaceCreated(engine.getSurfaceHolder());
		// "scene", "surfaceView" and "mRenderer" are private field names read through Fields, so
		// renaming any of them breaks these tests.
		MyScene scene = (MyScene) Fields.Get(engine, "scene");
		assertSame(scene, Fields.Get(Fields.Get(engine, "surfaceView"), "mRenderer"));
		// The GL interface and config arguments are null, so the scene's callbacks run without
		// them.
		scene.onSurfaceCreated(null, null);
		scene.onSurfaceChanged(null, 480, 800);
		return scene;
	}

	private void Frames(MyScene scene, int count) {
		for (int i = 0; i < count; i++) {
			// The clock moves first, so every frame sees exactly 20 ms of elapsed time.
			ShadowSystemClock.advanceBy(Duration.ofMillis(20));
			scene.onDrawFrame(null);
		}
	}

	private void Touch(int action, float x, float y) {
		engine.onTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	@SuppressWarnings("unchecked")
	private List<String> Elements(MyScene scene) throws Exception {
		List<String> names = new ArrayList<String>();
		for (Element element : (List<Element>) Fields.Get(scene, "elements"))
			names.add(element.getClass().getSimpleName());
		return names;
	}

	@Test
	public void InitBuildsTheSceneAndFramesMoveLightAndCamera() throws Exception {
		MyScene scene = Start();
		// With the default settings, including the background, the scene holds these three
		// elements in this order.
		assertEquals(List.of("CubeMap", "MultiSkeleton", "Indicator"), Elements(scene));
		assertNotNull(Fields.Get(scene, "glow"));
		Vector3 camera = scene.Camera().Position();
		// The camera starts on the X axis, 0.6 from the origin.
		assertEquals(-0.6f, camera.X(), 1e-6);

		Frames(scene, 2);
		// The light orbits Y by LightSpeed 1.0 a frame; the camera turns about the origin.
		assertEquals(0.7f * Math.sin(Math.toRadians(2)), scene.Light1().Position().X(), 1e-5);
		assertEquals(0, scene.Light1().Position().Y(), 1e-6);
		assertTrue(Vector3.Sub(scene.Camera().Position(), camera).Length() > 0.01f);
		// Turning about the origin keeps the camera 0.6 from it.
		assertEquals(0.6f, scene.Camera().Position().Length(), 1e-4);
	}

	@Test
	public void ANewSurfaceReachesTheGLThreadAndDestroyEndsIt() throws Exception {
		Start();
		// mGLThread and mHasSurface are framework-private fields of GLSurfaceView and its thread.
		Thread thread = (Thread) Fields.Get(Fields.Get(engine, "surfaceView"), "mGLThread");
		engine.onSurfaceDestroyed(engine.getSurfaceHolder());
		// Destroying the surface clears the thread's surface flag, and creating a new one sets it
		// again.
		assertFalse((boolean) Fields.Get(thread, "mHasSurface"));
		engine.onSurfaceCreated(engine.getSurfaceHolder());
		assertTrue((boolean) Fields.Get(thread, "mHasSurface"));
		engine.onDestroy();
		// The join is capped at 5 s, so a thread that never ends fails the assert below instead of
		// blocking the test.
		thread.join(5000);
		assertFalse(thread.isAlive());
	}

	@Test
	public void AnimatedTexturesUseMultiAtomAndAutoColourWalks() throws Exception {
		// The preferences are written before Start, so the scene is built from them.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("modelTextute", "FlagAnimation").putBoolean("useBackGround", false).putString("lightColorSwicher", "Auto").commit();
		MyScene scene = Start();
		// An animated texture swaps MultiSkeleton for MultiAtom, and turning the background off
		// drops CubeMap.
		assertEquals(List.of("MultiAtom", "Indicator"), Elements(scene));
		// After 100 frames the walk is under way, and one more frame must change the red channel.
		Frames(scene, 100);
		float red = scene.Light1().Color().R();
		Frames(scene, 1);
		// Auto colour walks the light within [0.3, 0.7] as the frames go by.
		assertTrue(red != scene.Light1().Color().R());
		assertTrue(red >= 0.3f && red <= 0.7f);
	}

	@Test
	public void DragSetsTheSpinAndDoubleTapShowsTheFadingIndicator() throws Exception {
		MyScene scene = Start();
		Touch(MotionEvent.ACTION_DOWN, 100, 100);
		Frames(scene, 1);
		// A press alone does not move the camera: the camera stays fixed while the finger is down.
		assertEquals(-0.6f, scene.Camera().Position().X(), 1e-6);
		Touch(MotionEvent.ACTION_MOVE, 130, 100);
		Touch(MotionEvent.ACTION_UP, 130, 100);
		Frames(scene, 1);
		// A 30 px drag sideways gives a spin of 0.3 about Y alone: 2 asin(|(-0.3, 0, 0.09)| / 2).
		Vector3 camera = scene.Camera().Position();
		assertEquals(0, camera.Y(), 1e-5);
		// The 0.3 comes from 30 px × 0.01 per pixel.
		assertEquals(2 * Math.asin(Math.hypot(0.3, 0.09) / 2), Math.acos(-camera.X() / 0.6f), 1e-3);

		Indicator indicator = (Indicator) Fields.Get(scene, "dbindicator");
		// The camera is put back on the -X axis looking at the origin, so the spot the tap lands
		// on is known in advance.
		scene.Camera().Update(-0.6f, 0, 0, 0, 0, 0);
		// Downs count as a double tap only within 200 ms of each other, on the real clock.
		Thread.sleep(250);
		Touch(MotionEvent.ACTION_DOWN, 240, 400);
		Touch(MotionEvent.ACTION_UP, 240, 400);
		// One down and up does not show the indicator; it shows on the second down.
		assertFalse(indicator.Visible());
		Touch(MotionEvent.ACTION_DOWN, 240, 400);
		assertTrue(indicator.Visible());
		// A tap in the middle lands one unit ahead of the camera.
		assertEquals(0.4f, indicator.Position().X(), 1e-5);
		assertEquals(0, indicator.Position().Y(), 1e-5);
		Frames(scene, 14);
		assertTrue(indicator.Visible());
		// After 14 frames the indicator is still shown at point size 8; the fifteenth frame hides
		// it and sets its size to 0.
		assertEquals(8f, indicator.PointSize(), 1e-4);
		Frames(scene, 1);
		assertFalse(indicator.Visible());
		assertEquals(0, indicator.PointSize(), 0);
	}
}
