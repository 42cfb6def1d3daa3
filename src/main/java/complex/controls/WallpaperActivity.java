/*
 * Builds a wallpaper's launcher screen from hooks that a subclass supplies. onCreate inflates the
 * GetMain layout and fills a ListViewHelper from GetListViewItems. It binds the helper to
 * GetListView and routes five buttons to onClick. A row tap opens the value of the item at the
 * tapped position. onClick picks one action by view id: pick this live wallpaper, open the
 * preferences class, share the store page, open the store page, or open the pro url.
 */
package complex.controls;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * The launcher screen of a wallpaper: its buttons and the other-apps list.
 */
public abstract class WallpaperActivity extends Activity implements View.OnClickListener {

	protected abstract int GetMain();

	protected abstract ListView GetListView();

	protected abstract ArrayList<ListViewItem> GetListViewItems();

	protected abstract String GetProUrl();

	protected abstract Class GetWallpaper();

	protected abstract Class GetPreferencesActivity();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout has to be set first, because GetListView and the findViewById calls below
		// look up views that only exist once it is inflated.
		setContentView(GetMain());

		// Declared final so that the anonymous row listener below can capture it and look items up
		// by position.
		final ListViewHelper helper = new ListViewHelper(this);
		for (ListViewItem item : GetListViewItems())
			helper.Add(item);
		ListView listView = GetListView();
		helper.ApplyListView(listView);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The tapped row's value is parsed as a Uri and started as a view intent through
				// OpenUrl.
				OpenUrl(helper.Get(position).getValue());
			}
		});

		findViewById(R.id.setWallpaperButton).setOnClickListener(this);
		findViewById(R.id.settingButton).setOnClickListener(this);
		findViewById(R.id.shareButton).setOnClickListener(this);
		findViewById(R.id.rateButton).setOnClickListener(this);
		findViewById(R.id.getProButton).setOnClickListener(this);
	}

	/**
	 * One listener serves all five buttons, so the branch is chosen by view id; an id that matches
	 * none of them does nothing.
	 */
	public void onClick(View view) {
		int id = view.getId();
		if (id == R.id.setWallpaperButton) {
			Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
			// The extra names this app's own wallpaper service, so the system's live wallpaper
			// screen can open on that wallpaper.
			intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(this, GetWallpaper()));
			startActivity(intent);
		} else if (id == R.id.settingButton) {
			startActivity(new Intent(this, GetPreferencesActivity()));
		} else if (id == R.id.shareButton) {
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("text/plain");
			intent.putExtra(Intent.EXTRA_TEXT, StoreUrl());
			startActivity(intent);
		} else if (id == R.id.rateButton) {
			OpenUrl(StoreUrl());
		} else if (id == R.id.getProButton) {
			OpenUrl(GetProUrl());
		}
	}

	/** This app's store page. */
	private String StoreUrl() {
		// The store url resource with the package name appended; for a package "a.b" the result is
		// the resource text followed by "a.b".
		return getString(R.string.google_play_url) + getPackageName();
	}

	private void OpenUrl(String url) {
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
