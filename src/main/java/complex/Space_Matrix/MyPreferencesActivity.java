/*
 * Preference screen for the wallpaper: it supplies the setting_pro resource, a list of other apps
 * built from the Play URL string and the pro URL to the base activity, and calls
 * Res.CheckLicenseDialog after creation.
 */
package complex.Space_Matrix;

import android.os.Bundle;

import complex.controls.ListViewItem;
import complex.controls.WallpaperPreferencesActivity;

import java.util.ArrayList;

public class MyPreferencesActivity  extends WallpaperPreferencesActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		Res.CheckLicenseDialog(this);
	}

	@Override
	protected int GetMain() {
		return Res.xml.setting_pro;
	}
	
	@Override
	protected ArrayList<ListViewItem> GetListViewItems() {
		return Res.GetOtherApps(getString(Res.string.google_play_url));
	}
	
	@Override
	protected String GetProUrl() {
		return getString(Res.string.pro_url);
	}

}
