/*
 * Drives a rolling enemy whose Box2D body is a five-point polygon plus a circle fixture below its
 * center. start moves the body at speedX and loops four animation frames. Each update, once phase
 * is 1 and stage is 0, the first pass halts the body, saves its horizontal speed and sets a
 * 4-second timer that raises phase and calls start again. Later passes alternate between reset,
 * which sets the speed from speedScale and direction and reapplies the collision filter, and
 * zeroing the speed.
 */
package com.renrorix.adventure.run.enemies;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.FixtureDef;

public abstract class RollingEnemy extends Actor
{
	/**
	 * Negative, so the enemy starts moving toward lower x at 3 units per second.
	 */
	private float initialSpeed = -3;
	private float speedX = initialSpeed;
	
	// collision variables
	short maskBits = 459;
	short categoryBits = 256;
		
	/**
	 * Creates a rolling enemy with a physics body
	 * @param pX X position
	 * @param pY Y position
	 * @param pTextureRegion texture region
	 * @param pVertexBufferObjectManager buffer manager
	 * @param pPhysicsWorld physics world
	 * @param pBodyType body type
	 * @param pFixtureDef fixture definiton
	 * @param camera the camera
	 */
	public RollingEnemy(float pX, float pY, org.andengine.opengl.c.c.c pTextureRegion, org.andengine.opengl.d.e pVertexBufferObjectManager, org.andengine.d.a.a.e pPhysicsWorld, BodyDef.BodyType pBodyType, FixtureDef pFixtureDef, org.andengine.b.a.a_2 camera) 
	{
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager, 2, pPhysicsWorld, pBodyType, pFixtureDef, camera);
		
		// With speedX at -3 this gives a resumeSpeed of 3.
		this.resumeSpeed = -this.speedX;
		
		initialized = true;
	}

	@Override
	public final void createBody(org.andengine.d.a.a.e pPhysicsWorld, FixtureDef pFixtureDef) 
	{

		// initialize five entries for the edge, given in counter-clockwise order
		float hWidth = (float)(B()) * .48F / 32F;
		// Pixel sizes are divided by 32 to get world units; a 64-pixel-wide sprite gives hWidth 64
		// * .48 / 32 = 0.96.
		float hHeight = (float)(D()) * .48F / 32F;
		float feetY = hHeight * 3F / 5F;
		float crotchY = -hHeight * 3.8F / 5F;
		float rightFootX = hWidth * 4F / 5F;
		float leftFootX = -hWidth * 4.5F / 5F;
		
		com.badlogic.gdx.math.Vector2[] edges = new com.badlogic.gdx.math.Vector2[5];
		edges[0] = new com.badlogic.gdx.math.Vector2(rightFootX, crotchY);
		edges[1] = new com.badlogic.gdx.math.Vector2(rightFootX, feetY * 3F / 5F);
		// The middle point sits at x 0, so the outline peaks at its center.
		edges[2] = new com.badlogic.gdx.math.Vector2(0F, feetY);
		edges[3] = new com.badlogic.gdx.math.Vector2(leftFootX, feetY * 3F / 5F);
		edges[4] = new com.badlogic.gdx.math.Vector2(leftFootX, crotchY);
		
		// create the body based on the edge points
		body = org.andengine.d.a.a.d.a(pPhysicsWorld, this, edges, BodyDef.BodyType.StaticBody, pFixtureDef);
		pPhysicsWorld.a(new org.andengine.d.a.a.b(this, body));
		
		// create circle to roll w/
		CircleShape cs = new CircleShape();
		cs.setRadius(.5f);
		cs.setPosition(new com.badlogic.gdx.math.Vector2(0, -.34F));
		// This changes the caller's FixtureDef, whose shape is now this circle and which is no
		// longer a sensor.
		pFixtureDef.shape = cs;
		pFixtureDef.isSensor = false;
		body.createFixture(pFixtureDef);
		
		// createFixture copies the shape, so the native circle can be freed here.
		cs.dispose();
	}

	@Override
	public final void start()
	{
		body.setActive(true);
		body.setLinearVelocity(new com.badlogic.gdx.math.Vector2(speedX, 0));
		
		long[] frameDurations = new long[] {200, 200, 200, 200};
		a(frameDurations, null);
	}	
	
	@Override
	public final void update() {
		super.update();

		if (phase > 1) {
			stopMovement();
		}
		
		if (phase == 1 && stage == 0) {
			if (turnIndex != pathSize() - 1) {
				turning = true;
				// stop in place but save velocity for later
				speedX = body.getLinearVelocity().x;
				// Only horizontal motion stops; the vertical velocity is kept.
				body.setLinearVelocity(0, body.getLinearVelocity().y);
				
				walking = false;
				
				// only turn around once
				turnIndex = pathSize() - 1; 
				
				// start the timer
				a(new org.andengine.b.b.b.b(4f, new org.andengine.b.b.b.a_2() 
				{
					@Override
					public final void a(org.andengine.b.b.b.b pTimerHandler) 
					{
						// The timer can fire after the enemy died, so nothing is restarted then.
						if (dead == true) { return; }
						
						// Raising phase past 1 stops this turn branch from running again, and
						// start reapplies the saved speedX.
						phase += 1;
							
						start();
						
						turning = false;
					}
				}));
			} else {
				if (resetReady == false) {
					reset();
				} else {
					// Reached on the update after reset set resetReady, so reset and this zeroing
					// take turns.
					speedX = 0;
					resumeSpeed = speedX;
					
					body.setActive(false);
					body.setLinearVelocity(new com.badlogic.gdx.math.Vector2(speedX, 0));
					
					resetReady = false;
					
					body.setActive(true);
				}
				
			}
		} else if (stage != 0) {
			stopMovement();
			onStage(stage);
		}
	}
	
	@Override
	public final void reset() {
		super.reset();
		
		Q();

		turning = false;

		body.setActive(true);
		// For example, speedScale 3 and direction -1 give a speedX of -3.
		speedX = speedScale * direction;
		resumeSpeed = -direction;

		body.setLinearVelocity(new com.badlogic.gdx.math.Vector2(speedX, 0));
		
		// The first fixture's filter is copied to every fixture, the circle included.
		Filter filter = body.getFixtureList().get(0).getFilterData();
		filter.maskBits = maskBits;
		filter.categoryBits = categoryBits;
		for (int i = 0; i < body.getFixtureList().size; i++) {
			body.getFixtureList().get(i).setFilterData(filter);
		}
		
		resetReady = true;
	}
}
