/*
 * Same bridge for the mushroom: checkCollected, called each tick after the body's x speed is
 * handled, goes to checkPickup. The constructor forwards the physics world and fixture so that
 * MushroomPickupSprite can build the body.
 */
package com.renrorix.adventure.run.physics.items;

import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.renrorix.adventure.run.physics.pickups.MushroomPickupSprite;

/**
 * MushroomPickupSprite under the names the *Collector classes use: checkPickup is its per-frame
 * check.
 */
public abstract class MushroomItem extends MushroomPickupSprite {

	public MushroomItem(float pX, float pY, org.andengine.opengl.c.c.b pTextureRegion, org.andengine.opengl.d.e pVertexBufferObjectManager,
			org.andengine.d.a.a.e pPhysicsWorld, FixtureDef pFixtureDef) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager, pPhysicsWorld, pFixtureDef);
	}

	public abstract void checkPickup();

	@Override
	public void checkCollected() {
		checkPickup();
	}
}
