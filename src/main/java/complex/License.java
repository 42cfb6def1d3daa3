/*
 * Runs a Google Play license check for an activity and reacts to the result. DoCheck builds a
 * LicenseChecker on first use and passes this object as its callback; allow, dontAllow and
 * applicationError either record a licensed result or show a LicenseDialog, whose buttons call
 * DoCheck again or CloseActivity. The static licensed flag is shared by all instances, so after a
 * LICENSED result later checks in the same process return at once.
 */
package complex;

import android.app.Activity;
import android.provider.Settings;
import android.widget.Toast;

import com.google.android.vending.licensing.AESObfuscator;
import com.google.android.vending.licensing.LicenseChecker;
import com.google.android.vending.licensing.LicenseCheckerCallback;
import com.google.android.vending.licensing.Policy;
import com.google.android.vending.licensing.R;
import com.google.android.vending.licensing.ServerManagedPolicy;

public class License implements LicenseCheckerCallback {

	private LicenseChecker mChecker;

	private Activity activity;
	private String publicKey = null;
	private byte[] salt;
	private static boolean licensed;

	public License(Activity activity, byte[] SALT, String KEY) {
		this.activity = activity;
		this.publicKey = KEY;
		this.salt = SALT;
	}

	public Activity Activity() {
		return activity;
	}

	public static void CheckLicenseDialog(Activity activity, byte[] SALT, String KEY) {
		if (!licensed)
			new License(activity, SALT, KEY).DoCheck();
	}

	public void DoCheck() {
		if (!licensed) {
			Toast.makeText(activity, activity.getString(R.string.checking_license), Toast.LENGTH_SHORT).show();
			if (mChecker == null)
				CreateChecker();

			mChecker.checkAccess(this);
		}
	}

	private void DestroyChecker() {
		if (mChecker != null) {
			mChecker.onDestroy();
			mChecker = null;
		}
	}

	public void CloseActivity() {
		activity.finish();
		DestroyChecker();
	}

	private void CreateChecker() {
		// ANDROID_ID, the salt and the package name key the policy's stored response, so a cached
		// result is tied to this app on this device.
		String deviceId = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
		// Construct the LicenseChecker with a policy.
		mChecker = new LicenseChecker(activity, new ServerManagedPolicy(activity, new AESObfuscator(salt, activity.getPackageName(), deviceId)), publicKey);
	}

	@Override
	public void allow(int reason) {
		// Any reason other than Policy.LICENSED clears the flag and shows the dialog, with a retry
		// button only for Policy.RETRY.
		licensed = reason == Policy.LICENSED; 
		try {
			if (!licensed)
				new LicenseDialog(this, reason == Policy.RETRY).show();
			else
				DestroyChecker();
		} catch (Exception e) {
		}
	}

	@Override
	public void dontAllow(int reason) {
		try {
			if (!activity.isFinishing())
				new LicenseDialog(this, reason == Policy.RETRY).show();
		} catch (Exception e) {
		}
	}

	@Override
	public void applicationError(int errorCode) {
		try {
			if (!activity.isFinishing()) 
				new LicenseDialog(this, true).show();
		} catch (Exception e) {
		}
	}

}
