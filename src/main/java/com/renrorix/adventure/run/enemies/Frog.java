/*
 * Forwards everything, including the LevelScene, to ChaserEnemy, then sets deathTileIndex to 4
 * after super() returns. kill() reads the field only when the frog dies, so the late assignment
 * still takes effect.
 */
package com.renrorix.adventure.run.enemies;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.renrorix.adventure.run.level.LevelScene;

/**
 * Chaser on the frog sheet (GameContext frogRegion, 5 x 1: tiles 0-1 sit, 2-3 leap, 4 dead).
 */
public final class Frog extends ChaserEnemy {
	public Frog(float pX, float pY, org.andengine.opengl.c.c.c pTextureRegion, org.andengine.opengl.d.e pVertexBufferObjectManager, org.andengine.d.a.a.e pPhysicsWorld, BodyDef.BodyType pBodyType, FixtureDef pFixtureDef, org.andengine.b.a.a_2 camera, LevelScene level) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager, pPhysicsWorld, pBodyType, pFixtureDef, camera, level);
		deathTileIndex = 4;
	}
}
