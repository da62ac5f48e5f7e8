/**
 * Stand-in for Play services' ConnectionResult: the outcome of a failed connection.
 * Play services are absent here, so the only result ever made is SERVICE_MISSING, with no resolution.
 */
package com.google.android.gms.common;

public class ConnectionResult {
	public static final int SERVICE_MISSING = 1;

	private final int errorCode;

	public ConnectionResult(int errorCode) {
		this.errorCode = errorCode;
	}

	@Override
	public String toString() {
		// Prints the number; the public class prints the code's name.
		return "ConnectionResult{statusCode=" + errorCode + "}";
	}
}
