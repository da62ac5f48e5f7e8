/*
 * Handler callback that settles the player's state from the body's velocity. With horizontal
 * motion, it calls updateAnimation when y velocity is exactly 0 and setFallState otherwise. With
 * no horizontal motion, aM becomes the idle value, 11 at level 2 and 0 otherwise. The exception is
 * a body moving vertically with animation neither 21 nor 10: then aM is set to animation, so 5
 * with y at -3 gives 5.
 */
package com.renrorix.adventure.run.physics;

public final class StateResolver implements org.andengine.b.b.b.a_2 {

    final Player player;
    final int animation;

    public StateResolver(Player player, int animation) {
        this.player = player;
        this.animation = animation;
    }

    @Override
    public void a(org.andengine.b.b.b.b pTimerHandler) {
        if (player.body.getLinearVelocity().x != 0.0F) {
            if (player.body.getLinearVelocity().y == 0.0F) {
                player.updateAnimation();
            } else {
                player.setFallState();
            }
        } else if (animation != 21 && animation != 10) {
            if (player.body.getLinearVelocity().y == 0.0F) {
                if (player.powerLevel == 2) {
                    player.aM = 11;
                } else {
                    player.aM = 0;
                }
            } else {
                player.aM = animation;
            }
        } else if (player.powerLevel == 2) {
            player.aM = 11;
        } else {
            player.aM = 0;
        }
    }
}
