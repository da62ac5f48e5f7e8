/*
 * Adds only deathTileIndex 4 to ScrollingHazard, set after super() returns and read by kill() when
 * the bird dies. LevelScene gives it a KinematicBody type, applied when the player first comes
 * near.
 */
package com.renrorix.adventure.run.enemies;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

/**
 * Flier to the left on the vbird sheet (GameContext vbirdRegion, 5 x 1: tiles 0-3 fly, 4 dead).
 */
public final class VBird extends ScrollingHazard {
	public VBird(float pX, float pY, org.andengine.opengl.c.c.c pTextureRegion, org.andengine.opengl.d.e pVertexBufferObjectManager, org.andengine.d.a.a.e pPhysicsWorld, BodyDef.BodyType pBodyType, FixtureDef pFixtureDef, org.andengine.b.a.a_2 camera) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager, pPhysicsWorld, pBodyType, pFixtureDef, camera);
		deathTileIndex = 4;
	}
}
