/*
 * Wraps the default shared preferences and forwards each change to the subclass through OnChanged.
 * OnChanged is called once with a null key at construction and afterwards with the changed key.
 * Writes go through an editor: BeginEdit must precede any Set call, and EndEdit commits the
 * changes.
 */
package complex.shared;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public abstract class Settings extends Disposable implements SharedPreferences.OnSharedPreferenceChangeListener
{
	private Context context;

	private SharedPreferences preferences;
	SharedPreferences.Editor editor;

	public Settings(Context context)
	{
		super();
		this.context = context;
		preferences = PreferenceManager.getDefaultSharedPreferences(this.context);
		preferences.registerOnSharedPreferenceChangeListener(this);
		// A null key signals the initial load; this call runs inside the base constructor, before
		// the subclass field initializers.
		OnChanged(null);
	}

	@Override
	protected void OnDisposed()
	{ preferences.unregisterOnSharedPreferenceChangeListener(this); }

	public String GetString(String key, String defaultValue)
	{ return preferences.getString(key, defaultValue); }

	public void Set(String key, String value)
	{ editor.putString(key, value); }

	public int GetInt(String key, int defaultValue)
	{ return preferences.getInt(key, defaultValue); }

	public void Set(String key, int value)
	{ editor.putInt(key, value); }

	public boolean GetBool(String key, boolean defaultValue)
	{ return preferences.getBoolean(key, defaultValue); }

	public void BeginEdit()
	{ editor = preferences.edit(); }

	public void EndEdit()
	{ editor.commit(); }

	protected abstract void OnChanged(String key);

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key)
	{ OnChanged(key); }
}
