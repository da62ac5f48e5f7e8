package com.renrorix.adventure.run.physics;

import com.renrorix.adventure.run.context.GameContext;

import org.andengine.b.b.b.b;

public final class BumperLaunchListener implements org.andengine.c.e.a_2.a_3 {
    final Bumper bumper;
    final Player rider;

    public BumperLaunchListener(Bumper bumper, Player rider) {
        this.bumper = bumper;
        this.rider = rider;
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
        this.bumper.aM = 0;
        // launch the rider if it stands on the bumper
        if (this.rider.a(this.bumper) && Math.abs(this.rider.z() - this.bumper.z()) < 50.0f) {
            if (GameContext.getInstance().trampolineJumpSound != null) {
                GameContext.getInstance().trampolineJumpSound.e();
            }
            this.rider.body.setLinearVelocity(0.0f, 60.0f);
        }
        // After 0.5 s the body goes back to floorY, keeping its x. launched is cleared right away,
        // not when the timer fires.
        this.bumper.a(new b(0.5f, new org.andengine.b.b.b.a_2() {
            @Override
            public final void a(b timerHandler) {
                bumper.body.setTransform(bumper.body.getPosition().x, bumper.floorY, 0.0f);
            }
        }));
        this.bumper.launched = false;
    }
}
