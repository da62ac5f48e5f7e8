// Stands in for AndEngine's TextureAtlasBuilderException.
package org.andengine.opengl.c.a.b.a.b;

public class a_2 extends Exception {
	public a_2(final String message) {
		super(message);
	}
}
