// Stand-in for the Play licensing client's obfuscator; the stand-in checker stores nothing.
package com.google.android.vending.licensing;

public class AESObfuscator {
	public AESObfuscator(byte[] salt, String applicationId, String deviceId) {
	}
}
