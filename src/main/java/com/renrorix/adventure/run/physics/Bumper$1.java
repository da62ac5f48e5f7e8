package com.renrorix.adventure.run.physics;

public final class Bumper$1 implements org.andengine.c.a.h.a_2 {
    final Bumper this$0;

    public Bumper$1(Bumper this$0) {
        this.this$0 = this$0;
    }

    @Override
    public final void a(Object pRejectValue) {
        // Lowers the body by 0.125 per call and resets its angle to 0. Calls add up until the
        // timer in Bumper$2 restores floorY.
        this.this$0.body.setTransform(this.this$0.body.getPosition().x, this.this$0.body.getPosition().y - 0.125f, 0.0f);
    }

    @Override
    public final void a(org.andengine.g.g.g aCause, Object pPayload) {
    }
}
