// Stands in for AndEngine's ButtonSprite: tile 0 normal, tile 1 pressed (when the region has it).
package org.andengine.c.e;

public class c extends f {
	public c(float pX, float pY, org.andengine.opengl.c.c.c pTextureRegion, org.andengine.opengl.d.e pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
	}

	/**
	 * Only the tile changes; AndEngine's ButtonSprite also calls its click listener when the touch
	 * is released.
	 */
	@Override
	public boolean a(org.andengine.e.b.a_2 pTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if (pTouchEvent.e()) {
			aM = Math.min(1, tileCount - 1);
		} else if (!pTouchEvent.g() || !contains(pTouchEvent.a(), pTouchEvent.getY())) {
			aM = 0;
		}
		return true;
	}
}
