/** Stand-in for Play services' Plus: the API token and the login scope handed to GoogleApiClient.Builder. */
package com.google.android.gms.plus;

public final class Plus {
	public static final Object API = new Object();
	/**
	 * A String here; the public field is a Scope object.
	 */
	public static final String SCOPE_PLUS_LOGIN = "https://www.googleapis.com/auth/plus.login";
}
