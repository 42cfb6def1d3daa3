/*
 * Builds the blocking dialog shown when a license check fails, and turns its buttons into actions
 * on the owning License. In retry mode the positive button reruns License.DoCheck; otherwise it
 * opens this package's Play Store details page and then closes the activity. Quit, and any key
 * press, call License.CloseActivity, which finishes the activity and shuts the checker down.
 */
package complex;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.KeyEvent;

import com.google.android.vending.licensing.R;

public class LicenseDialog extends AlertDialog.Builder {

	private License license;
	private Activity activity;

	public LicenseDialog(License license, boolean retry) {
		super(license.Activity());
		this.license = license;
		this.activity = license.Activity();
		
		// Nothing is configured or created when the activity is already finishing, which leaves an
		// empty builder.
		if (!activity.isFinishing()) {
			setTitle(R.string.unlicensed_dialog_title);
			if (retry) {
				setMessage(R.string.unlicensed_dialog_retry_body);
				setPositiveButton(R.string.retry_button, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						Retry();
					}
				});
			}
			else {
				setMessage(R.string.unlicensed_dialog_body);
				setPositiveButton(R.string.buy_button, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						Intent marketIntent = new Intent(
								Intent.ACTION_VIEW,
								Uri.parse("https://play.google.com/store/")
								.buildUpon()
								.appendPath("apps")
								.appendPath("details")
								.appendQueryParameter("id", getPackageName()).build());
						startActivity(marketIntent);
						finish();
					}
				});
			}
			setNegativeButton(R.string.quit_button, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
						finish();
				}
			});
			// The dialog cannot be dismissed without an action: back is blocked by
			// setCancelable(false), and any key that reaches the listener closes the activity.
			setCancelable(false); 
			setOnKeyListener(new DialogInterface.OnKeyListener() 
			{
				@Override
				public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent)
				{
					Log.i("License", "Key Listener");
					finish();
					return true;
				}
			});
			create();
		}
	}

	private void Retry() {
		license.DoCheck();
	}

	private String getPackageName() {
		return activity.getPackageName();
	}

	private void finish() {
		license.CloseActivity();
	}

	private void startActivity(Intent marketIntent) {
		activity.startActivity(marketIntent);
	}
}
