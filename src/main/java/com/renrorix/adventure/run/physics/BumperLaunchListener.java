/*
 * Listener bound to one bumper and its rider: a() plays the trampoline sound, and b() and a(int)
 * do nothing. c() sets the bumper's aM to 0, sends the rider up when its check passes, starts a
 * 0.5 s timer that moves the body back to floorY, and clears launched.
 */
package com.renrorix.adventure.run.physics;

import com.renrorix.adventure.run.context.GameContext;

import org.andengine.b.b.b.b;

public final class BumperLaunchListener implements org.andengine.c.e.a_2.a_3 {
    final Bumper this$0;
    final Player val$rider;

    public BumperLaunchListener(Bumper this$0, Player player) {
        this.this$0 = this$0;
        this.val$rider = player;
    }

    @Override
    public final void a() {
        // Each sound is skipped while its GameContext field is null.
        if (GameContext.getInstance().trampolineSound != null) {
            GameContext.getInstance().trampolineSound.e();
        }
    }

    @Override
    public final void b() {
    }

    @Override
    public final void a(int index) {
    }

    @Override
    public final void c() {
        // Done before the rider check, so it happens whether or not a launch follows.
        this.this$0.aM = 0;
        // launch the rider if it stands on the bumper
        if (this.val$rider.a(this.this$0) && Math.abs(this.val$rider.z() - this.this$0.z()) < 50.0f) {
            if (GameContext.getInstance().trampolineJumpSound != null) {
                GameContext.getInstance().trampolineJumpSound.e();
            }
            // Setting rather than adding velocity replaces any current motion, so every launch
            // starts from the same upward speed of 60.
            this.val$rider.body.setLinearVelocity(0.0f, 60.0f);
        }
        // After 0.5 s the body goes back to floorY, keeping its x. launched is cleared right away,
        // not when the timer fires.
        this.this$0.a(new b(0.5f, new org.andengine.b.b.b.a_2() {
            @Override
            public final void a(b timerHandler) {
                BumperLaunchListener.this.this$0.body.setTransform(BumperLaunchListener.this.this$0.body.getPosition().x, BumperLaunchListener.this.this$0.floorY, 0.0f);
            }
        }));
        this.this$0.launched = false;
    }
}
