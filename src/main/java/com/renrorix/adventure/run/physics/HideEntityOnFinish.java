/*
 * Listener whose entity callback calls b(false) on the entity passed to the constructor; its
 * data-only callback is empty.
 */
package com.renrorix.adventure.run.physics;

public final class HideEntityOnFinish implements org.andengine.c.a.h.a_2 {

    final Player player;
    final org.andengine.c.e.e entity;

    public HideEntityOnFinish(Player player, org.andengine.c.e.e entity) {
        this.player = player;
        this.entity = entity;
    }

    @Override
    public void a(Object pUserData) {
    }

    @Override
    public void a(org.andengine.g.g.g pEntity, Object pUserData) {
        entity.b(false);
    }
}
