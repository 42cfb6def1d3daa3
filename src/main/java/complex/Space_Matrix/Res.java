/*
 * Holds app-wide constants: two build flags, instances of the nested R holder classes, a forwarder
 * that hands a fixed salt and key to License.CheckLicenseDialog, and a builder for a fixed list of
 * ListViewItem entries. Nothing here changes after class loading, and each GetOtherApps call
 * returns a new list.
 */
package complex.Space_Matrix;

import android.app.Activity;

import complex.License;
import complex.controls.ListViewItem;

import java.util.ArrayList;

public class Res {
	public final static boolean IsDebug = false;
	public final static boolean IsPro = true;

	/**
	 * The R holder classes carry only static constants, so these instances just let callers reach
	 * them as fields, e.g. Res.string.app_name.
	 */
	public final static R.attr attr = new R.attr();
	public final static R.color color = new R.color();
	public final static R.layout layout = new R.layout();
	public final static R.id id = new R.id();
	public final static R.string string = new R.string();
	public final static R.drawable drawable = new R.drawable();
	public final static R.xml xml = new R.xml();

	/**
	 * SALT and KEY are declared below, but as static finals they are set when the class loads,
	 * before any call can reach here.
	 */
	public static void CheckLicenseDialog(Activity context) {
		License.CheckLicenseDialog(context, SALT, KEY);
	}

	private static final byte[] SALT = new byte[] { 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0 };
	private static final String KEY = "LICENSE_PUBLIC_KEY_PLACEHOLDER";

	/**
	 * The prefix is joined to each package name with no separator, e.g. prefix "x." gives
	 * "x.complex.earth", so the caller supplies any delimiter.
	 */
	public static ArrayList<ListViewItem> GetOtherApps(String prefix) {
		ArrayList<ListViewItem> items = new ArrayList<ListViewItem>();
		items.add(new ListViewItem("icons/cl_free.png", "Cosmic Love Free",
				prefix + "complex.cosmic_love.free"));
		items.add(new ListViewItem("icons/cl_pro.png", "Cosmic Love Pro", prefix
				+ "complex.cosmic_love"));
		items.add(new ListViewItem("icons/earth_free.png",
				"Earth HD 3D Free", prefix + "complex.earth.free"));
		items.add(new ListViewItem("icons/earth_pro.png", "Earth HD 3D Pro",
				prefix + "complex.earth"));
		items.add(new ListViewItem("icons/track_free.png",
				"Stellar Track Free", prefix + "complex.stellar_track.free"));
		items.add(new ListViewItem("icons/track_pro.png", "Stellar Track Pro",
				prefix + "complex.stellar_track"));
		items.add(new ListViewItem("icons/sm_free.png", "Space Matrix Free",
				prefix + "complex.Space_Matrix.free"));
		return items;
	}
}
