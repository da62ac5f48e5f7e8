/*
 * Callback pair for hits on one obstacle. The first a only sets hitPending. The second plays the
 * ice-block sound, then either raises aM by one while it is below 2 or, from 2 up, calls b(false),
 * deactivates the body, removes the obstacle from its LevelScene and lowers that scene's
 * obstacleCount.
 */
package com.renrorix.adventure.run.physics;

import com.renrorix.adventure.run.context.GameContext;
import com.renrorix.adventure.run.level.LevelScene;

/**
 * Bound to one obstacle and its scene. hitPending is true from the first callback until the second
 * one finishes.
 */
public final class BreakableObstacleHitListener implements org.andengine.c.a.h.a_2 {
    /**
     * Captured at construction and dereferenced on every callback, so a null obstacle or scene
     * throws on the first call.
     */
    final BreakableObstacle this$0;
    final LevelScene val$scene;

    public BreakableObstacleHitListener(BreakableObstacle this$0,  LevelScene levelScene) {
        this.this$0 = this$0;
        this.val$scene = levelScene;
    }

    @Override
    public final void a(Object pRejectValue) {
        this.this$0.hitPending = true;
    }

    @Override
    public final void a(org.andengine.g.g.g aCause, Object pPayload) {
        // damage the obstacle, or remove it once it has taken its last hit
        if (this.this$0.aM < 2) {
            // aM rises by one per call until it reaches 2, and the next call removes the obstacle.
            // One starting at 0 goes on the third call, one at 4 on the first.
            this.this$0.aM = this.this$0.aM + 1;

            if (this.this$0.aM == 0) {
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
            this.this$0.b(false);
            // Deactivating takes the body out of the Box2D simulation before the scene removes the
            // obstacle.
            this.this$0.body.setActive(false);
            this.val$scene.removeObstacle(this.this$0, false);
            this.val$scene.obstacleCount = this.val$scene.obstacleCount - 1;
            // Clamped at zero, so a repeated removal cannot make the count negative.
            if (this.val$scene.obstacleCount < 0) {
                this.val$scene.obstacleCount = 0;
            }
        }
        // Cleared on both paths.
        this.this$0.hitPending = false;
    }
}
