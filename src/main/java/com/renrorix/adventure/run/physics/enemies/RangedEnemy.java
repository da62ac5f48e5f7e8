/*
 * Static Actor that builds its own polygon body and stays idle until activate() switches that body
 * on. From then on, two timers registered on the enemy call the subclass's fire(). think() runs
 * the Actor logic first, then reacts to deathTileIndex and calls h(), and finally checks health.
 * The level and player passed in are kept for the enemy's lifetime.
 */
package com.renrorix.adventure.run.physics.enemies;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.renrorix.adventure.run.context.GameContext;
import com.renrorix.adventure.run.enemies.Actor;
import com.renrorix.adventure.run.level.LevelScene;
import com.renrorix.adventure.run.physics.Player;


import java.util.Random;

/**
 * 
 * A static enemy that fires once after one second and then every four
 * seconds.
 * 
 */
public abstract class RangedEnemy extends Actor {
	boolean paused = false;
	Random random = new Random();
	int direction = 1;

	private LevelScene level;
	private Player player;

	public RangedEnemy(float pX, float pY,
			org.andengine.opengl.c.c.c pTextureRegion,
			org.andengine.opengl.d.e pVertexBufferObjectManager, org.andengine.d.a.a.e pPhysicsWorld,
			BodyDef.BodyType pType, FixtureDef pFixtureDef,
			org.andengine.b.a.a_2 camera, Player player,
			LevelScene level) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager, 2, pPhysicsWorld, pType,
				pFixtureDef, camera);

		this.level = level;
		this.player = player;

		stompable = false;
		activationDistance = 800;
		// Not stompable, and it activates from 800 away.
		c(A() - 4);
	}

	@Override
	public void createBody(org.andengine.d.a.a.e pPhysicsWorld,
			FixtureDef pFixtureDef) {
		// Scale 0.5/32: for B() = 32, halfBoxWidth is 32 * 0.5 / 32 = 0.5, matching the division
		// by 32 used when bodies are placed from pixel positions.
		float boxScale = 0.5f / 32f;
		float halfBoxWidth = boxScale * B();
		float halfBoxHeight = boxScale * D();

		float x1 = -halfBoxWidth;
		// Before the stretch below, the box runs from -0.88 to +0.8 half heights, so it is lower
		// at the bottom than at the top.
		float y1 = -4.4f * halfBoxHeight / 5;
		float x2 = halfBoxWidth;
		float y2 = 4 * halfBoxHeight / 5;

		// Stretches the bottom edge: y1 becomes -4.4/5 * 5.4/5 = -0.9504 half heights. With a half
		// height of 0.5, the bottom is at -0.475 and the top at 0.4.
		y1 = y1 * 5.4f / 5;

		// The corners run counter-clockwise from the bottom right (x2, y1) up, left and down, the
		// winding Box2D expects for polygon shapes.
		Vector2[] vertices = { new Vector2(x2, y1), new Vector2(x2, y2),
				new Vector2(x1, y2), new Vector2(x1, y1) };

		// No PhysicsConnector is registered, so nothing moves the sprite with this static body.
		body = org.andengine.d.a.a.d.createPolygonBody(pPhysicsWorld, this, vertices,
				BodyDef.BodyType.StaticBody, pFixtureDef);
	}

	/**
	 * Called once by the one-shot timer and on every firing of the repeating one after activate();
	 * subclasses decide what a shot is.
	 */
	public abstract void fire();

	@Override
	public void activate() {
		body.setUserData("ground");
		// Box2D ignores inactive bodies in collisions; the body is switched on and tagged "ground"
		// here.
		body.setActive(true);

		// A one-shot timer and a repeating timer run independently. Shots fall at 1 s, then 4, 8,
		// 12 s, so the first two are only 3 s apart.
		a(new org.andengine.b.b.b.b(1, false, new org.andengine.b.b.b.a_2() {

			@Override
			public void a(org.andengine.b.b.b.b pTimerHandler) {

				fire();
			}
		}));

		a(new org.andengine.b.b.b.b(4, true, new org.andengine.b.b.b.a_2() {

			@Override
			public void a(org.andengine.b.b.b.b pTimerHandler) {

				fire();
			}
		}));
	}

	@Override
	public void think() {
		super.think();

		// Any nonzero deathTileIndex makes every later think() call e() on the leaderboard scene;
		// the null check skips this while GameContext has none.
		if (deathTileIndex != 0) {
			if (GameContext.getInstance().leaderboardScene != null) {
				GameContext.getInstance().leaderboardScene.e();
			}
		}

		// h() runs on every tick, whether or not the enemy is dying.
		h();

		// Zero or below counts, so a hit taking health from 1 to 0 leads to e() on this enemy, on
		// every tick the condition still holds.
		if (health <= 0) {
			e();
		}
	}
}
