// Stands in for an AndEngine ease function (IEaseFunction); modifiers here run linearly.
package org.andengine.g.g.a;

public class c {
	/**
	 * Never assigned, so it holds null.
	 */
	public static c a;
}
