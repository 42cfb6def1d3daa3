/*
 * Runs the app under Robolectric as a user meets it and prints what each part shows: the launcher
 * activity's view tree, the settings screen's preference tree, the latest toast and dialog after
 * each, then the live wallpaper's scene. For the wallpaper, the service and its engine are created
 * and told of the surface first; only then is the engine's scene taken from its field and driven
 * by hand with renderer calls, clock steps and touch events. Scene state is printed between these
 * steps.
 */
package complex;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.SystemClock;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceGroup;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import complex.Space_Matrix.MyPreferencesActivity;
import complex.Space_Matrix.MyScene;
import complex.Space_Matrix.MyWallpaper;
import complex.Space_Matrix.MyWallpaperActivity;
import complex.opengl.Element;
import complex.opengl.Scene;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * Starts the app in its host, Robolectric, as a user meets it: the launcher, the settings screen and
 * the live wallpaper, printing what each shows. Run it with: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void Run() throws Exception {
		System.out.println("== Launcher: MyWallpaperActivity");
		// setup() takes the activity through create, start and resume, so its views and any toast
		// or dialog it shows exist before printing.
		Activity launcher = Robolectric.buildActivity(MyWallpaperActivity.class).setup().get();
		PrintView(launcher.findViewById(android.R.id.content), "");
		PrintLicence(launcher);

		System.out.println("== Settings: MyPreferencesActivity");
		PreferenceActivity settings = Robolectric.buildActivity(MyPreferencesActivity.class).setup().get();
		PrintPreference(settings.getPreferenceScreen(), "");
		PrintLicence(settings);

		System.out.println("== Live wallpaper: MyWallpaper");
		WallpaperService service = Robolectric.buildService(MyWallpaper.class).create().get();
		WallpaperService.Engine engine = service.onCreateEngine();
		// onCreate and onSurfaceCreated must come before the scene is read from the engine's
		// field.
		engine.onCreate(engine.getSurfaceHolder());
		engine.onSurfaceCreated(engine.getSurfaceHolder());
		// GLSurfaceView's thread has no EGL here, so the host's part is done by hand: the renderer
		// calls it would make, with the clock advanced between frames.
		MyScene scene = (MyScene) Fields.Get(engine, "scene");
		scene.onSurfaceCreated(null, null);
		scene.onSurfaceChanged(null, 1080, 1920);
		PrintScene(scene, "after Init");
		Frames(scene, 3);
		PrintScene(scene, "after 3 frames");
		engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 500, 900, 0));
		engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 540, 880, 0));
		engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 540, 880, 0));
		Frames(scene, 1);
		PrintScene(scene, "after a drag of 40 px right and 20 px up");
		// The two taps come back to back, with no frames or clock steps between them.
		engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300, 400, 0));
		engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 300, 400, 0));
		engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300, 400, 0));
		engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 300, 400, 0));
		PrintScene(scene, "after a double tap at 300,400");
		Frames(scene, 5);
		PrintScene(scene, "after 5 more frames");
		Frames(scene, 10);
		PrintScene(scene, "after 10 more frames");
	}

	/**
	 * Each frame first advances the clock by 20 ms so that onDrawFrame sees time pass; three
	 * frames stand for 60 ms.
	 */
	private static void Frames(Scene scene, int count) {
		for (int i = 0; i < count; i++) {
			ShadowSystemClock.advanceBy(Duration.ofMillis(20));
			scene.onDrawFrame(null);
		}
	}

	/**
	 * Prints one line per view, indented two spaces per level: class, resource entry name when the
	 * id is positive, the text of a TextView, and a hidden mark when not visible.
	 */
	private static void PrintView(View view, String indent) {
		String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
		String id = view.getId() > 0 ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
		String shown = view.getVisibility() == View.VISIBLE ? "" : " (hidden)";
		System.out.println(indent + view.getClass().getSimpleName() + id + text + shown);
		// A ListView's rows come from its adapter, built here with getView, so it is checked
		// before the general ViewGroup case.
		if (view instanceof ListView) {
			ListView list = (ListView) view;
			for (int i = 0; i < list.getAdapter().getCount(); i++)
				PrintView(list.getAdapter().getView(i, null, list), indent + "  ");
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				PrintView(((ViewGroup) view).getChildAt(i), indent + "  ");
		}
		// An ImageView gets an extra line that says whether it holds a drawable.
		if (view instanceof android.widget.ImageView)
			System.out.println(indent + "  image: " + (((android.widget.ImageView) view).getDrawable() != null ? "loaded" : "none"));
	}

	/**
	 * Walks the preference tree depth first, printing key, title and, when set, the summary.
	 */
	private static void PrintPreference(Preference preference, String indent) {
		System.out.println(indent + preference.getClass().getSimpleName() + " " + preference.getKey() + " \"" + preference.getTitle() + "\""
				+ (preference.getSummary() != null ? " (" + preference.getSummary() + ")" : ""));
		if (preference instanceof PreferenceGroup)
			for (int i = 0; i < ((PreferenceGroup) preference).getPreferenceCount(); i++)
				PrintPreference(((PreferenceGroup) preference).getPreference(i), indent + "  ");
	}

	/**
	 * Robolectric keeps the latest toast and dialog for the whole process, so this is called
	 * straight after each activity's setup to report what that activity showed.
	 */
	private static void PrintLicence(Context context) {
		System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		System.out.println("dialog over the screen: " + dialog.isShowing() + ", \"" + org.robolectric.Shadows.shadowOf(dialog).getTitle() + "\": \""
				+ org.robolectric.Shadows.shadowOf(dialog).getMessage() + "\" [" + dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText() + "] ["
				+ dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText() + "]");
	}

	/**
	 * Reads the scene's private elements, glow and dbindicator fields; glow is reported on
	 * whenever its field is non-null.
	 */
	@SuppressWarnings("unchecked")
	private static void PrintScene(MyScene scene, String when) throws Exception {
		System.out.println("scene " + when + ": screen " + scene.ScreenWidth() + "x" + scene.ScreenHeight() + ", texture " + scene.Setting().ModelTextuteFile()
				+ ", camera at " + Text(scene.Camera().Position()) + ", light at " + Text(scene.Light1().Position()) + " colour "
				+ scene.Light1().Color().R() + "," + scene.Light1().Color().G() + "," + scene.Light1().Color().B());
		StringBuilder elements = new StringBuilder("  elements:");
		for (Element element : (List<Element>) Fields.Get(scene, "elements"))
			elements.append(" ").append(element.getClass().getSimpleName()).append(element.Visible() ? "" : "(hidden)");
		System.out.println(elements + ", glow " + (Fields.Get(scene, "glow") != null ? "on" : "off"));
		complex.opengl.Indicator indicator = (complex.opengl.Indicator) Fields.Get(scene, "dbindicator");
		System.out.println("  indicator: " + (indicator.Visible() ? "shown at " + Text(indicator.Position()) + ", size " + indicator.PointSize() : "hidden"));
	}

	/**
	 * Three decimals per coordinate.
	 */
	private static String Text(complex.opengl.Vector3 v) {
		return String.format("(%.3f, %.3f, %.3f)", v.X(), v.Y(), v.Z());
	}
}
