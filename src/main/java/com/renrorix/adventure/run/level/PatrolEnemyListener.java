/*
 * Callbacks for the pattern that PatrolEnemy.attack starts. a() plays boss7CatchSound when it is
 * loaded, and b() does nothing. c() passes a two-entry pattern of 160 to enemy.a() with no
 * listener, and a(int) spawns a PatrolEnemyChild when given 6.
 */
package com.renrorix.adventure.run.level;

import com.badlogic.gdx.physics.box2d.BodyDef;

	final class PatrolEnemyListener implements org.andengine.c.e.a_2.a_3 {
	final PatrolEnemy enemy;
	PatrolEnemyListener(PatrolEnemy context) {
		this.enemy = context;
	}
	
	@Override
	public void c() {
		final long[] pattern = new long[] { 160, 160 };
		enemy.a(pattern, null);
	}

	
	@Override
	public void a() {
		if(enemy.levelScene.resources.boss7CatchSound!=null)
		enemy.levelScene.resources.boss7CatchSound.e();
		
	}

	@Override
	public void b() {
		
	}

	@Override
	public void a(int arg0) {
		if (arg0 == 6) {
			if(enemy.levelScene.resources.boss7ShotSound!=null)
       		 enemy.levelScene.resources.boss7ShotSound.e();
		// The shot starts at the enemy's z() minus half its B() and its A() minus 40. Worked
		// example: with z() 400 and B() 64, x is 368. The shot gets this listener so it can update
		// the enemy's facingRight.
		PatrolEnemyChild projectile = new PatrolEnemyChild(this,
				enemy.z() - enemy.B() / 2.0F,
				enemy.A() - 40.0F,
				enemy.levelScene.resources.bossProjectileTexture,
				enemy.levelScene.vertexBufferObjectManager,
				enemy.levelScene.physicsWorld,
				BodyDef.BodyType.KinematicBody,
				LevelScene.ENEMY_SHOT_FIXTURE,
				enemy.levelScene.camera);
		enemy.levelScene.addEntity(projectile);	
       }
		
	}
	

	

}
