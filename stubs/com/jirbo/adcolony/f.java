/**
 * Stand-in for AdColony's entry class (obfuscated): configure, listeners, pause c(), resume a(Activity)
 * and b(zone) playing a rewarded video. No video ever fills here: availability is reported false and nothing is rewarded.
 */
package com.jirbo.adcolony;

import android.app.Activity;

public final class f {
	public static void a(Activity activity, String clientOptions, String appId, String zoneId) {
	}

	public static void a(p rewardListener) {
	}

	public static void a(h availabilityListener) {
		availabilityListener.a(false);
	}

	public static void c() {
	}

	public static void a(Activity activity) {
	}

	public static void b(String zoneId) {
	}
}
