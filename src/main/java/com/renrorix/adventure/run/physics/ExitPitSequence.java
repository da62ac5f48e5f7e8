/*
 * Listener for leaving a sub-area and returning to the main level. Its data-only callback calls
 * startLanding. Its entity callback first pins the body and starts the scene transition. Then, in
 * a b handler built with 0.3, it swaps the music by areaType, moves the camera and puts the body
 * back at bodyX as a dynamic body. The level and the three floats are stored at construction and
 * read only inside that handler.
 */
package com.renrorix.adventure.run.physics;

import com.renrorix.adventure.run.context.GameContext;
import com.renrorix.adventure.run.level.LevelScene;

import com.badlogic.gdx.physics.box2d.BodyDef;

public final class ExitPitSequence implements org.andengine.c.a.h.a_2 {

    final Player player;
    final LevelScene level;
    final float cameraX;
    final float cameraMaxX;
    final float bodyX;

    public ExitPitSequence(
            Player player, LevelScene levelScene, float cameraX, float cameraMaxX, float bodyX) {
        this.player = player;
        this.level = levelScene;
        this.cameraX = cameraX;
        this.cameraMaxX = cameraMaxX;
        this.bodyX = bodyX;
    }

    @Override
    public void a(Object pUserData) {
        // startLanding changes aM only while footContacts is above 0.
        player.startLanding();
    }

    @Override
    public void a(org.andengine.g.g.g pEntity, Object pUserData) {
        // Writes the body position from z() and A(), each divided by 32, so the body matches them
        // before the transition starts.
        player.body.setTransform(
                player.z() / 32.0F, player.A() / 32.0F, 0.0F);
        GameContext.getInstance().levelScene.startTransition();
        player.a(
                new org.andengine.b.b.b.b(
                        0.3F,
                        new org.andengine.b.b.b.a_2() {
                            @Override
                            public void a(org.andengine.b.b.b.b pTimerHandler) {
                                // hud.b(true) here is reversed by the hud.b(false) calls in
                                // PitEntrySequence and PitRespawnCallback.
                                GameContext.getInstance().levelScene.hud.b(true);
                                // musicBeforeWarp keeps the track being stopped so PitEntrySequence and
                                // PitRespawnCallback can restore it.
                                player.musicBeforeWarp = GameContext.getInstance().levelScene.currentMusic;
                                if (GameContext.getInstance().levelScene.currentMusic != null) {
                                    GameContext.getInstance().levelScene.currentMusic.f();
                                }
                                // areaType 0 picks world1Music and 2 picks castleMusic. Any other
                                // value leaves currentMusic as the track that was just given f(),
                                // and l() and e() are then called on that same track.
                                if (level.areaType == 0) {
                                    GameContext.getInstance().levelScene.currentMusic = GameContext.getInstance().world1Music;
                                } else if (level.areaType == 2) {
                                    GameContext.getInstance().levelScene.currentMusic = GameContext.getInstance().castleMusic;
                                }
                                if (GameContext.getInstance().levelScene.currentMusic != null) {
                                    GameContext.getInstance().levelScene.currentMusic.l();
                                }
                                if (!player.gameOver && GameContext.getInstance().levelScene.currentMusic != null) {
                                    GameContext.getInstance().levelScene.currentMusic.e();
                                }
                                // The body must be dynamic before the setFallState calls below,
                                // since setFallState changes nothing for a body of any other type.
                                player.body.setType(BodyDef.BodyType.DynamicBody);
                                new StringBuilder().append(cameraX).append(" ").append(cameraMaxX);
                                // cameraX gets 64 added, so cameraX 1200 gives 1264; cameraMaxX
                                // and the current camera.d() pass through unchanged.
                                player.camera.a(
                                        cameraX + 64.0F, cameraMaxX, player.camera.d());
                                new StringBuilder().append(bodyX);
                                // Only x is scaled by 32; the height 23.4375 is given directly in
                                // body units.
                                player.body.setTransform(
                                        bodyX / 32.0F,
                                        23.4375F,
                                        0.0F);
                                level.onPlayerRelocated();
                                player.respawning = false;

                                // Both branches end in setFallState. When not sliding,
                                // footContacts is first forced to 1; a sliding player keeps its
                                // current count.
                                if (player.sliding) {
                                    player.setFallState();
                                } else {
                                    player.footContacts = 1;
                                    player.setFallState();
                                }
                                player.inAction = false;
                            }
                        }));
    }
}
