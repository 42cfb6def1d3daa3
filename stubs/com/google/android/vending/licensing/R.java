// Stand-in for the Play licensing client's resources: the strings live in the app, under the same ids.
package com.google.android.vending.licensing;

public final class R {
	public static final class string {
		public static final int checking_license = 0x7f050002;
		public static final int unlicensed_dialog_title = 0x7f050006;
		public static final int unlicensed_dialog_body = 0x7f050007;
		public static final int unlicensed_dialog_retry_body = 0x7f050008;
		public static final int buy_button = 0x7f050009;
		public static final int retry_button = 0x7f05000a;
		public static final int quit_button = 0x7f05000b;
	}
}
