/*
 * Listener tied to the one Bumper passed at construction, through which callbacks move that
 * bumper's Box2D body; only the one-argument a callback acts, and the two-argument one is left
 * empty.
 */
package com.renrorix.adventure.run.physics;

public final class BumperPressListener implements org.andengine.c.a.h.a_2 {
    final Bumper bumper;

    public BumperPressListener(Bumper bumper) {
        this.bumper = bumper;
    }

    @Override
    public final void a(Object pRejectValue) {
        // Lowers the body by 0.125 per call and resets its angle to 0. Calls add up until the
        // timer in Bumper$2 restores floorY.
        this.bumper.body.setTransform(this.bumper.body.getPosition().x, this.bumper.body.getPosition().y - 0.125f, 0.0f);
    }

    @Override
    public final void a(org.andengine.g.g.g aCause, Object pPayload) {
    }
}
