// Stands in for AndEngine's box2d extension PhysicsFactory: fixture defs and bodies at 32 px per metre.
package org.andengine.d.a.a;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.EdgeShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.Shape;

public final class d {
	static final float PIXELS_PER_METRE = 32;

	/** createFixtureDef(density, elasticity, friction, sensor, category, mask) */
	public static FixtureDef a(final float density, final float elasticity, final float friction, final boolean sensor, final short category, final short mask) {
		final FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.density = density;
		fixtureDef.restitution = elasticity;
		fixtureDef.friction = friction;
		fixtureDef.isSensor = sensor;
		fixtureDef.filter.categoryBits = category;
		fixtureDef.filter.maskBits = mask;
		return fixtureDef;
	}

	/** createPolygonBody: a body at the shape's centre; the vertices are in metres, relative to that centre. */
	public static Body a(final e world, final org.andengine.c.d.a_2 shape, final Vector2[] vertices, final BodyType type, final FixtureDef fixtureDef) {
		final PolygonShape polygon = new PolygonShape();
		polygon.set(vertices);
		return body(world, shape.z(), shape.A(), type, fixtureDef, polygon);
	}

	public static Body createPolygonBody(final e world, final org.andengine.c.d.a_2 shape, final Vector2[] vertices, final BodyType type, final FixtureDef fixtureDef) {
		return a(world, shape, vertices, type, fixtureDef);
	}

	/** createLineBody: a static edge from (x1, y1) to (x2, y2) in pixels, the body at the origin. */
	public static Body a(final e world, final float x1, final float y1, final float x2, final float y2, final FixtureDef fixtureDef) {
		final EdgeShape edge = new EdgeShape();
		edge.set(x1 / PIXELS_PER_METRE, y1 / PIXELS_PER_METRE, x2 / PIXELS_PER_METRE, y2 / PIXELS_PER_METRE);
		return body(world, 0, 0, BodyType.StaticBody, fixtureDef, edge);
	}

	/** createBoxBody from the shape's centre and scaled size */
	public static Body a(final e world, final org.andengine.c.d.a_2 shape, final BodyType type, final FixtureDef fixtureDef) {
		return a(world, shape.z(), shape.A(), shape.C(), shape.E(), type, fixtureDef);
	}

	/** createBoxBody(centreX, centreY, width, height) in pixels */
	public static Body a(final e world, final float x, final float y, final float width, final float height, final BodyType type, final FixtureDef fixtureDef) {
		final PolygonShape box = new PolygonShape();
		box.setAsBox(width / 2 / PIXELS_PER_METRE, height / 2 / PIXELS_PER_METRE);
		return body(world, x, y, type, fixtureDef, box);
	}

	/** createCircleBody from the shape's centre, the radius half its scaled width */
	public static Body b(final e world, final org.andengine.c.d.a_2 shape, final BodyType type, final FixtureDef fixtureDef) {
		return createCircleBody(world, shape.z(), shape.A(), shape.C() / 2, type, fixtureDef);
	}

	/** createCircleBody(centreX, centreY, radius) in pixels */
	public static Body createCircleBody(final e world, final float x, final float y, final float radius, final BodyType type, final FixtureDef fixtureDef) {
		final CircleShape circle = new CircleShape();
		circle.setRadius(radius / PIXELS_PER_METRE);
		return body(world, x, y, type, fixtureDef, circle);
	}

	private static Body body(final e world, final float x, final float y, final BodyType type, final FixtureDef fixtureDef, final Shape shape) {
		final BodyDef bodyDef = new BodyDef();
		bodyDef.type = type;
		bodyDef.position.set(x / PIXELS_PER_METRE, y / PIXELS_PER_METRE);
		final Body body = world.createBody(bodyDef);
		fixtureDef.shape = shape;
		body.createFixture(fixtureDef);
		shape.dispose();
		return body;
	}
}
