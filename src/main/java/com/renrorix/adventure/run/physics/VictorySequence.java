/*
 * Listener for the end of a level. Its entity callback marks the player as standing, plays
 * levelClearSound and moves the player forward with a k modifier. The k modifier's own listener
 * runs an a_2 modifier, sets the idle state, then uses a b handler built with 1.5. That handler
 * passes the scene's totals to levelEndScene and saves three values. Everything after the walk
 * reads the LevelScene given at construction, including its own player reference.
 */
package com.renrorix.adventure.run.physics;

import com.renrorix.adventure.run.context.GameContext;
import com.renrorix.adventure.run.level.LevelScene;

import org.andengine.b.b.b.b;

public final class VictorySequence implements org.andengine.c.a.h.a_2 {

    final Player player;
    final LevelScene level;

    public VictorySequence(Player player, LevelScene level) {
        this.player = player;
        this.level = level;
    }

    @Override
    public void a(Object pUserData) {
    }

    @Override
    public void a(org.andengine.g.g.g pEntity, Object pUserData) {
        // Forced to 1 so updateAnimation takes its ground branch, provided health is above 0 and
        // no form change is running.
        player.footContacts = 1;
        player.updateAnimation();

        // The walk is 431 for powered players and 423 at level 0 or below, added to z(). From
        // 3000, the k modifier goes to 3431 or 3423 over 1.0.
        float walkDistance = 431.0F;
        if (player.powerLevel <= 0) {
            walkDistance = 423.0F;
        }

        if (GameContext.getInstance().levelClearSound != null) {
            GameContext.getInstance().levelClearSound.e();
        }

        player.a(
                new org.andengine.c.a.k(
                        1.0F,
                        player.z(),
                        walkDistance + player.z(),
                        new org.andengine.c.a.h.a_2() {
                            @Override
                            public void a(Object pUserData) {
                            }

                            @Override
                            public void a(org.andengine.g.g.g pEntity, Object pUserData) {
                                player.a(
                                        new org.andengine.c.a.a_2(1.5F, 1.0F, 0.0F));
                                player.aF = false;
                                player.setIdleState();
                                player.a(
                                        new b(
                                                1.5F,
                                                new org.andengine.b.b.b.a_2() {
                                                    @Override
                                                    public void a(b pTimerHandler) {
                                                        LevelScene scene = level;
                                                        // stopMoving clears running, so the per-step code
                                                        // stops setting horizontal velocity.
                                                        scene.player.stopMoving();
                                                        scene.levelEndScene.onLevelCompleted(scene, scene.camera,
                                                                scene.levelNumber, scene.score, scene.targetScore, scene.coins,
                                                                scene.enemiesDefeated, scene.brokenBlockCount,
                                                                0);
                                                        // Each value is written through its own edit() and
                                                        // commit(). commit writes synchronously, so the
                                                        // three keys are stored one after another.
                                                        scene.preferences.edit()
                                                                .putInt("playerState", scene.player.powerLevel)
                                                                .commit();
                                                        scene.preferences.edit()
                                                                .putInt("playerStateInLevel", scene.playerStateInLevel)
                                                                .commit();
                                                        scene.preferences.edit()
                                                                .putInt("bullets", scene.bullets)
                                                                .commit();
                                                    }
                                                }));
                            }
                        }));
    }
}
