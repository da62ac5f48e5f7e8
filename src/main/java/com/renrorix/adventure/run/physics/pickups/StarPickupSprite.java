package com.renrorix.adventure.run.physics.pickups;

/**
 * Subclass of PickupSprite with no members beyond a constructor forwarding all four arguments.
 */
public abstract class StarPickupSprite extends PickupSprite {

	public StarPickupSprite(float pX, float pY, org.andengine.opengl.c.c.c pTextureRegion, org.andengine.opengl.d.e pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
	}
}
