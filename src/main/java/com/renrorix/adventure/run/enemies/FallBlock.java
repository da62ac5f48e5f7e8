/*
 * Adds no behaviour of its own: every constructor argument goes to PatrolPlatform unchanged.
 * Unlike Frog or Spider, it leaves deathTileIndex at the Actor default of 0, so kill() sets no
 * death tile.
 */
package com.renrorix.adventure.run.enemies;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

/**
 * Harmless bobbing platform that breaks when stomped, on the fall_block_enemy sheet (GameContext fallBlockEnemyRegion, 3 x 2: tile 0, then 1-4 break).
 */
public final class FallBlock extends PatrolPlatform {
	public FallBlock(float pX, float pY, org.andengine.opengl.c.c.c pTextureRegion, org.andengine.opengl.d.e pVertexBufferObjectManager, org.andengine.d.a.a.e pPhysicsWorld, BodyDef.BodyType pBodyType, FixtureDef pFixtureDef, org.andengine.b.a.a_2 camera) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager, pPhysicsWorld, pBodyType, pFixtureDef, camera);
	}
}
