/*
 * Only forwards its constructor arguments to LeapingEnemy, so all movement and hit handling come
 * from there. deathTileIndex keeps the Actor default of 0, meaning kill() sets no death tile.
 */
package com.renrorix.adventure.run.enemies;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

/**
 * Leaper from below on the flying fish sheet (GameContext flyingFishRegion, 2 x 1).
 */
public final class FlyingFish extends LeapingEnemy {
	public FlyingFish(float pX, float pY, org.andengine.opengl.c.c.c pTextureRegion, org.andengine.opengl.d.e pVertexBufferObjectManager, org.andengine.d.a.a.e pPhysicsWorld, BodyDef.BodyType pBodyType, FixtureDef pFixtureDef, org.andengine.b.a.a_2 camera) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager, pPhysicsWorld, pBodyType, pFixtureDef, camera);
	}
}
