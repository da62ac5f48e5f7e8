// Stands in for AndEngine's box2d extension PhysicsWorld: steps a real libGDX Box2D World, then runs its connectors.
package org.andengine.d.a.a;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;

import java.util.ArrayList;
import java.util.Iterator;

public class e implements org.andengine.b.b.c {
	private final World world;
	private final ArrayList<b> connectors = new ArrayList<>();

	public e(final Vector2 gravity, final boolean allowSleep) {
		world = new World(gravity, allowSleep);
	}

	/** onUpdate */
	@Override
	public void a_(final float secondsElapsed) {
		// Three position iterations are used here, where AndEngine's PhysicsWorld steps with eight
		// by default.
		world.step(secondsElapsed, 8, 3);
		for (int i = 0; i < connectors.size(); i++) {
			connectors.get(i).a_(secondsElapsed);
		}
	}

	/** reset */
	@Override
	public void b_() {
		for (final b connector : connectors) {
			connector.b_();
		}
	}

	public World getWorld() {
		return world;
	}

	public Body createBody(final BodyDef bodyDef) {
		return world.createBody(bodyDef);
	}

	public void setContactListener(final ContactListener listener) {
		world.setContactListener(listener);
	}

	/** getBodies */
	public Iterator<Body> e() {
		final Array<Body> bodies = new Array<>();
		world.getBodies(bodies);
		return bodies.iterator();
	}

	/** destroyBody; the body's connectors go with it, so none reads a freed body. */
	public void a(final Body body) {
		world.destroyBody(body);
		connectors.removeIf(connector -> connector.body == body);
	}

	/** registerPhysicsConnector */
	public void a(final b connector) {
		connectors.add(connector);
	}

	public void registerPhysicsConnector(final b connector) {
		a(connector);
	}

	/** clearPhysicsConnectors */
	public void b() {
		connectors.clear();
	}

	/** clearForces */
	public void c() {
		world.clearForces();
	}

	/** dispose */
	public void d() {
		world.dispose();
	}
}
