/*
 * Robolectric tests of the concrete preferences activity, which is built fresh for each test. They
 * check that every key MySettings reads exists with the expected preference class, and that the
 * get-pro and recommended entries are appended. They cover the slider dialog's shifted range and
 * its save-on-OK rule, and the colour picker saving its value as text. They also check how
 * MySettings scales stored values and picks up later edits. Open clicks a preference's row the way
 * the screen's list does; Close presses a dialog button and drains the main looper.
 */
package complex.Space_Matrix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.widget.ListAdapter;
import android.widget.SeekBar;
import android.widget.TextView;

import complex.controls.ColorPickerPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The settings screen, its slider and colour dialogs, and MySettings reading them. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	/**
	 * A field initialiser, and JUnit makes a new test instance for each test, so every test gets
	 * its own activity.
	 */
	private MyPreferencesActivity activity = Robolectric.buildActivity(MyPreferencesActivity.class).setup().get();

	private SharedPreferences Preferences() {
		// The application's default shared preferences: the store the tests read from and write to
		// directly.
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	/** Taps the preference's row, as the screen's list does, and returns the dialog it opens. */
	private AlertDialog Open(String key) {
		PreferenceScreen screen = activity.getPreferenceScreen();
		// The root adapter's positions match the rows of the screen's list, so an index found here
		// can be clicked on that list.
		ListAdapter adapter = screen.getRootAdapter();
		for (int i = 0; i < adapter.getCount(); i++)
			if (adapter.getItem(i) == screen.findPreference(key))
				activity.getListView().performItemClick(null, i, i);
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	private void Close(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		// Idling lets the posted click handling run, so the value is written before the test reads
		// the preferences.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void SettingsScreenHoldsEveryKeyThatMySettingsReads() {
		// Each row gives the expected class's simple name first, then the keys that must use that
		// class; the keys are spelled exactly as MySettings reads them.
		String[][] keys = {
			{ "SeekBarDialogPreference", "lightSpeed", "lightAmbient", "lightDiffuse", "lightSpecular", "modelWidth", "modelHeight",
				"modelDepth", "modelDistance", "modelCount", "cameraDistance", "glow" },
			{ "ColorPickerPreference", "custom1LightColor", "custom2LightColor", "custom3LightColor" },
			{ "ListPreference", "lightColorSwicher", "modelTextute", "limitFps" },
			{ "CheckBoxPreference", "useBackGround" } };
		for (String[] group : keys)
			for (int i = 1; i < group.length; i++)
				assertEquals(group[i], group[0], activity.findPreference(group[i]).getClass().getSimpleName());
		// Some dialog is already showing once the screen has been set up.
		assertTrue(ShadowDialog.getLatestDialog().isShowing());

		PreferenceScreen screen = activity.getPreferenceScreen();
		// The get-pro entry is second to last and the recommended category last, the order in
		// which WallpaperPreferencesActivity appends them.
		Preference getPro = screen.getPreference(screen.getPreferenceCount() - 2);
		assertEquals(activity.getString(R.string.pro_url), getPro.getIntent().getDataString());
		PreferenceCategory recommended = (PreferenceCategory) screen.getPreference(screen.getPreferenceCount() - 1);
		// Seven links, the same count as the launcher's rows.
		assertEquals(7, recommended.getPreferenceCount());
		assertEquals("Cosmic Love Free", recommended.getPreference(0).getTitle().toString());
		assertEquals("https://play.google.com/store/apps/details?id=complex.cosmic_love.free", recommended.getPreference(0).getIntent().getDataString());
	}

	@Test
	public void SliderShiftsItsRangeAndPersistsOnlyOnOk() {
		AlertDialog dialog = Open("modelCount");
		SeekBar bar = dialog.findViewById(R.id.seek_bar_dialog_control);
		// The bar's progress is the value minus the minimum: with minimum 1, max 9 covers 1 to 10,
		// and progress 6 is the default 7.
		assertEquals(9, bar.getMax());
		assertEquals(6, bar.getProgress());
		assertEquals("1", ((TextView) dialog.findViewById(R.id.seek_bar_dialog_min_value)).getText().toString());
		bar.setProgress(3);
		// Progress 3 plus the minimum 1 shows 4.
		assertEquals("4", ((TextView) dialog.findViewById(R.id.seek_bar_dialog_current_value)).getText().toString());
		Close(dialog, DialogInterface.BUTTON_POSITIVE);
		// OK saves the shown value, 4, as an int.
		assertEquals(4, Preferences().getInt("modelCount", 0));

		dialog = Open("modelCount");
		((SeekBar) dialog.findViewById(R.id.seek_bar_dialog_control)).setProgress(0);
		// Cancel after moving the bar to 0 leaves the saved 4 in place.
		Close(dialog, DialogInterface.BUTTON_NEGATIVE);
		assertEquals(4, Preferences().getInt("modelCount", 0));
		// MySettings reads the same stored value.
		assertEquals(4, new MySettings(activity).ModelCount());

		assertEquals("Intensity: 5", activity.findPreference("glow").getSummary().toString());
		dialog = Open("glow");
		((SeekBar) dialog.findViewById(R.id.seek_bar_dialog_control)).setProgress(12);
		Close(dialog, DialogInterface.BUTTON_POSITIVE);
		// Progress 12 becomes 12, so this slider's minimum is 0, and the summary follows the saved
		// value.
		assertEquals("Intensity: 12", activity.findPreference("glow").getSummary().toString());
	}

	@Test
	public void ColourPickerPersistsTheMovedBarsAsText() {
		AlertDialog dialog = Open("custom1LightColor");
		SeekBar red = dialog.findViewById(R.id.redBar);
		// Red starts at 0x50, the red of the default colour #ff508060 checked later.
		assertEquals(0x50, red.getProgress());
		red.setProgress(255);
		((SeekBar) dialog.findViewById(R.id.greenBar)).setProgress(128);
		((SeekBar) dialog.findViewById(R.id.blueBar)).setProgress(0);
		// Bars at 255, 128 and 0 give alpha ff followed by ff, 80 and 00, because 128 is 0x80.
		assertEquals("#ffff8000", ((TextView) dialog.findViewById(R.id.resultView)).getText().toString());
		assertEquals("Red - 255", ((TextView) dialog.findViewById(R.id.redLabel)).getText().toString());
		Close(dialog, DialogInterface.BUTTON_POSITIVE);
		// The picker saves the colour as text, not as an int.
		assertEquals("#ffff8000", Preferences().getString("custom1LightColor", null));
		// MySettings turns the saved text back into the ARGB int 0xffff8000.
		assertEquals(0xffff8000, new MySettings(activity).LightColor());

		// Declared without a default and never saved, a picker opens on its own grey.
		ColorPickerPreference plain = new ColorPickerPreference(activity, Robolectric.buildAttributeSet().build());
		plain.setKey("plainColor");
		activity.getPreferenceScreen().addPreference(plain);
		// Idling lets the newly added preference reach the list adapter before Open searches it.
		shadowOf(Looper.getMainLooper()).idle();
		// 0x80 is 128, the middle of the bar's range.
		assertEquals(0x80, ((SeekBar) Open("plainColor").findViewById(R.id.redBar)).getProgress());
	}

	@Test
	public void MySettingsScalesTheDefaultsAndReloadsOnChange() {
		MySettings settings = new MySettings(activity);
		// Stored values are scaled down by MySettings: glow intensity 5 reads as 0.05.
		assertEquals(0.05f, settings.Glow(), 1e-6);
		assertEquals(200, settings.LimitFps());
		assertEquals(0.3f, settings.CameraDistance(), 1e-6);
		assertEquals(1.0f, settings.LightSpeed(), 1e-6);
		assertEquals(0.3f, settings.LightAmbient(), 1e-6);
		assertEquals(0.5f, settings.LightDiffuse(), 1e-6);
		assertEquals(10f, settings.LightSpecular(), 1e-6);
		assertEquals(0.1f, settings.ModelWidth(), 1e-6);
		assertEquals(0.2f, settings.ModelDistance(), 1e-6);
		// Counts are not scaled; the default is 7.
		assertEquals(7, settings.ModelCount());
		assertTrue(settings.IsUseBackGround());
		assertFalse(settings.IsAutoColor());
		assertEquals(Color.parseColor("#ff508060"), settings.LightColor());
		assertEquals("rectback.png", settings.ModelTextuteFile());

		// The edits go straight to the store, and the MySettings made earlier must see them
		// without being built again.
		Preferences().edit().putInt("modelDistance", 35).putString("limitFps", "30").putBoolean("useBackGround", false).commit();
		// 35 divided by 100 gives 0.35; the frame limit is stored as the text "30" and read back
		// as an int.
		assertEquals(0.35f, settings.ModelDistance(), 1e-6);
		assertEquals(30, settings.LimitFps());
		assertFalse(settings.IsUseBackGround());
	}

	@Test
	public void EveryListValueMapsAndAnUnknownNameKeepsThePreviousOne() {
		MySettings settings = new MySettings(activity);
		String[] names = activity.getResources().getStringArray(R.array.modelTexturesValues);
		// These are paired with the list's values by index, so their order must follow the array
		// resource.
		String[] files = { "rectback.png", "hexagon.png", "circle.png", "romb.png", "star.png", "sneg.png", "spades.png", "atom.png",
			"rings.png", "rings_anim.png", "crystal.png", "flag_anim.png", "tracery.png", "fan.png" };
		for (int i = 0; i < names.length; i++) {
			Preferences().edit().putString("modelTextute", names[i]).commit();
			assertEquals(names[i], files[i], settings.ModelTextuteFile());
			// A texture counts as animated when its list value ends with "Animation".
			assertEquals(names[i], names[i].endsWith("Animation"), settings.IsAnimationTexture());
		}
		Preferences().edit().putString("modelTextute", "Cube").commit();
		// "Cube" is not a listed value, so the file stays the last one set, fan.png.
		assertEquals("fan.png", settings.ModelTextuteFile());

		Preferences().edit().putString("lightColorSwicher", "Red").commit();
		// Red maps to alpha 250 with red 200 and green and blue 30.
		assertEquals(Color.argb(250, 200, 30, 30), settings.LightColor());
		Preferences().edit().putString("lightColorSwicher", "Custom3").commit();
		assertEquals(Color.parseColor("#ff605080"), settings.LightColor());
		Preferences().edit().putString("lightColorSwicher", "Auto").commit();
		assertTrue(settings.IsAutoColor());
		// Auto turns on auto colour and leaves LightColor at the colour from the previous choice.
		assertEquals(Color.parseColor("#ff605080"), settings.LightColor());
		// Every listed value is one that MySettings knows: each but Auto picks a colour of its own.
		for (String value : activity.getResources().getStringArray(R.array.lightColorsValues)) {
			int previous = settings.LightColor();
			Preferences().edit().putString("lightColorSwicher", value).commit();
			assertEquals(value, value.equals("Auto"), settings.IsAutoColor());
			// This also needs neighbouring values in the array to map to different colours;
			// otherwise a known value would look like Auto.
			assertEquals(value, value.equals("Auto"), previous == settings.LightColor());
		}
	}
}
