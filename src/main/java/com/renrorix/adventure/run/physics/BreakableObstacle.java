/*
 * Gives a sprite a static Box2D ground body and calls the subclass's onTick() every frame, after
 * the base update. The flags start false and lastX starts at -999.
 */
package com.renrorix.adventure.run.physics;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

public abstract class BreakableObstacle extends BaseSprite {
	public boolean hitPending;
	public Body body;
	public boolean armed;
	
	public boolean triggered;
	
	public BreakableObstacle(float pX, float pY, org.andengine.opengl.c.c.c textureRegion, org.andengine.opengl.d.e vbo, org.andengine.d.a.a.e physicsworld, 
			FixtureDef fixtureDef) {
		super(pX, pY, textureRegion, vbo);
		armed = false;
		triggered = false;
		lastX = -999;
		v();
	    body = org.andengine.d.a.a.d.a(physicsworld, this, BodyDef.BodyType.StaticBody, fixtureDef);
	    body.setUserData("ground");
	    // baseY comes from body.getPosition(), so it is in the body's world units. It is set once,
	    // at construction.
	    baseY = body.getPosition().y;
	}
	
	@Override
	protected final void a(float pSecondsElapsed) {
		super.a(pSecondsElapsed);
		onTick();
	}
	
	public abstract void onTick();
	
	public float baseY;
	int count = 0;
	public float lastX;
}
