/*
 * Checks each tick whether the player stands on the block and, if so, adds a modifier built from
 * 0.4f with BreakableObstacleHitListener. hitPending is set at the same moment, so no second
 * listener is added while one is waiting.
 */
package com.renrorix.adventure.run.level;

import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.renrorix.adventure.run.physics.BreakableObstacle;
import com.renrorix.adventure.run.physics.BreakableObstacleHitListener;

/**
 * Crumbling stand block of a level: while the player stands on it, every 0.4 s BreakableObstacleHitListener
 * shows its next tile, and after the last one it goes.
 */
final class LevelBreakableObstacle extends BreakableObstacle {
	final LevelScene scene;

	LevelBreakableObstacle(LevelScene scene, float pX, float pY, org.andengine.opengl.c.c.c pTextureRegion, org.andengine.opengl.d.e pVertexBufferObjectManager,
			org.andengine.d.a.a.e pPhysicsWorld, FixtureDef pFixtureDef) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager, pPhysicsWorld, pFixtureDef);
		this.scene = scene;
	}

	@Override
	public void onTick() {
		// Standing means feet on some ground, a centre within half the block's B(), and an A()
		// above the block's but less than half the two D() values above it. For a 64-tall block at
		// A() 100 and a 64-tall player, A() must lie between 100 and 164. A body already
		// deactivated, or a game-over player, never starts a step.
		if (!hitPending && body.isActive() && scene.player.footContacts > 0 && Math.abs(scene.player.z() - z()) < B() / 2
				&& scene.player.A() > A() && scene.player.A() < A() + (D() + scene.player.D()) / 2 && !scene.player.gameOver) {
			hitPending = true;
			a(new org.andengine.c.a.c(0.4f, new BreakableObstacleHitListener(this, scene)));
		}
	}
}
