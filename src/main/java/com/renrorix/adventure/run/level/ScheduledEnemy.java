/*
 * Ranged enemy whose fire() passes a five-entry pattern and a ScheduledEnemyListener to b(), but
 * only while health is above 1. The listener's c() spawns a ScheduledEnemyChild, and each child
 * writes its facing result back to this enemy's facingRight.
 */
package com.renrorix.adventure.run.level;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.renrorix.adventure.run.physics.enemies.RangedEnemy;
import com.renrorix.adventure.run.physics.Player;

/**
 * updateState() is empty, so facingRight changes only through its projectiles.
 */
final class ScheduledEnemy extends RangedEnemy {
	boolean facingRight;
	final LevelScene levelScene;

	ScheduledEnemy(LevelScene context, float pX, float pY, final org.andengine.opengl.c.c.c pTextureRegion, final org.andengine.opengl.d.e pVBO, final org.andengine.d.a.a.e pPhysicsWorld, final BodyDef.BodyType pBodyType, final FixtureDef pFixtureDef, final org.andengine.b.a.a_2 a, final Player player, LevelScene sc) {
		super(pX, pY, pTextureRegion, pVBO, pPhysicsWorld, pBodyType, pFixtureDef, a, player, sc);
		facingRight  = false;
		this.levelScene = context;
	}
	@Override
	public void updateState() {
	}

	@Override
	public void fire() {
		// At health 1 or less, fire() does nothing. Worked example: health 2 still fires, health 1
		// does not.
		if (health > 1) {

			final long[] pattern = new long[] { 150, 150, 150, 150, 150 };

			b(pattern, new ScheduledEnemyListener(this));
		}
	}

}
