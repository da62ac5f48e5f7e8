/** Stand-in for the ads SDK's InterstitialAd: it is never loaded (no fill), so show() has nothing to show. */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
	public InterstitialAd(Context context) {
	}

	public boolean isLoaded() {
		return false;
	}

	public void show() {
	}
}
