// Stands in for AndEngine's Sprite; its size comes from the texture region unless given.
package org.andengine.c.e;

public class e extends org.andengine.c.d.a_2 {
	private boolean flippedHorizontal;

	public e(float pX, float pY, org.andengine.opengl.c.c.c pTextureRegion, org.andengine.opengl.d.e pVertexBufferObjectManager) {
		this(pX, pY, pTextureRegion.b(), pTextureRegion.c(), pTextureRegion, pVertexBufferObjectManager);
	}

	/**
	 * The texture region is not kept, while AndEngine's Sprite keeps it for drawing.
	 */
	public e(float pX, float pY, float pWidth, float pHeight, org.andengine.opengl.c.c.c pTextureRegion,
			org.andengine.opengl.d.e pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight);
	}

	public void d(boolean pFlippedHorizontal) {
		this.flippedHorizontal = pFlippedHorizontal;
	}

	public boolean X() {
		return flippedHorizontal;
	}

	// Scale about the bottom edge.
	public void J() {
		scaleCenterY = 0;
	}

	public void v() {
	}
}
