/*
 * Enemy that turns toward the player and hits other enemies it overlaps. It attacks through a
 * pattern whose listener fires projectiles, and finishing its animation completes the level.
 * attack clears moving and passes an eight-entry pattern and a PatrolEnemyListener to b().
 * onAnimationFinished unlocks a world in the "levels" preferences, adds the clear bonuses and
 * stops the music. It then reports to LevelCompleteScene when variant is 8, or to
 * levelScene.levelEndScene otherwise, and finally calls endLevel(true).
 */
package com.renrorix.adventure.run.level;

import android.content.SharedPreferences;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.renrorix.adventure.run.GameActivity;
import com.renrorix.adventure.run.context.GameContext;
import com.renrorix.adventure.run.enemies.AbstractEnemy;
import com.renrorix.adventure.run.physics.Player;
import com.renrorix.adventure.run.levelend.LevelCompleteScene;

final class PatrolEnemy extends AbstractEnemy {
	boolean facingRight;
	final LevelScene levelScene;
	/**
	 * Only the value 8 is tested: it selects LevelCompleteScene, and every other value goes
	 * through levelEndScene.
	 */
	final int variant;

	PatrolEnemy(LevelScene context, float pX, float pY, final org.andengine.opengl.c.c.c pEnemyTextureRegion, final org.andengine.opengl.d.e pVertexBufferObjectManager, final org.andengine.d.a.a.e pPhysicsWorld, final BodyDef.BodyType pBodyType, final FixtureDef pFixtureDef, final org.andengine.b.a.a_2 a, int p, final Player player, LevelScene sc, int y) {
		super(pX, pY, pEnemyTextureRegion, pVertexBufferObjectManager, pPhysicsWorld, pBodyType, pFixtureDef, a, p, player, sc);
		this.levelScene = context;
		variant=y;
	}

	@Override
	 public void updateState() {
		  
		    // Result 1 sets facingRight false, 2 and 3 set it true, and any other value leaves it
		    // unchanged.
		    switch (LevelScene.resolveFacing(levelScene, levelScene.player, this, facingRight, true)) {
			case 1:
				facingRight = false;
				break;
			case 2:
				facingRight = true;
				break;
			case 3:
				facingRight = true;
				break;
			default:
				break;
			}

			
			// dying is re-read on each pass. While it stays false, every active overlapping enemy
			// is destroyed, and hit() runs once for each such enemy.
			for (int i = 0; i < levelScene.enemies.size(); i++) {
				if (!dying&&levelScene.enemies.get(i).body.isActive()&&
						a(levelScene.enemies.get(i))) {

					hit();
					levelScene.enemies.get(i).destroy();
				}
			}
		
		}

	@Override
	public void attack() {
		moving = false;

		// PatrolEnemyListener spawns its projectile only when a(int) receives 6.
		final long[] pattern = new long[] { 0, 0, 150, 150, 150, 150, 150,
				150 };

		b(pattern, new PatrolEnemyListener(this));
		
	}

	@Override
	public void onAnimationFinished() {
		levelScene.finished = true;
	    GameActivity activity=GameContext.getInstance().activity;
	    GameActivity activity2 = GameContext.getInstance().activity;
	    SharedPreferences preferences = activity.getSharedPreferences("levels", 0);
	    // Levels are grouped 21 to a world, counting from 1. Worked example: levelNumber 0 to 20
	    // gives world 1, 21 gives world 2, and 45 gives world 3.
	    int world = levelScene.levelNumber/21 + 1;
	    // commit() writes the preference synchronously before the scoring steps below run.
	    preferences.edit().putBoolean("world_unlocked" + world, true).commit();

	    GameContext.getInstance().googleApiClient.isConnected();

	    levelScene.finished = true;


	    if (variant==8) {
	        final LevelCompleteScene endScene = new LevelCompleteScene(levelScene.vertexBufferObjectManager);
	        GameContext.getInstance().googleApiClient.isConnected();
	        levelScene.addScore(7000);
	        levelScene.player.stopMoving();
	        if (levelScene.currentMusic != null) {
	            levelScene.currentMusic.f();
	        }

	        if (levelScene.resources.levelClearSound != null) {
	            levelScene.resources.levelClearSound.e();
	        }

	        levelScene.player.inAction = true;
	        // The health bonus is added straight to score rather than through addScore. Worked
	        // example: with health 3, score gains 1500 before it is passed on.
	        levelScene.score += levelScene.player.health * 500;
	        GameActivity activity3 = levelScene.resources.activity;
	        // showResult receives the score after both bonuses, plus coins, enemiesDefeated and
	        // brokenBlockCount. The last argument is 0.
	        endScene.showResult(levelScene, levelScene.camera, levelScene.levelNumber, levelScene.score,levelScene.targetScore,levelScene.coins,levelScene.enemiesDefeated,levelScene.brokenBlockCount,0);
	        // bullets is stored under "bullets" in the same "levels" preferences.
	        preferences.edit().putInt("bullets", levelScene.bullets).commit();
	        int levelNumber = levelScene.levelNumber;
	        endLevel(true);
	    } else {
	        levelScene.addScore(7000);
	        levelScene.player.stopMoving();
	        if (levelScene.currentMusic != null) {
	            levelScene.currentMusic.f();
	        }

	        if (levelScene.resources.levelClearSound != null) {
	            levelScene.resources.levelClearSound.e();
	        }

	        levelScene.player.inAction = true;
	        levelScene.score += levelScene.player.health * 500;
	        GameActivity activity3 = levelScene.resources.activity;
	        levelScene.levelEndScene.onLevelCompleted(levelScene,levelScene.camera, levelScene.levelNumber, levelScene.score,levelScene.targetScore,levelScene.coins,levelScene.enemiesDefeated,levelScene.brokenBlockCount,0);
	        preferences.edit().putInt("bullets", levelScene.bullets).commit();
	        int levelNumber = levelScene.levelNumber;
	        endLevel(true);
	    }
	}

}
