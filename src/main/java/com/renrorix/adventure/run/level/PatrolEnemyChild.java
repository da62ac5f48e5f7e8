/*
 * Projectile that PatrolEnemyListener creates. Each updateState passes the parent enemy's
 * facingRight to LevelScene.resolveFacing and writes the result back to the parent, so the
 * projectiles and their parent share one facingRight. It then checks for overlap with every active
 * enemy in the scene.
 */
package com.renrorix.adventure.run.level;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.renrorix.adventure.run.enemies.WalkingEnemy;

final class PatrolEnemyChild extends WalkingEnemy {
	final PatrolEnemyListener listener;

	PatrolEnemyChild(PatrolEnemyListener context, float pX, final float pY,
			final org.andengine.opengl.c.c.c pTextureRegion, final org.andengine.opengl.d.e pVBO,
			final org.andengine.d.a.a.e pPhysicsWorld, final BodyDef.BodyType pBodyType, final FixtureDef pFixtureDef, final org.andengine.b.a.a_2 a) {
		super(pX, pY, pTextureRegion, pVBO, pPhysicsWorld, pBodyType, pFixtureDef, a);
		this.listener = context;

	}
	@Override
	public void updateState() {
		 
		switch (LevelScene.resolveFacing(listener.enemy.levelScene, listener.enemy.levelScene.player, this, listener.enemy.facingRight, true)) {
		case 1:
			listener.enemy.facingRight = false;
			break;
		case 2:
			listener.enemy.facingRight = true;
			break;
		case 3:
			listener.enemy.facingRight = true;
			break;
		default:
			break;
		}

		// While dying stays false, every overlapping active enemy is destroyed.
		for (int i = 0; i < listener.enemy.levelScene.enemies.size(); i++) {
			if (!dying&&listener.enemy.levelScene.enemies.get(i).body.isActive()&&
					a(listener.enemy.levelScene.enemies.get(i))) {

				// heading is the player's z() minus this projectile's z(), truncated to int, and
				// is set before hit(). Worked example: with the player's z() at 120.7 and this
				// one's at 100, heading is 20.
				heading = (int) (listener.enemy.levelScene.player.z() - z());
				hit();
				listener.enemy.levelScene.enemies.get(i).destroy();
			}
		}
	
	}
	

}
