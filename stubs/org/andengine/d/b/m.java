// Stands in for AndEngine's TMXTileSet: one <tileset> and its texture.
package org.andengine.d.b;

public class m {
	/** texture */
	public org.andengine.opengl.c.a.a.a_2 d;
}
