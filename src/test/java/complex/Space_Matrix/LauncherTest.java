/*
 * Robolectric tests that launch the concrete wallpaper activity and check its launcher screen.
 * They check the hidden pro button and ad view, the seven list rows, and the intent each button
 * and row starts. They also cover the licence dialog shown on launch, with its buy, quit, back-key
 * and retry paths. Press clicks a dialog button and then drains the main looper, so that posted
 * work has run before the asserts read the activity's state.
 */
package complex.Space_Matrix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import complex.License;
import complex.LicenseDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The launcher screen, its buttons and rows, and the licence dialog over it. */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

	/**
	 * Store page prefix; the expected share text and rate url are this prefix followed by the
	 * package name.
	 */
	private static final String STORE = "https://play.google.com/store/apps/details?id=";

	private MyWallpaperActivity Launch() {
		// setup() takes the activity through create, start and resume, and the tests expect the
		// licence toast and dialog to exist as soon as this returns.
		return Robolectric.buildActivity(MyWallpaperActivity.class).setup().get();
	}

	private AlertDialog LatestDialog() {
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	/** Presses a button of the latest dialog; the dialog hands the press on through the main looper. */
	private void Press(int button) {
		LatestDialog().getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void LauncherShowsOtherAppsAndTheRefusedLicence() {
		MyWallpaperActivity activity = Launch();
		// In this build both the pro button and the ad view are hidden.
		assertEquals(View.GONE, activity.findViewById(R.id.getProButton).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.adView1).getVisibility());
		ListView list = activity.GetListView();
		// Seven rows, so position 6 is the last one.
		assertEquals(7, list.getAdapter().getCount());
		View row = list.getAdapter().getView(6, null, list);
		assertEquals("Space Matrix Free", ((TextView) row.findViewById(R.id.textView)).getText().toString());
		assertNotNull(((ImageView) row.findViewById(R.id.imageView)).getDrawable());
		// Launching first shows the checking toast and then the refused-licence dialog on top of
		// the launcher.
		assertEquals("Checking license…", ShadowToast.getTextOfLatestToast());
		assertTrue(LatestDialog().isShowing());
		assertEquals("Application not licensed", shadowOf(LatestDialog()).getTitle().toString());
	}

	private Intent Click(MyWallpaperActivity activity, int id) {
		activity.findViewById(id).performClick();
		// getNextStartedActivity removes the intent from the queue, so each Click sees only the
		// intent that its own click started.
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void ButtonsAndRowsStartTheirIntents() {
		MyWallpaperActivity activity = Launch();
		Intent intent = Click(activity, R.id.setWallpaperButton);
		assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, intent.getAction());
		// The extra must name this activity's package together with the wallpaper service class.
		assertEquals(new ComponentName(activity, MyWallpaper.class), intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
		assertEquals(MyPreferencesActivity.class.getName(), Click(activity, R.id.settingButton).getComponent().getClassName());
		intent = Click(activity, R.id.shareButton);
		assertEquals(Intent.ACTION_SEND, intent.getAction());
		assertEquals(STORE + "complex.Space_Matrix", intent.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals(STORE + "complex.Space_Matrix", Click(activity, R.id.rateButton).getDataString());
		assertEquals(activity.getString(R.string.pro_url), Click(activity, R.id.getProButton).getDataString());

		ListView list = activity.GetListView();
		// Position 2 is the third row; the view argument is null because the row listener reads
		// only the position.
		list.performItemClick(null, 2, 2);
		intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(STORE + "complex.earth.free", intent.getDataString());
	}

	@Test
	public void BuyOpensTheStorePageAndFinishes() {
		MyWallpaperActivity activity = Launch();
		Press(DialogInterface.BUTTON_POSITIVE);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		// The positive button opens the app's own store page and finishes the launcher.
		assertEquals("https://play.google.com/store/apps/details?id=complex.Space_Matrix", intent.getDataString());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void QuitAndAnyKeyFinish() {
		MyWallpaperActivity activity = Launch();
		// The negative button finishes the activity.
		Press(DialogInterface.BUTTON_NEGATIVE);
		assertTrue(activity.isFinishing());

		activity = Launch();
		// A second Launch gives a fresh activity, so the back key is tested apart from the quit
		// button.
		LatestDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void RetryChecksAgainAndIsRefusedAgain() {
		MyWallpaperActivity activity = Launch();
		// Shows a second dialog directly in retry mode over the launcher; the true flag is what
		// labels its positive button Retry.
		new LicenseDialog(new License(activity, new byte[20], "key"), true).show();
		AlertDialog retry = LatestDialog();
		assertEquals("Retry", retry.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		// Toasts are cleared so the assert below sees only the toast that the retry press raised.
		ShadowToast.reset();
		Press(DialogInterface.BUTTON_POSITIVE);
		assertEquals("Checking license…", ShadowToast.getTextOfLatestToast());
		// A retry runs a fresh check that ends in a new refused dialog, not the same dialog object
		// shown again.
		assertNotSame(retry, LatestDialog());
		assertTrue(LatestDialog().isShowing());
	}
}
