/*
 * Renames two ItemEntity hooks for subclasses: the per-tick contact check is delegated to
 * checkCollision, and initial() only ever takes the bump branch of animateHit, never the
 * broken-tile branch.
 */
package com.renrorix.adventure.run.physics;

import com.badlogic.gdx.physics.box2d.FixtureDef;

/**
 * ItemEntity under the names ItemBlockSimple uses: checkCollision is its per-frame check, initial()
 * its bump.
 */
public abstract class PhysicsSprite extends ItemEntity {

	public PhysicsSprite(float pX, float pY, org.andengine.opengl.c.c.c pTextureRegion, org.andengine.opengl.d.e pVertexBufferObjectManager,
			org.andengine.d.a.a.e pPhysicsWorld, FixtureDef pFixtureDef) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager, pPhysicsWorld, pFixtureDef);
	}

	public abstract void checkCollision();

	@Override
	public void checkPlayerContact() {
		checkCollision();
	}

	public void initial() {
		animateHit(false);
	}
}
