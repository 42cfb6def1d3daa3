/*
 * Loads a subclass's preference XML, then appends a get-pro link and a recommended category
 * holding one link per item from GetListViewItems. Each link is a plain Preference carrying an
 * ACTION_VIEW intent for its url, so a tap starts that intent without any click handler here.
 */
package complex.controls;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;
import android.preference.PreferenceScreen;

import java.util.ArrayList;

/**
 * The settings screen of a wallpaper: its preferences, then a get-pro entry and the recommended
 * apps, each opening its url.
 */
public abstract class WallpaperPreferencesActivity extends PreferenceActivity {

	protected abstract int GetMain();

	protected abstract ArrayList<ListViewItem> GetListViewItems();

	protected abstract String GetProUrl();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(GetMain());

		PreferenceScreen screen = getPreferenceScreen();
		// Added after the XML preferences, which puts the get-pro entry second to last on the
		// screen and the recommended category last.
		Preference getPro = CreateLink(getString(R.string.get_pro), GetProUrl());
		getPro.setSummary(R.string.get_pro_desc);
		screen.addPreference(getPro);

		PreferenceCategory recommended = new PreferenceCategory(this);
		recommended.setTitle(R.string.recommended);
		// The category joins the screen before its children are added, since a preference group
		// hands its preference manager to each child it adds.
		screen.addPreference(recommended);
		for (ListViewItem item : GetListViewItems())
			recommended.addPreference(CreateLink(item.getText(), item.getValue()));
	}

	/**
	 * Builds a link preference with the given title and a view intent for the url.
	 */
	private Preference CreateLink(String title, String url) {
		Preference preference = new Preference(this);
		preference.setTitle(title);
		preference.setIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		return preference;
	}
}
