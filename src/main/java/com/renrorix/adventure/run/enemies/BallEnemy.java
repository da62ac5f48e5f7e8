/*
 * Defines an abstract enemy whose body is a five-point polygon plus a circular fixture, and which
 * is given a leftward velocity when activated. createBody builds the body and connects it to the
 * sprite. activate starts the motion. think runs h() and then picks a(deathTileIndex) or e(),
 * depending on whether deathTileIndex is set.
 */
package com.renrorix.adventure.run.enemies;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;


/**
 * 
 * Rolls toward the player from the right.
 * 
 */
public abstract class BallEnemy extends Actor {
	/**
	 * Used as moveSpeed and, negated, as the x velocity in activate, so changing it affects both.
	 */
	private float speed = 4;

	public BallEnemy(float pX, float pY,
			org.andengine.opengl.c.c.c pTextureRegion,
			org.andengine.opengl.d.e pVertexBufferObjectManager, org.andengine.d.a.a.e pPhysicsWorld,
			BodyDef.BodyType pType, FixtureDef pFixtureDef,
			org.andengine.b.a.a_2 camera) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager, 1, pPhysicsWorld, pType,
				pFixtureDef, camera);

		moveSpeed = speed;
	}

	@Override
	public void createBody(org.andengine.d.a.a.e pPhysicsWorld,
			FixtureDef pFixtureDef) {
		float boxScale = 0.35f / 32f;
		float halfBoxWidth = boxScale * B();
		float halfBoxHeight = boxScale * D();

		float x1 = -halfBoxWidth;
		// y1 sits 1.3 halfBoxHeight below the origin and y2 sits 0.7 above; y3 is half of y2
		// (0.35), so the peak vertex at (0, y2) is the highest point.
		float y1 = -6.5f * halfBoxHeight / 5;
		float x2 = halfBoxWidth;
		float y2 = 3.5f * halfBoxHeight / 5;
		float y3 = 2.5f * y2 / 5;

		// Vertices run counter-clockwise from bottom right, the winding Box2D expects for polygon
		// shapes.
		Vector2[] vertices = { new Vector2(x2, y1), new Vector2(x2, y3),
				new Vector2(0, y2), new Vector2(x1, y3), new Vector2(x1, y1) };

		body = org.andengine.d.a.a.d.createPolygonBody(pPhysicsWorld, this, vertices,
				BodyDef.BodyType.StaticBody, pFixtureDef);

		pPhysicsWorld.registerPhysicsConnector(new org.andengine.d.a.a.b(this,
				body));

		// The caller's FixtureDef is reused and changed: its shape becomes this 0.5-radius circle
		// offset 0.3 below the origin, and isSensor is forced false.
		CircleShape shape = new CircleShape();
		shape.setRadius(0.5f);
		shape.setPosition(new Vector2(0, -0.3f));
		pFixtureDef.shape = shape;

		pFixtureDef.isSensor = false;

		body.createFixture(pFixtureDef);

		// Box2D copies the shape into the fixture, so the native circle can be freed once
		// createFixture returns.
		shape.dispose();
	}

	@Override
	public void activate() {
		body.setLinearVelocity(new Vector2(-speed, 0));
		a(150L);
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
