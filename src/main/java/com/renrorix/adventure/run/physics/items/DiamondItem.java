/*
 * Turns PickupSprite's per-tick checkCollected hook into checkPickup for subclasses. Rising,
 * animation and collect() come unchanged from the pickup base classes.
 */
package com.renrorix.adventure.run.physics.items;

import com.renrorix.adventure.run.physics.pickups.DiamondPickupSprite;

/**
 * DiamondPickupSprite under the names the *Collector classes use: checkPickup is its per-frame check.
 */
public abstract class DiamondItem extends DiamondPickupSprite {

	public DiamondItem(float pX, float pY, org.andengine.opengl.c.c.c pTextureRegion, org.andengine.opengl.d.e pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
	}

	public abstract void checkPickup();

	@Override
	public void checkCollected() {
		checkPickup();
	}
}
