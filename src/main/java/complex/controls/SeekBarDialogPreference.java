/*
 * Picks an integer between minValue and maxValue with a seek bar and stores it as an int. The
 * bounds come from attributes in the "complex.controls" namespace, and the default comes from
 * android:defaultValue; missing values fall back to 0, 100 and 50. SeekBar progress starts at
 * zero, so the bar spans only the width of the range, and values are shifted by minValue in both
 * directions. currentValue holds the live choice and is saved only when the dialog closes
 * positively.
 */
package complex.controls;

import android.content.Context;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

public final class SeekBarDialogPreference extends DialogPreference implements
		SeekBar.OnSeekBarChangeListener {

	private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
	private static final String PREFERENCE_NS = "complex.controls";
	private final int minValue;
	private final int maxValue;
	private final int defaultValue;

	private SeekBar seekBar;
	private TextView valueText;

	private int currentValue;

	public SeekBarDialogPreference(Context context, AttributeSet attrs) {
		super(context, attrs);

		minValue = attrs.getAttributeIntValue(PREFERENCE_NS, "minValue", 0);
		maxValue = attrs.getAttributeIntValue(PREFERENCE_NS, "maxValue", 100);
		defaultValue = attrs.getAttributeIntValue(ANDROID_NS, "defaultValue",
				50);
	}

	@Override
	protected View onCreateDialogView() {
		currentValue = getPersistedInt(defaultValue);

		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.seek_bar_dialog, null);

		((TextView) view.findViewById(R.id.seek_bar_dialog_min_value))
				.setText(Integer.toString(minValue));
		((TextView) view.findViewById(R.id.seek_bar_dialog_max_value))
				.setText(Integer.toString(maxValue));

		seekBar = (SeekBar) view.findViewById(R.id.seek_bar_dialog_control);
		// Example: min 10, max 60 and stored 25 give a bar max of 50 and progress 15. The listener
		// is attached afterwards, so currentValue keeps the stored number even if the bar clamps
		// an out-of-range progress.
		seekBar.setMax(maxValue - minValue);
		seekBar.setProgress(currentValue - minValue);
		seekBar.setOnSeekBarChangeListener(this);

		valueText = (TextView) view
				.findViewById(R.id.seek_bar_dialog_current_value);
		valueText.setText(Integer.toString(currentValue));

		return view;
	}

	@Override
	protected void onDialogClosed(boolean positiveResult) {
		super.onDialogClosed(positiveResult);

		if (positiveResult) {
			if (shouldPersist()) {
				persistInt(currentValue);
			}

			notifyChanged();
		}
	}

	@Override
	public CharSequence getSummary() {
		// The summary is used as a format string filled with the saved int, e.g. "%d fps" becomes
		// "50 fps" with the default.
		return super.getSummary() == null ? null : String.format(super
				.getSummary().toString(), getPersistedInt(defaultValue));
	}

	public void onProgressChanged(SeekBar seek, int value, boolean fromTouch) {
		// This reverses the shift, so progress 15 with min 10 gives 25.
		currentValue = minValue + value;
		valueText.setText(Integer.toString(currentValue));
	}

	public void onStartTrackingTouch(SeekBar seek) {
	}

	public void onStopTrackingTouch(SeekBar seek) {
	}
}
