package com.renrorix.adventure.run.enemies;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import java.util.Random;

/**
 * Abstract enemy that bobs up and down on a looping modifier while its body follows the sprite,
 * until phase 1 makes the body dynamic.
 */
public abstract class FlyingEnemy extends Actor
{
	private boolean hasFlown = false;
	
	// collision variables
	short maskBits = 459;
	short categoryBits = 256;
		
	// line drawn above the enemy
	public org.andengine.c.b.a_2 threadLine;
	
	/**
	 * Creates a flying enemy with a physics body
	 * @param pX X position
	 * @param pY Y position
	 * @param pTextureRegion texture region
	 * @param pVertexBufferObjectManager buffer manager
	 * @param pPhysicsWorld physics world
	 * @param pBodyType body type
	 * @param pFixtureDef fixture definiton
	 * @param camera the camera
	 * @param grayThread whether the line is drawn gray instead of the default color
	 */
	public FlyingEnemy(float pX, float pY, org.andengine.opengl.c.c.c pTextureRegion, org.andengine.opengl.d.e pVertexBufferObjectManager, org.andengine.d.a.a.e pPhysicsWorld, BodyDef.BodyType pBodyType, FixtureDef pFixtureDef, org.andengine.b.a.a_2 camera, boolean grayThread) 
	{
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager, 2, pPhysicsWorld, pBodyType, pFixtureDef, camera);

		// line from the enemy up past the top of the screen
		threadLine = new org.andengine.c.b.a_2(B() / 2F, D() * .85F, 
		B() / 2F, D() + 700F, 2F, pVertexBufferObjectManager);
		
		if (grayThread) {
			// The same value on all three channels gives the gray used when grayThread is true.
			threadLine.a(0.7647059F, 0.7647059F, 0.7647059F);
		} else {
			threadLine.a(org.andengine.g.a.c.a_2.b_3);
		}

		c(threadLine);
	}

	@Override
	public final void createBody(org.andengine.d.a.a.e pPhysicsWorld, FixtureDef pFixtureDef) 
	{

		// initialize four entries for the edge, given in counter-clockwise order
		float hWidth = (float)(B()) * .7F / 32F;
		float hHeight = (float)(D()) * .48F / 32F;
		float feetY = hHeight * 4F / 5F;
		float crotchY = -hHeight * 3.5F / 5F;
		float rightFootX = hWidth * 3.5F / 5F;
		float leftFootX = -hWidth * 3.5F / 5F;
		
		com.badlogic.gdx.math.Vector2[] edges = new com.badlogic.gdx.math.Vector2[4];
		edges[0] = new com.badlogic.gdx.math.Vector2(rightFootX, crotchY * 4.5F / 5F);
		edges[1] = new com.badlogic.gdx.math.Vector2(rightFootX, feetY);
		edges[2] = new com.badlogic.gdx.math.Vector2(leftFootX, feetY);
		edges[3] = new com.badlogic.gdx.math.Vector2(leftFootX, crotchY * 4.5F / 5F);
		
		// create the body based on the edge points
		body = org.andengine.d.a.a.d.a(pPhysicsWorld, this, edges, BodyDef.BodyType.StaticBody, pFixtureDef);
		pPhysicsWorld.a(new org.andengine.d.a.a.b(this, body, true, true));	
	}

	@Override
	public final void start() {
		// animate
		long[] durations = {150, 150, 0};
		a(durations, null);
		
		
		// random vertical wandering
		Random rand = new Random();
		
		float topLimit = 704F;
		
		// nextInt throws IllegalArgumentException unless width is positive, so A() must stay below
		// 664.
		int width = (int)(topLimit - A()) - 40;
		int greatestStartSide = rand.nextInt(width);
		int greatestWidth = 240;
		
		// The offset is raised to at least 240 px.
		if (greatestStartSide < greatestWidth) {
			greatestStartSide = greatestWidth;
		}
		
		// The cap runs after the minimum and wins over it. With A() = 400 and D() = 64 the offset
		// is capped at 704 - 400 - 32 = 272.
		if (A() + D() / 2F + greatestStartSide > topLimit) {
			greatestStartSide = (int)(topLimit - A() - D() / 2F);
		}
		
		// move up by the offset and back down again, looping
		float startY = A();
		float endY = A() + greatestStartSide;
		// Each leg lasts between 1.5 and 2.5 seconds.
		float duration = rand.nextFloat() + 1.5F;
		
		a(new org.andengine.c.a.i(new org.andengine.c.a.p(
		new org.andengine.c.a.l(duration, startY, endY), new org.andengine.c.a.l(duration, endY, startY))));
	}

	@Override
	protected final void a(float dt) {
		super.a(dt);
		
		if (dead == false) {
			// keep the body at the sprite's position
			body.setTransform(this.z() / 32F, this.A() / 32F, 0);
		}
	}
	
	@Override
	public final void update() {
		super.update();
		
		// Movement is stopped on every update, whatever the phase.
		stopMovement();
		
		if (phase == 1) {
			// In phase 1 the filter is shared across all fixtures and the thread line is hidden.
			Filter filter = body.getFixtureList().get(0).getFilterData();
			filter.maskBits = maskBits;
			filter.categoryBits = categoryBits;
			for (int i = 0; i < body.getFixtureList().size; i++) {
				body.getFixtureList().get(i).setFilterData(filter);
			}
			
			threadLine.b(false);
			threadLine.a(0, 0, 0, 0);
			threadLine.R();
			threadLine.Q();
			
			R();
			// The body is moved to the sprite's position before it becomes dynamic.
			body.setTransform(this.z() / 32F, this.A() / 32F, 0);
			body.setType(BodyDef.BodyType.DynamicBody);
			
			// Clearing stage keeps the phase <= 0 branch from calling onStage later.
			stage = 0;
		} else if (phase <= 0) {
			if (stage != 0) {
				onStage(stage);
			} else {
				idle();
			}
		}
	}
	
	@Override
	public final void onStage(int stage) {
		super.onStage(stage);

		threadLine.h(0);
	}
}
