/*
 * Passes grayThread and the rest to FlyingEnemy, then sets deathTileIndex to 2. LevelScene creates
 * it with grayThread false and a KinematicBody type, which Actor applies when the player comes
 * near.
 */
package com.renrorix.adventure.run.enemies;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

/**
 * Flyer on its thread, on the spider sheet (GameContext spiderRegion, 3 x 1; tile 2 is the dead one).
 */
public final class Spider extends FlyingEnemy {
	public Spider(float pX, float pY, org.andengine.opengl.c.c.c pTextureRegion, org.andengine.opengl.d.e pVertexBufferObjectManager, org.andengine.d.a.a.e pPhysicsWorld, BodyDef.BodyType pBodyType, FixtureDef pFixtureDef, org.andengine.b.a.a_2 camera, boolean grayThread) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager, pPhysicsWorld, pBodyType, pFixtureDef, camera, grayThread);
		deathTileIndex = 2;
	}
}
