/*
 * Launcher screen for the wallpaper: it gives the base activity its layout, list view, other-apps
 * list, pro URL, wallpaper service class and preferences activity class, then runs the license
 * check.
 */
package complex.Space_Matrix;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import complex.controls.ListViewItem;
import complex.controls.WallpaperActivity;

import java.util.ArrayList;

public class MyWallpaperActivity extends WallpaperActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The pro button and the ad view from the main layout are removed from the screen, and
		// GONE also frees their space.
		findViewById(Res.id.getProButton).setVisibility(View.GONE);
		findViewById(Res.id.adView1).setVisibility(View.GONE);
		
		Res.CheckLicenseDialog(this);
	}

	@Override
	protected int GetMain() {
		return Res.layout.main;
	}
	
	@Override
	protected ListView GetListView() {
		return (ListView)findViewById(Res.id.listView);
	}
	
	@Override
	protected ArrayList<ListViewItem> GetListViewItems() {
		return Res.GetOtherApps(getString(Res.string.google_play_url));
	}

	@Override
	protected String GetProUrl() {
		return getString(Res.string.pro_url);
	}
	
	@Override
	protected Class GetWallpaper() {
		return MyWallpaper.class;
	}

	@Override
	protected Class GetPreferencesActivity() {
		return MyPreferencesActivity.class;
	}
	
}
