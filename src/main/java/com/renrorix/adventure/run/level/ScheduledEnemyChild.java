/*
 * Each updateState reads the parent ScheduledEnemy's facingRight through the listener, passes it
 * to LevelScene.resolveFacing and writes the outcome back. It then tests every enemy in the
 * scene's enemies list for overlap.
 */
package com.renrorix.adventure.run.level;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.renrorix.adventure.run.enemies.WalkingEnemy;

/**
 * Projectile from a ScheduledEnemy attack. Its facing result updates the parent's facingRight.
 */
final class ScheduledEnemyChild extends WalkingEnemy {
	final ScheduledEnemyListener listener;

	ScheduledEnemyChild(ScheduledEnemyListener context, float pX, final float pY,
			final org.andengine.opengl.c.c.c pTextureRegion, final org.andengine.opengl.d.e pVBO,
			final org.andengine.d.a.a.e pPhysicsWorld, final BodyDef.BodyType pBodyType, final FixtureDef pFixtureDef, final org.andengine.b.a.a_2 a) {
		super(pX, pY, pTextureRegion, pVBO, pPhysicsWorld, pBodyType, pFixtureDef, a);
		this.listener = context;

	}

	@Override
	 public void updateState() {
		 
		    // Result 1 sets facingRight false, 2 and 3 set it true, and other values leave it. All
		    // live projectiles write to the same field, so whichever updates last decides it.
		    switch (LevelScene.resolveFacing(listener.enemy.levelScene, listener.enemy.levelScene.player, this,  listener.enemy.facingRight, true)) {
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
		 

			// dying is checked on each pass. While it is false, each active overlapping enemy is
			// destroyed, and hit() runs once for each such enemy.
			for (int i = 0; i < listener.enemy.levelScene.enemies.size(); i++) {
				if (!dying&&listener.enemy.levelScene.enemies.get(i).body.isActive()&&
						a(listener.enemy.levelScene.enemies.get(i))) {

					// heading is fixed at -1 before hit(), unlike PatrolEnemyChild, which derives
					// it from the player's z().
					heading = -1;
					hit();
					listener.enemy.levelScene.enemies.get(i).destroy();
				}
			}
	 } 
}
