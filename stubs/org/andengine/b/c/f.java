// Stands in for AndEngine's ScreenOrientation.
package org.andengine.b.c;

public enum f {
	/**
	 * One value only; AndEngine also has portrait and sensor orientations.
	 */
	LANDSCAPE_FIXED
}
