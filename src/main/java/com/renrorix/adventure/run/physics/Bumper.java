package com.renrorix.adventure.run.physics;

import com.badlogic.gdx.physics.box2d.Body;

public abstract class Bumper extends org.andengine.c.e.a_2 {

	public Body body;
	/**
	 * The body returns to this height 0.5 s after BumperLaunchListener.c(). It stays -99 until set.
	 */
	public float floorY = -99;
	public boolean launched = false;
	
	public Bumper(float x, float y, org.andengine.opengl.c.c.c textureRegion, org.andengine.opengl.d.e vbo) {
		super(x, y, textureRegion, vbo);
		c(A()+D()/2);
	}
	
	@Override
	protected final void a(float pSecondsElapsed) {
		super.a(pSecondsElapsed);
		onTick();
	}
	
	public abstract void onTick();
	
}
