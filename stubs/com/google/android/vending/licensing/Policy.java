// Stand-in for the Play licensing client: the reasons that complex.License reads.
package com.google.android.vending.licensing;

public interface Policy {
	int LICENSED = 0x0100;
	int NOT_LICENSED = 0x0231;
	int RETRY = 0x0123;
}
