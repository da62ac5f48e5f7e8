// Stands in for AndEngine's IModifier.
package org.andengine.g.g;

/**
 * Declares none of IModifier's methods.
 */
public interface g {
}
