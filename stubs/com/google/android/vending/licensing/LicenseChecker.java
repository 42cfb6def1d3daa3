// Stand-in for the Play licensing client. It stands for the licence server, which cannot be reached
// here, so every check is refused.
package com.google.android.vending.licensing;

import android.content.Context;

public class LicenseChecker {
	public LicenseChecker(Context context, Policy policy, String encodedPublicKey) {
	}

	public void checkAccess(LicenseCheckerCallback callback) {
		callback.dontAllow(Policy.NOT_LICENSED);
	}

	public void onDestroy() {
	}
}
