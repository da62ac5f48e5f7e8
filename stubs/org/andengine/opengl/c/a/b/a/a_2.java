// Stands in for AndEngine's BlackPawnTextureAtlasBuilder; the stand-in atlas does not place its regions.
package org.andengine.opengl.c.a.b.a;

public class a_2 {
	public a_2(final int spacing, final int padding) {
	}
}
