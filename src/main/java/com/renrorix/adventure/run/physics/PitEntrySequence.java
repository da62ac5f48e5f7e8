/*
 * Runs as a listener in two stages joined by a b handler built with 0.3. The entity callback
 * switches currentMusic back to player.musicBeforeWarp and pins the body. The handler then starts
 * an l modifier, and that modifier's own listener finishes the return. That last listener clears
 * the warp flags and forces footContacts to 1. It relies on ExitPitSequence or warpTo having
 * filled musicBeforeWarp first; if it is still null, currentMusic becomes null and no track gets
 * l() or e().
 */
package com.renrorix.adventure.run.physics;

import com.renrorix.adventure.run.context.GameContext;
import com.renrorix.adventure.run.level.LevelScene;

import com.badlogic.gdx.physics.box2d.BodyDef;

/**
 * Listener that brings the player back up out of a pit. It restores musicBeforeWarp music, then after
 * 0.3 s places the body at x, y / 32 and runs a 1.5 s modifier before handing control back.
 */
public final class PitEntrySequence implements org.andengine.c.a.h.a_2 {

    final Player player;
    final float x;
    final float y;
    final float cameraMaxX;
    final LevelScene level;

    public PitEntrySequence(Player player, float x, float y, float cameraMaxX, LevelScene level) {
        this.player = player;
        this.x = x;
        this.y = y;
        this.cameraMaxX = cameraMaxX;
        this.level = level;
    }

    @Override
    public void a(Object pUserData) {
        // startLanding only changes aM when footContacts is above 0.
        player.startLanding();
    }

    @Override
    public void a(org.andengine.g.g.g pEntity, Object pUserData) {
        // f() goes to the outgoing track before the swap, so the track ExitPitSequence picked by
        // areaType is the one that gets it.
        if (GameContext.getInstance().levelScene.currentMusic != null) {
            GameContext.getInstance().levelScene.currentMusic.f();
        }
        GameContext.getInstance().levelScene.currentMusic = player.musicBeforeWarp;
        if (GameContext.getInstance().levelScene.currentMusic != null) {
            GameContext.getInstance().levelScene.currentMusic.l();
        }
        if (!player.gameOver && GameContext.getInstance().levelScene.currentMusic != null) {
            GameContext.getInstance().levelScene.currentMusic.e();
        }
        player.body.setTransform(
                player.z() / 32.0F, player.A() / 32.0F, 0.0F);
        GameContext.getInstance().levelScene.startTransition();
        player.a(
                new org.andengine.b.b.b.b(
                        0.3F,
                        new org.andengine.b.b.b.a_2() {
                            @Override
                            public void a(org.andengine.b.b.b.b pTimerHandler) {
                                player.body.setTransform(
                                        x / 32.0F,
                                        y / 32.0F,
                                        0.0F);
                                // The camera call gets x - 600, so x 2400 gives 1800, the same
                                // offset the per-step follow code in Player uses.
                                player.camera.a(
                                        x - 600.0F, cameraMaxX, player.camera.d());
                                // Must follow the camera call, because syncFloorToCamera reads
                                // camera.b() to place the floor body.
                                player.syncFloorToCamera();
                                // The modifier runs over 1.5 with 572 - y and 704 - y + 60, so the
                                // two always differ by 192; for y 100 they are 472 and 664.
                                player.a(
                                        new org.andengine.c.a.l(
                                                1.5F,
                                                572.0F
                                                        - y,
                                                704.0F
                                                        - y
                                                        + 60.0F,
                                                new org.andengine.c.a.h.a_2() {
                                                    @Override
                                                    public void a(Object pUserData) {
                                                        player.setIdleState();
                                                    }

                                                    @Override
                                                    public void a(
                                                            org.andengine.g.g.g pEntity,
                                                            Object pUserData) {
                                                        // hud.b(false) reverses the hud.b(true) made by
                                                        // ExitPitSequence and warpTo.
                                                        GameContext.getInstance().levelScene.hud.b(false);
                                                        // x is set again from the field, while y takes
                                                        // whatever A() holds when the modifier ends.
                                                        player.body.setTransform(
                                                                x / 32.0F,
                                                                player.A()
                                                                        / 32.0F,
                                                                0.0F);
                                                        // Switched back to dynamic only after repositioning,
                                                        // so Player's per-step gravity and running code,
                                                        // which acts on dynamic bodies only, resumes from
                                                        // here.
                                                        player.body.setType(BodyDef.BodyType.DynamicBody);
                                                        level.onPlayerRelocated();
                                                        player.inAction = false;
                                                        player.exiting = false;
                                                        player.respawning = false;
                                                        // Forced to 1 so updateAnimation and startLanding
                                                        // treat the player as standing until a contact
                                                        // callback changes it.
                                                        player.footContacts = 1;
                                                        player.setIdleState();
                                                        player.inAction = false;
                                                        // Control returns last, through the player held by
                                                        // levelScene, after all flags are cleared.
                                                        GameContext.getInstance().levelScene.player.enabled = true;
                                                    }
                                                }));
                            }
                        }));
    }
}
