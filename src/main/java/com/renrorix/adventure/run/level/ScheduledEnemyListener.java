/*
 * Listener for the pattern ScheduledEnemy.fire() starts. a(), b() and a(int) do nothing. c()
 * creates one ScheduledEnemyChild, applies g(0.7F), adds it to the scene and then calls
 * enemy.d(0).
 */
package com.renrorix.adventure.run.level;

import com.badlogic.gdx.physics.box2d.BodyDef;

final class ScheduledEnemyListener implements org.andengine.c.e.a_2.a_3 {
	final ScheduledEnemy enemy;

	ScheduledEnemyListener(ScheduledEnemy context) {
		this.enemy = context;
	}
	@Override
	public void a() {
		
	}

	@Override
	public void b() {
		
	}

	@Override
	public void a(int arg0) {
		
	}

	@Override
	public void c() {
		// e() is skipped when enemy.a(camera) holds, attack sound is off, or shotSound is
		// null. The projectile spawns either way.
		if(!enemy.a(enemy.levelScene.camera)&&enemy.levelScene.attackSoundEnabled&&enemy.levelScene.resources.shotSound!=null)
     		 enemy.levelScene.resources.shotSound.e();
     // x is the enemy's z() minus half its B() minus a quarter of the projectile texture's b().
     // Worked example: with z() 500, B() 80 and b() 32, x is 500 - 40 - 8 = 452. y is the enemy's
     // A().
     ScheduledEnemyChild projectile = new ScheduledEnemyChild(this,
			enemy.z() - enemy.B() / 2.0F
					- enemy.levelScene.resources.enemyProjectileTexture.b()/4.0F,
					enemy.A(),
					enemy.levelScene.resources.enemyProjectileTexture,
					enemy.levelScene.vertexBufferObjectManager,
					enemy.levelScene.physicsWorld,
					BodyDef.BodyType.KinematicBody,
					LevelScene.ENEMY_SHOT_FIXTURE,
					enemy.levelScene.camera);
     // g(0.7F) is applied before addEntity, so the projectile is added already changed.
     projectile.g(0.7F);
		enemy.levelScene.addEntity(projectile);
		
		enemy.d(0);
	}

}
