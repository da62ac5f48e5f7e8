/*
 * Defines an abstract harmless platform with a kinematic body that, once activated, loops up and
 * down between A() and A() + 20, taking one second each way. The bounds are fixed from A() at the
 * moment activate runs. think runs h(), calls e() on levelScene5 when it exists, and plays a
 * five-frame animation. That animation's finish callback calls b(false) and e().
 */
package com.renrorix.adventure.run.enemies;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.renrorix.adventure.run.context.GameContext;


/**
 * 
 * Platform that moves up and down.
 * 
 */
public abstract class PatrolPlatform extends Actor {
	float speed = 3.5f;

	public PatrolPlatform(float pX, float pY,
			org.andengine.opengl.c.c.c pTextureRegion,
			org.andengine.opengl.d.e pVertexBufferObjectManager, org.andengine.d.a.a.e pPhysicsWorld,
			BodyDef.BodyType pType, FixtureDef pFixtureDef,
			org.andengine.b.a.a_2 camera) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager, 1, pPhysicsWorld, pType,
				pFixtureDef, camera);

		harmful = false;
	}

	@Override
	public void createBody(org.andengine.d.a.a.e pPhysicsWorld,
			FixtureDef pFixtureDef) {
		// Unlike the other actors here, no physics connector is registered for this body.
		body = org.andengine.d.a.a.d.b(pPhysicsWorld, this,
				BodyDef.BodyType.KinematicBody, pFixtureDef);
	}

	/**
	 * Starts the looping up-and-down movement.
	 */
	@Override
	public void activate() {
		a(new org.andengine.c.a.i(new org.andengine.c.a.p(
				new org.andengine.c.a.l(1.0f, A(), A() + 20),
				new org.andengine.c.a.l(1.0f, A() + 20, A()))));
	}

	@Override
	public void think() {
		super.think();

		h();

		// The first frame lasts 0 ms, so the four 100 ms frames make up the 400 ms run.
		long[] frameTimes = { 0, 100, 100, 100, 100 };

		// levelScene5 may be null; it is only touched when present.
		if (GameContext.getInstance().levelScene5 != null) {
			GameContext.getInstance().levelScene5.e();
		}

		b(frameTimes, new org.andengine.c.e.a_2.a_3() {

			@Override
			public void a() {
			}

			@Override
			public void b() {
			}

			@Override
			public void a(int pNewFrameIndex) {
			}

			// Only the finish callback acts; the start, loop and frame-change callbacks are empty.
			@Override
			public void c() {
				PatrolPlatform.this.b(false);
				e();
			}
		});
	}
}
