/*
 * Defines an abstract enemy with a dynamic polygon body that hops toward the level's player on a
 * repeating timer and creeps slowly between hops. activate registers the timer. Its callback picks
 * direction from the two z() values and sets velocity to (direction * 10, 10). updateMovement then
 * ends the hop once vertical velocity is zero and inAir is false. The LevelScene passed to the
 * constructor must have a player by the time the timer first fires.
 */
package com.renrorix.adventure.run.enemies;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.renrorix.adventure.run.level.LevelScene;


/**
 * 
 * Jumps toward the player at regular intervals.
 * 
 */
public abstract class ChaserEnemy extends Actor {
	/**
	 * Sign of the hop's x velocity: 1 when this z() is below the player's, otherwise -1.
	 */
	int direction = -1;
	LevelScene level;

	public ChaserEnemy(float pX, float pY,
			org.andengine.opengl.c.c.c pTextureRegion,
			org.andengine.opengl.d.e pVertexBufferObjectManager, org.andengine.d.a.a.e pPhysicsWorld,
			BodyDef.BodyType pType, FixtureDef pFixtureDef,
			org.andengine.b.a.a_2 camera, LevelScene level) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager, 1, pPhysicsWorld, pType,
				pFixtureDef, camera);

		g(0.9f);

		moveSpeed = 10f;

		this.level = level;
	}

	@Override
	public void createBody(org.andengine.d.a.a.e pPhysicsWorld,
			FixtureDef pFixtureDef) {
		float boxScale = 0.5f / 32f;
		float halfBoxWidth = boxScale * B();
		float halfBoxHeight = boxScale * D();

		// x1 is -0.6 and x2 0.7 of halfBoxWidth; the bottom is at -0.74 halfBoxHeight, y3 at 0.21,
		// and the top vertex at 2*y2/5 = 0.28 rather than y2.
		float x1 = -3f * halfBoxWidth / 5;
		float y1 = -3.7f * halfBoxHeight / 5;
		float x2 = 3.5f * halfBoxWidth / 5;
		float y2 = 3.5f * halfBoxHeight / 5;
		float y3 = 1.5f * y2 / 5;

		Vector2[] vertices = { new Vector2(x2, y1), new Vector2(x2, y3),
				new Vector2(0, 2 * y2 / 5), new Vector2(x1, y3),
				new Vector2(x1, y1) };

		body = org.andengine.d.a.a.d.createPolygonBody(pPhysicsWorld, this, vertices,
				BodyDef.BodyType.DynamicBody, pFixtureDef);

		pPhysicsWorld.registerPhysicsConnector(new org.andengine.d.a.a.b(this,
				body));
	}

	@Override
	public void activate() {
		// Lunges toward the player on a repeating timer.
		a(new org.andengine.b.b.b.b(0.5f, true, new org.andengine.b.b.b.a_2() {

			@Override
			public void a(org.andengine.b.b.b.b pTimerHandler) {
				pTimerHandler.a = 2;

				// A dead actor keeps the timer registered but no longer hops.
				if (!dead) {
					long[] frameTimes = { 0, 0, 200, 200 };

					jumping = true;

					b(frameTimes, null);

					// Equal z() values fall to -1, so a player level with the enemy is approached
					// leftward.
					if (z() < level.player.z()) {
						direction = 1;
					} else {
						direction = -1;
					}

					// Restores the hop speed that updateMovement drops to 0.001 after landing.
					moveSpeed = 10;

					body.setLinearVelocity(new Vector2(
							direction * 10,
							10));
				}
			}
		}));
	}

	@Override
	protected void updateMovement(float secondsElapsed) {
		super.updateMovement(secondsElapsed);
		
		// Once vertical movement stops, creep slowly in the facing direction.
		if (!dead && body.getLinearVelocity().y == 0
				&& !inAir) {
			// This branch runs on every grounded, vertically still update, resetting the creep
			// velocity and animation each time until the next hop.
			jumping = false;
			moveSpeed = 0.001f;

			if (X()) {
				body.setLinearVelocity(+0.001f, 0);
			} else {
				body.setLinearVelocity(-0.001f, 0);
			}
			a(new long[] { 150, 150 }, null);
		}

	}

	@Override
	public void think() {
		super.think();

		h();

		if (deathTileIndex != 0) {
			h();
			a(deathTileIndex);
		} else {

			h();
			e();
		}
	}
}
