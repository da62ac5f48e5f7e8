package com.unity3d.ads.android;

import android.app.Activity;

/** Stand-in for Unity Ads: only changeActivity, which the game calls on resume; no ad is ever served. */
public final class UnityAds {
	public static void changeActivity(Activity activity) {
	}
}
