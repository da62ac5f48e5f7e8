/** Stand-in for Unity Ads: only changeActivity, which the game calls on resume; no ad is ever served. */
package com.unity3d.ads.android;

import android.app.Activity;

public final class UnityAds {
	public static void changeActivity(Activity activity) {
	}
}
