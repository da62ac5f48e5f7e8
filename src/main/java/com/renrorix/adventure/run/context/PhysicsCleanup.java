/*
 * Runnable that passes each Box2D Body from world.e() to world.a(), catching any exception per
 * body so the loop goes on, then calls world.c(), b(), b_() and d() in that order and requests
 * garbage collection.
 */
package com.renrorix.adventure.run.context;

import com.badlogic.gdx.physics.box2d.Body;

import java.util.Iterator;

import org.andengine.d.a.a.e;

public final class PhysicsCleanup implements Runnable {

    final GameContext gameContext;
    final e world;

    public PhysicsCleanup(GameContext gameContext, e world) {
        this.gameContext = gameContext;
        this.world=world;
    }

    @Override
    public final void run() {
        Body body;
        Iterator<Body> iterator = world.e();
        while(iterator.hasNext()) {
            body = iterator.next();
            try {
                world.a(body);
            } catch (Exception ex) {
                new StringBuilder("DestroyBody exception: \n").append(ex.toString());
            }
        }

        world.c();
        world.b();
        world.b_();
        world.d();
        System.gc();
    }
}
