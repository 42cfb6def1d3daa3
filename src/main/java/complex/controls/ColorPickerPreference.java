/*
 * Lets the user mix an opaque colour on three seek bars and stores it as a "#aarrggbb" hex string.
 * The constructor takes the XML default. onCreateDialogView parses the persisted string, seeds the
 * red, green and blue fields and the bars, and registers this class as their listener. Each bar
 * move changes one channel, and UpdateColor recomputes color and the preview. onDialogClosed saves
 * color only on a positive result. The view fields exist only after the dialog view is built, so
 * UpdateColor cannot run earlier.
 */
package complex.controls;

import android.content.Context;
import android.graphics.Color;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

public class ColorPickerPreference extends DialogPreference implements SeekBar.OnSeekBarChangeListener {

    private static final String ANDROID_NS="http://schemas.android.com/apk/res/android";

    private SeekBar redBar;
    private TextView redLabel;
    private SeekBar greenBar;
    private TextView greenLabel;
    private SeekBar blueBar;
    private TextView blueLabel;
    private int maxValue;
    private TextView resultView;
    private String defaultColor = "#ff808080";
    private int red;
    private int green;
    private int blue;
    private int color;


    public ColorPickerPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Reads android:defaultValue as a raw string, so it must be in a form Color.parseColor
        // accepts. Without one the grey above stays.
        String value = attrs.getAttributeValue(ANDROID_NS, "defaultValue");
        if (value != null) defaultColor = value;
    }

    @Override
    protected View onCreateDialogView() {
        // A stored or default string that Color.parseColor rejects throws IllegalArgumentException
        // here. Any alpha in it is dropped, because only the three channels are kept.
        color = Color.parseColor(getPersistedString(defaultColor));
        red = Color.red(color);
        green = Color.green(color);
        blue = Color.blue(color);

        LayoutInflater inflater =
                (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.color_picker, null);

        redBar = (SeekBar)view.findViewById(R.id.redBar);
        // Progress is set before the listener is attached, so no callback reaches UpdateColor
        // while the labels are still null.
        redBar.setProgress(red);
        redBar.setOnSeekBarChangeListener(this);

        greenBar = (SeekBar)view.findViewById(R.id.greenBar);
        greenBar.setProgress(green);
        greenBar.setOnSeekBarChangeListener(this);

        blueBar = (SeekBar)view.findViewById(R.id.blueBar);
        blueBar.setProgress(blue);
        blueBar.setOnSeekBarChangeListener(this);

        resultView = (TextView)view.findViewById(R.id.resultView);
        resultView.setBackgroundColor(Color.argb(255, red, green, blue));

        redLabel = (TextView)view.findViewById(R.id.redLabel);
        greenLabel = (TextView)view.findViewById(R.id.greenLabel);
        blueLabel = (TextView)view.findViewById(R.id.blueLabel);

        // All labels are now found, so the first refresh can fill them.
        UpdateColor();

        return view;
    }

    private void UpdateColor() {
        Context context = getContext();
        redLabel.setText(context.getString(R.string.red) + " - " + red);
        greenLabel.setText(context.getString(R.string.green) + " - " + green);
        blueLabel.setText(context.getString(R.string.blue) + " - " + blue);

        // Alpha is forced to 255, so toHexString always yields eight digits, e.g. red 255, green
        // 128, blue 0 gives "#ffff8000".
        color = Color.argb(255, red, green, blue);
        resultView.setBackgroundColor(color);
        resultView.setText("#" + Integer.toHexString(color));
    }

    @Override
    protected void onDialogClosed(boolean positiveResult) {
        super.onDialogClosed(positiveResult);

        if (positiveResult) {
            if (shouldPersist()) {
              // This writes the same form that parseColor reads back in onCreateDialogView.
              persistString("#" + Integer.toHexString(color));
            }

            notifyChanged();
        }
    }

    /**
     * Identity checks pick the channel. A bar other than the three changes nothing but still
     * triggers a refresh.
     */
    public void onProgressChanged(SeekBar seek, int value, boolean fromTouch) {
        if(seek == redBar) {
            red = value;
        } else if(seek == greenBar) {
            green = value;
        } else if(seek == blueBar) {
            blue = value;
        }

        UpdateColor();
    }

    public void onStartTrackingTouch(SeekBar seek) {
    }

    public void onStopTrackingTouch(SeekBar seek) {
    }
}
