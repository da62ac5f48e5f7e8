/*
 * Defines an abstract hazard that is given a leftward velocity and a four-frame animation when
 * activated. Each movement update compares z() with GameContext's screenScale. Once z() is below
 * it, b(false) and e() run. think then runs h() and picks a(deathTileIndex) or e().
 */
package com.renrorix.adventure.run.enemies;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.renrorix.adventure.run.context.GameContext;


/**
 * 
 * Hazard that scrolls to the left and is removed once it passes the left
 * bound.
 * 
 */
public abstract class ScrollingHazard extends Actor {
	float speed = 3.5f;

	public ScrollingHazard(float pX, float pY,
			org.andengine.opengl.c.c.c pTextureRegion,
			org.andengine.opengl.d.e pVertexBufferObjectManager, org.andengine.d.a.a.e pPhysicsWorld,
			BodyDef.BodyType pType, FixtureDef pFixtureDef,
			org.andengine.b.a.a_2 camera) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager, 1, pPhysicsWorld, pType,
				pFixtureDef, camera);

		d(true);

		moveSpeed = speed;
	}

	@Override
	public void createBody(org.andengine.d.a.a.e pPhysicsWorld,
			FixtureDef pFixtureDef) {
		body = org.andengine.d.a.a.d.b(pPhysicsWorld, this,
				BodyDef.BodyType.StaticBody, pFixtureDef);

		pPhysicsWorld.registerPhysicsConnector(new org.andengine.d.a.a.b(this,
				body));
	}

	@Override
	public void activate() {
		body.setLinearVelocity(new Vector2(-speed, 0));
		// Four frames of 100 ms each, then a final frame of 0 ms.
		long[] frameTimes = { 100, 100, 100, 100, 0 };

		a(frameTimes, null);
	}

	@Override
	protected void updateMovement(float secondsElapsed) {
		super.updateMovement(secondsElapsed);

		// The check repeats every update, so b(false) and e() are called again on each step while
		// z() stays below screenScale.
		if (z() < GameContext.getInstance().screenScale) {
			b(false);
			e();
		}
	}

	@Override
	public void think() {
		super.think();

		if (deathTileIndex != 0) {
			h();
			a(deathTileIndex);
		} else {
			h();
			e();
		}
	}
}
