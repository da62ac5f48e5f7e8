/*
 * Defines an abstract enemy that leaps upward toward the player once activate sets triggered. The
 * player is fetched from GameContext on the first live update. leapState, peakY and canLeap
 * together gate repeat leaps: a new leap needs A() to fall more than 50 below the recorded peak.
 * The exception is when A() is under 64 + D()/2, which triggers a leap regardless.
 */
package com.renrorix.adventure.run.enemies;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.renrorix.adventure.run.context.GameContext;
import com.renrorix.adventure.run.physics.Player;


/**
 * 
 * Leaps toward the player once activated.
 * 
 */
public abstract class LeapingEnemy extends Actor {
	boolean triggered;
	float speed = 3.5f;
	Player player;
	boolean canLeap = true;
	/**
	 * A() at the first falling update after a leap; measured against A() to re-enable canLeap.
	 */
	float peakY;

	public LeapingEnemy(float pX, float pY,
			org.andengine.opengl.c.c.c pTextureRegion,
			org.andengine.opengl.d.e pVertexBufferObjectManager, org.andengine.d.a.a.e pPhysicsWorld,
			BodyDef.BodyType pType, FixtureDef pFixtureDef,
			org.andengine.b.a.a_2 camera) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager, 1, pPhysicsWorld, pType,
				pFixtureDef, camera);
	}

	@Override
	public void createBody(org.andengine.d.a.a.e pPhysicsWorld, FixtureDef pFixtureDef) {
		float boxScale = 0.48f / 32f;
		float halfBoxWidth = boxScale * B();
		float halfBoxHeight = boxScale * D();

		// The bottom edge is at -0.3 halfBoxHeight, the sides at ±0.6 halfBoxWidth, the shoulders
		// at 0, and the apex at a full halfBoxHeight.
		float y1 = -1.5f * halfBoxHeight / 5;
		float x1 = -3f * halfBoxWidth / 5;
		float x2 = 3f * halfBoxWidth / 5;
		float y2 = 1 * 0;
		float y3 = 1 * halfBoxHeight;

		Vector2[] vertices = { new Vector2(x2, y1), new Vector2(x2, y2),
				new Vector2(0, y3), new Vector2(x1, y2), new Vector2(x1, y1) };

		body = org.andengine.d.a.a.d.createPolygonBody(pPhysicsWorld, this, vertices,
				BodyDef.BodyType.StaticBody, pFixtureDef);

		pPhysicsWorld.registerPhysicsConnector(new org.andengine.d.a.a.b(this,
				body));
	}

	/**
	 * Enables leaping toward the player.
	 */
	@Override
	public void activate() {
		triggered = true;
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

	@Override
	protected void updateMovement(float secondsElapsed) {
		super.updateMovement(secondsElapsed);

		if (!dead)
		{
			if (player == null)
			{
				// Fetched here, not in the constructor, so the level scene's player must exist by
				// the first live update.
				player = GameContext.getInstance()
						.levelScene.player;
			}
	
			if (triggered) {
	
				if (body.getLinearVelocity().y < 0) {
					// leapState is 1 only right after a leap. The first falling update records
					// peakY and clears it, so peakY is set once per leap.
					if (leapState == 1) {
						peakY = A();
						leapState = 0;
					}
	
					// While falling, x speed is held near zero with a sign chosen by X(), and y
					// speed is scaled by 0.9 each update, slowing the descent.
					if (X()) {
						body.setLinearVelocity(0.000001f,
								body.getLinearVelocity().y * 0.9f);
					} else {
						body.setLinearVelocity(-0.000001f,
								body.getLinearVelocity().y * 0.9f);
					}
	
					// Leaping is allowed again only after A() has fallen more than 50 below
					// peakY.
					if (peakY - A() > 50)
	
					{
						canLeap = true;
					}
				}
	
				// Leaps when A() is more than 128 below the player's, under 400 and canLeap is
				// set, or whenever A() is under 64 + D()/2.
				if ((A() < player.A() - 128 && A() < 400 && canLeap)
						|| A() < 64 + D() / 2) {
	
					// No leap is started once the level player's gameOver is set.
					if (!GameContext.getInstance().levelScene.player.gameOver) {
	
						double xDistance = Math.abs(player.z() - z());
	
						// Distance is capped at 250 and scaled so 250 maps to 11; a gap of 100
						// gives 4.4.
						if (xDistance > 250) {
							xDistance = 250;
						}
	
						float xSpeed = (float) (xDistance * 11 / 250);
	
						if (z() < player.z()) {
							body.setLinearVelocity(xSpeed, 21);
							// Vertical launch speed is fixed at 21; leapState 1 arms the peak
							// record in the falling branch.
							leapState = 1;
						} else {
							body.setLinearVelocity(-xSpeed, 21);
							leapState = 1;
						}
						canLeap = false;
					}
				}
			}
		}
	}
}
