// Stands in for AndEngine's TiledSprite; aM is the current tile.
package org.andengine.c.e;

public class f extends e {
	public int aM;
	final int tileCount;

	public f(float pX, float pY, org.andengine.opengl.c.c.c pTextureRegion, org.andengine.opengl.d.e pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		this.tileCount = pTextureRegion.getTileCount();
	}
}
