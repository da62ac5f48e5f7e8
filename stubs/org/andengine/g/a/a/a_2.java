// Stands in for AndEngine's HorizontalAlign.
package org.andengine.g.a.a;

public enum a_2 {
	/**
	 * Lacks AndEngine's RIGHT.
	 */
	LEFT, CENTER
}
