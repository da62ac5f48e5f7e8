package com.renrorix.adventure.run.physics;

import com.renrorix.adventure.run.context.GameContext;
import com.renrorix.adventure.run.level.LevelScene;

/**
 * Bound to one obstacle and its scene. hitPending is true from the first callback until the second
 * one finishes.
 */
public final class BreakableObstacleHitListener implements org.andengine.c.a.h.a_2 {
    final BreakableObstacle obstacle;
    final LevelScene scene;

    public BreakableObstacleHitListener(BreakableObstacle obstacle, LevelScene scene) {
        this.obstacle = obstacle;
        this.scene = scene;
    }

    @Override
    public final void a(Object pRejectValue) {
        this.obstacle.hitPending = true;
    }

    @Override
    public final void a(org.andengine.g.g.g aCause, Object pPayload) {
        // damage the obstacle, or remove it once it has taken its last hit
        if (this.obstacle.aM < 2) {
            // aM rises by one per call until it reaches 2, and the next call removes the obstacle.
            // One starting at 0 goes on the third call, one at 4 on the first.
            this.obstacle.aM = this.obstacle.aM + 1;

            if (this.obstacle.aM == 0) {
                if (GameContext.getInstance().iceBlockSound != null) {
                    GameContext.getInstance().iceBlockSound.e();
                }
            } else if (GameContext.getInstance().iceBlockSound != null) {
                GameContext.getInstance().iceBlockSound.e();
            }
        } else {
            if (GameContext.getInstance().iceBlockSound != null) {
                GameContext.getInstance().iceBlockSound.e();
            }
            this.obstacle.b(false);
            this.obstacle.body.setActive(false);
            this.scene.removeObstacle(this.obstacle, false);
            this.scene.obstacleCount = this.scene.obstacleCount - 1;
            // Clamped at zero, so a repeated removal cannot make the count negative.
            if (this.scene.obstacleCount < 0) {
                this.scene.obstacleCount = 0;
            }
        }
        // Cleared on both paths.
        this.obstacle.hitPending = false;
    }
}
