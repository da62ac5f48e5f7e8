// Stands in for AndEngine's box2d extension PhysicsConnector: moves a shape to its body (32 px per metre).
package org.andengine.d.a.a;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

public class b implements org.andengine.b.b.c {
	private final org.andengine.c.d.a_2 shape;
	final Body body;
	private final boolean updatePosition;
	private final boolean updateRotation;

	public b(final org.andengine.c.d.a_2 shape, final Body body) {
		this(shape, body, true, true);
	}

	public b(final org.andengine.c.d.a_2 shape, final Body body, final boolean updatePosition, final boolean updateRotation) {
		this.shape = shape;
		this.body = body;
		this.updatePosition = updatePosition;
		this.updateRotation = updateRotation;
	}

	/** onUpdate: the body's position to the shape's centre, its angle (in degrees) to the shape's rotation */
	@Override
	public void a_(final float secondsElapsed) {
		if (updatePosition) {
			final Vector2 position = body.getPosition();
			shape.b(position.x * d.PIXELS_PER_METRE, position.y * d.PIXELS_PER_METRE);
		}
		if (updateRotation) {
			shape.setRotation((float) Math.toDegrees(body.getAngle()));
		}
	}

	/** reset */
	@Override
	public void b_() {
	}
}
