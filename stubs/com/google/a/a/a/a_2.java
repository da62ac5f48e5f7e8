/**
 * Stand-in for the games sign-in helper (obfuscated): tries to resolve a failed connection.
 * A ConnectionResult here never has a resolution, so it shows the fallback message and returns false.
 */
package com.google.a.a.a;

import android.app.Activity;
import android.app.AlertDialog;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

public final class a_2 {
	public static boolean a(Activity activity, GoogleApiClient client, ConnectionResult result, String fallbackErrorMessage) {
		// Always this text, never Play services' own error dialog first.
		new AlertDialog.Builder(activity).setMessage(fallbackErrorMessage).setNeutralButton(android.R.string.ok, null).create().show();
		return false;
	}
}
