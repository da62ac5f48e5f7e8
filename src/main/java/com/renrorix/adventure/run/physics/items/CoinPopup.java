/*
 * Subclass with no members of its own: its constructor forwards every argument unchanged, so it
 * behaves exactly like CoinSprite.
 */
package com.renrorix.adventure.run.physics.items;

import com.renrorix.adventure.run.physics.pickups.CoinSprite;

/**
 * CoinSprite under the name ItemBlockSimple uses.
 */
public class CoinPopup extends CoinSprite {

	public CoinPopup(float pX, float pY, org.andengine.opengl.c.c.c pTextureRegion, org.andengine.opengl.d.e pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
	}
}
