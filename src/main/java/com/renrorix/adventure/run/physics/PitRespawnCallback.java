package com.renrorix.adventure.run.physics;

import com.renrorix.adventure.run.context.GameContext;

import org.andengine.b.b.b.b;

/**
 * Timer callback after a pit fall. It places the body at x and 800 / 32 = 25 units, restores
 * musicBeforeWarp as currentMusic, and moves the camera to x - 600.
 */
public final class PitRespawnCallback implements org.andengine.b.b.b.a_2 {

    final Player player;
    final float x;
    final float groundY;
    final float cameraMaxX;

    public PitRespawnCallback(Player player, float x, float cameraMaxX) {
        this.player = player;
        this.x = x;
        this.groundY = 800.0F;
        this.cameraMaxX = cameraMaxX;
    }

    @Override
    public void a(b pTimerHandler) {
        GameContext.getInstance().levelScene.hud.b(false);
        player.body.setTransform(x / 32.0F, groundY / 32.0F, 0.0F);
        // stopMoving does nothing at 0 health, so velocity is also zeroed directly.
        player.stopMoving();
        player.body.setLinearVelocity(0.0F, 0.0F);
        if (GameContext.getInstance().levelScene.currentMusic != null) {
            GameContext.getInstance().levelScene.currentMusic.f();
        }
        // Before any sub-area musicBeforeWarp is still null: the level's own track is restarted then.
        if (player.musicBeforeWarp != null)
            GameContext.getInstance().levelScene.currentMusic = player.musicBeforeWarp;
        if (GameContext.getInstance().levelScene.currentMusic != null) {
            GameContext.getInstance().levelScene.currentMusic.l();
        }
        if (!player.gameOver && GameContext.getInstance().levelScene.currentMusic != null) {
            GameContext.getInstance().levelScene.currentMusic.e();
        }
        player.camera.a(x - 600.0F, cameraMaxX, player.camera.d());
        // Runs after the camera move, because the floor position is read from the camera.
        player.syncFloorToCamera();
        player.respawning = false;
        player.footContacts = 1;
    }
}
