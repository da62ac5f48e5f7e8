/*
 * The body's type is the only state here. It is kinematic for the first 0.5 s, moving at the
 * upward speed set in the constructor, and dynamic after the timer fires. The update override
 * branches on that type and then always calls the subclass's checkCollected.
 */
package com.renrorix.adventure.run.physics.pickups;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.renrorix.adventure.run.context.GameContext;

/**
 * Mushroom with a body: it rises out of the block by its own height in 0.5 s, then falls under
 * gravity and slides right at 3. Checked against the player every frame until collect() removes it.
 */
public abstract class MushroomPickupSprite extends org.andengine.c.e.a_2 {
	public Body body;

	public MushroomPickupSprite(float pX, float pY, org.andengine.opengl.c.c.b pTextureRegion, org.andengine.opengl.d.e pVertexBufferObjectManager,
			org.andengine.d.a.a.e pPhysicsWorld, FixtureDef pFixtureDef) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		body = org.andengine.d.a.a.d.a(pPhysicsWorld, this, BodyDef.BodyType.KinematicBody, pFixtureDef);
		// Fixed rotation keeps Box2D from turning the body once it is dynamic and sliding against
		// blocks.
		body.setFixedRotation(true);
		// Speed D() / 32 / 0.5 covers D() / 32 units in 0.5 s. Example: D() = 32 gives 2 units per
		// second, so the body rises 1 unit by the time the timer fires.
		body.setLinearVelocity(0, D() / 32f / 0.5f);
		pPhysicsWorld.a(new org.andengine.d.a.a.b(this, body, true, false));
		a(new org.andengine.b.b.b.b(0.5f, new org.andengine.b.b.b.a_2() {
			@Override
			public void a(org.andengine.b.b.b.b pTimerHandler) {
				// From here Box2D applies gravity, and the update override starts forcing the x
				// speed.
				body.setType(BodyDef.BodyType.DynamicBody);
			}
		}));
	}

	public abstract void checkCollected();

	/**
	 * Hides it and stops its body at once and detaches it on the next update.
	 */
	public void collect() {
		b(false);
		// The body leaves the simulation at once, while the sprite's own N() waits for the queued
		// Runnable.
		body.setActive(false);
		GameContext.getInstance().engine.a(new Runnable() {
			@Override
			public void run() {
				N();
			}
		});
	}

	@Override
	protected void a(float pSecondsElapsed) {
		super.a(pSecondsElapsed);
		// Skipped during the kinematic rise, so the constructor's velocity stays untouched.
		// Afterwards the y part is read back, keeping gravity's effect while x is pinned to 3.
		if (body.getType() == BodyDef.BodyType.DynamicBody) {
			body.setLinearVelocity(3, body.getLinearVelocity().y);
		}
		checkCollected();
	}
}
