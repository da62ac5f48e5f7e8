/*
 * Defines an abstract hazard that cannot be stomped and has a static circular body. The body's
 * radius is four tenths of B(). On activation it starts a looping entity modifier built from 0.15f
 * and -20. think adds nothing beyond Actor.
 */
package com.renrorix.adventure.run.enemies;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;


/**
 * 
 * Static circular hazard that loops an entity modifier once activated.
 * 
 */
public abstract class FallingHazard extends Actor {
	public FallingHazard(float pX, float pY,
			org.andengine.opengl.c.c.c pTextureRegion,
			org.andengine.opengl.d.e pVertexBufferObjectManager, org.andengine.d.a.a.e pPhysicsWorld,
			BodyDef.BodyType pType, FixtureDef pFixtureDef,
			org.andengine.b.a.a_2 camera) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager, 1, pPhysicsWorld, pType,
				pFixtureDef, camera);

		stompable = false;
	}

	@Override
	public void createBody(org.andengine.d.a.a.e pPhysicsWorld,
			FixtureDef pFixtureDef) {
		// Radius is B() * 4 / 10; for example, 64 gives 25.6.
		body = org.andengine.d.a.a.d.createCircleBody(pPhysicsWorld,
				z(), A(), B() * 4 / 10,
				BodyDef.BodyType.StaticBody, pFixtureDef);

		pPhysicsWorld.registerPhysicsConnector(new org.andengine.d.a.a.b(this, body,
				false, false));
	}

	@Override
	public void activate() {
		a(new org.andengine.c.a.i(new org.andengine.c.a.n(0.15f, -20)));
	}

	@Override
	public void think() {
		super.think();
	}
}
