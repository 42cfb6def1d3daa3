// Stand-in for the Play licensing client's policy; there is no server here to manage it.
package com.google.android.vending.licensing;

import android.content.Context;

public class ServerManagedPolicy implements Policy {
	public ServerManagedPolicy(Context context, AESObfuscator obfuscator) {
	}
}
