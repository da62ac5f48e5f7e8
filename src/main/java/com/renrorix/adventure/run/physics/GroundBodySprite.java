/*
 * Builds a sprite and a Box2D body of the caller's type and fixture in one step. It tags the body
 * "ground" so contact code can recognise it, and registers an org.andengine.d.a.a.b linking sprite
 * and body with the physics world. Subclasses supply checkPlayerContact, which the update override
 * calls on every tick after the base update.
 */
package com.renrorix.adventure.run.physics;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

/**
 * Sprite on a "ground" body of the given type, kept in place by a connector. checkPlayerContact
 * runs every frame.
 */
public abstract class GroundBodySprite extends org.andengine.c.e.e {
	public Body body;

	public GroundBodySprite(float pX, float pY, org.andengine.opengl.c.c.c pTextureRegion, org.andengine.opengl.d.e pVertexBufferObjectManager,
			org.andengine.d.a.a.e pPhysicsWorld, BodyDef.BodyType pBodyType, FixtureDef pFixtureDef, org.andengine.b.a.a_2 camera,
			int n, Player player, float f, int depth) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		body = org.andengine.d.a.a.d.a(pPhysicsWorld, this, pBodyType, pFixtureDef);
		// The tag is set before the connector is registered, so the body carries it from its first
		// physics step.
		body.setUserData("ground");
		pPhysicsWorld.a(new org.andengine.d.a.a.b(this, body));
	}

	public abstract void checkPlayerContact();

	@Override
	protected void a(float pSecondsElapsed) {
		super.a(pSecondsElapsed);
		// Runs only after super.a(pSecondsElapsed) returns, so the subclass check sees the state
		// left by the base update of the same tick.
		checkPlayerContact();
	}
}
