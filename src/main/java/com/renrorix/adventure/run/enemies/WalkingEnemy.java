/*
 * Gives walkers their body and their reaction to hits. createBody builds a five-point outline plus
 * a circle fixture on one body. start() sets the speedX velocity and a three-frame loop, and
 * update() runs after Actor.hit or destroy. On the first stomp (phase 1) the walker saves its
 * velocity and stands still; when the 4f handler fires, it raises phase to 2 and calls start()
 * again. A later stomp stops it for good, and a non-stomp defeat (stage != 0) stops it and calls
 * onStage.
 */
package com.renrorix.adventure.run.enemies;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.FixtureDef;

/**
 * Abstract enemy that walks on a circle fixture, pauses once at the end of its path, then resumes.
 */
public abstract class WalkingEnemy extends Actor
{
	private float initialSpeed = -4;
	/**
	 * Depends on initialSpeed being declared above, so it starts at -4.
	 */
	private float speedX = initialSpeed;
	
	// collision variables
	short maskBits;
	short categoryBits;
		
	/**
	 * Creates a walking enemy with a physics body
	 * @param pX X position
	 * @param pY Y position
	 * @param pTextureRegion texture region
	 * @param pVertexBufferObjectManager buffer manager
	 * @param pPhysicsWorld physics world
	 * @param pBodyType body type
	 * @param pFixtureDef fixture definiton
	 * @param camera the camera
	 */
	public WalkingEnemy(float pX, float pY, org.andengine.opengl.c.c.c pTextureRegion, org.andengine.opengl.d.e pVertexBufferObjectManager, org.andengine.d.a.a.e pPhysicsWorld, BodyDef.BodyType pBodyType, FixtureDef pFixtureDef, org.andengine.b.a.a_2 camera) 
	{
		// Every walker starts with health 2: the first stomp only pauses it, and the second kills
		// it.
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager, 2, pPhysicsWorld, pBodyType, pFixtureDef, camera);

		g(1.1f);

		// The mask and category stay 0 until these lines run, which is after super() returns.
		maskBits = 459;
		categoryBits = 256;
		
		// resumeSpeed begins at 4, the opposite of speedX.
		this.resumeSpeed = -this.speedX;
		
		initialized = true;
	}

	@Override
	public final void createBody(org.andengine.d.a.a.e pPhysicsWorld, FixtureDef pFixtureDef) 
	{

		// initialize five entries for the edge, given in counter-clockwise order
		float hWidth = (float)(B()) * .48F / 32F;
		// A 64 px wide sprite gives hWidth = 64 * .48 / 32 = 0.96, so the right foot sits at
		// 0.768.
		float hHeight = (float)(D()) * .48F / 32F;
		// For a 64 px tall sprite, hHeight is 0.96, so feetY is about 0.653 and the side points
		// sit at about 0.392. The left foot is at -0.864, a little wider than the right.
		float feetY = hHeight * 3.4F / 5F;
		// Unlike the rolling outline, the bottom edge uses the full half height.
		float crotchY = -hHeight;
		float rightFootX = hWidth * 4F / 5F;
		float leftFootX = -hWidth * 4.5F / 5F;
		
		// Going right-bottom, right side, top, left side and left-bottom, the points form a
		// pentagon with a flat base at -hHeight and a peak at feetY.
		com.badlogic.gdx.math.Vector2[] edges = new com.badlogic.gdx.math.Vector2[5];
		edges[0] = new com.badlogic.gdx.math.Vector2(rightFootX, crotchY);
		edges[1] = new com.badlogic.gdx.math.Vector2(rightFootX, feetY * 3F / 5F);
		edges[2] = new com.badlogic.gdx.math.Vector2(0F, feetY);
		edges[3] = new com.badlogic.gdx.math.Vector2(leftFootX, feetY * 3F / 5F);
		edges[4] = new com.badlogic.gdx.math.Vector2(leftFootX, crotchY);
		
		// create the body based on the edge points
		body = org.andengine.d.a.a.d.a(pPhysicsWorld, this, edges, BodyDef.BodyType.StaticBody, pFixtureDef);
		pPhysicsWorld.a(new org.andengine.d.a.a.b(this, body));
		
		// create circle to walk w/
		CircleShape cs = new CircleShape();
		cs.setRadius(.5f);
		// The circle is centred .1 below the origin, so its bottom reaches -0.6.
		cs.setPosition(new com.badlogic.gdx.math.Vector2(0, -.1f));
		// The circle is added with the same FixtureDef as the outline. Only its shape and isSensor
		// are changed first, so both fixtures share the other settings of the definition passed
		// in.
		pFixtureDef.shape = cs;
		pFixtureDef.isSensor = false;
		body.createFixture(pFixtureDef);
		
		// Must follow createFixture, which keeps its own copy of the shape.
		cs.dispose();
	}

	@Override
	public final void start()
	{
		body.setActive(true);
		// On the first start speedX is -4. After the pause it is the x velocity that update()
		// saved, so the walker resumes the way it was going.
		body.setLinearVelocity(new com.badlogic.gdx.math.Vector2(speedX, 0));

		long[] frameDurations = new long[] {200, 200, 200};
		a(frameDurations, null);	
	}
	
	@Override
	public final void update() {
		super.update();

		// phase above 1 means a hit after the pause began. A second stomp during the pause makes
		// phase 2, and one after it makes phase 3; either way, movement stops.
		if (phase > 1) {
			stopMovement();
		}
		
		if (phase == 1 && stage == 0) {
			// Because turnIndex is set to the last index below, the pause happens only once.
			if (turnIndex != pathSize() - 1) {
				turning = true;
				
				// stop in place but save velocity for later
				speedX = body.getLinearVelocity().x;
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
						// If the walker was killed during the pause, the callback returns before
						// raising phase and calling start(), so a dead walker is never set moving
						// again.
						if (dead == true) { return; }
						
						// phase becomes 2, so any later hit finds phase > 1 and stops the walker.
						phase += 1;
							
						start();
						
						turning = false;
					}
				}));
			} else {
				// reset() and the zeroing branch take turns on successive updates through
				// resetReady.
				if (resetReady == false) {
					reset();
				} else {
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
		// The speed scales with speedScale, while resumeSpeed below is just -direction.
		speedX = speedScale * direction;
		resumeSpeed = -direction;

		body.setLinearVelocity(new com.badlogic.gdx.math.Vector2(speedX, 0));
		
		// Every fixture receives the first fixture's filter with category 256 and mask 459.
		Filter filter = body.getFixtureList().get(0).getFilterData();
		filter.maskBits = maskBits;
		filter.categoryBits = categoryBits;
		for (int i = 0; i < body.getFixtureList().size; i++) {
			body.getFixtureList().get(i).setFilterData(filter);
		}
		
		resetReady = true;
	}
}
