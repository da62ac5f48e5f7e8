/*
 * Runs each enemy's life frame by frame from a(). Until the player's z() comes within
 * activationDistance of its own, the actor does nothing. Then its body gets the stored type and
 * activate() runs once. After that, each frame calls the subclass hooks updateMovement and
 * updateState, then, unless a stomp grace period is running, scans the world's contacts for a
 * touch with the player. hit() and destroy() lower health, call kill() at zero, and then call the
 * update() and think() hooks. kill() marks the actor dead at once, and a delayed callback calls
 * e() to take it off. Subclasses must set body in createBody, which runs inside this constructor
 * before their own field initialisers.
 */
package com.renrorix.adventure.run.enemies;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.renrorix.adventure.run.context.GameContext;
import com.renrorix.adventure.run.levelend.SaveData;
import com.renrorix.adventure.run.physics.Player;

/**
 * Base of every enemy: an animated sprite with a Box2D body built by createBody. It wakes up
 * (takes the body type given to the constructor, then activate()) once the player comes within
 * activationDistance, and from then on steps itself each frame: updateMovement, updateState and
 * the touches with the player (a stomp from above hits a stompable actor, any other touch hurts
 * the player when harmful).
 */
public abstract class Actor extends org.andengine.c.e.a_2 {
	public Body body;
	public int health;
	public boolean dead, dying, active;
	/** Tile shown after death; 0 = none. */
	public int deathTileIndex;
	public float moveSpeed;
	public boolean jumping, inAir;
	public boolean stompable = true, harmful = true;
	public float activationDistance = 1000;
	/** Hits taken (update() reacts to it); stage != 0 marks a defeat that is not a stomp. */
	public int phase, stage;
	/** Hits a boss can still take. */
	public int hitsLeft;
	public int turnIndex, leapState, cooldownFrames, heading;
	public boolean turning, walking, resetReady, initialized, charging, frozen, flashing, moving;
	public float resumeSpeed, speedScale = 4;
	public int direction = -1;
	protected final org.andengine.d.a.a.e physicsWorld;
	private final BodyType bodyType;
	private long[] frames;
	private float graceTime;

	public Actor(float pX, float pY, org.andengine.opengl.c.c.c pTextureRegion, org.andengine.opengl.d.e pVertexBufferObjectManager, int health,
			org.andengine.d.a.a.e pPhysicsWorld, BodyType pBodyType, FixtureDef pFixtureDef, org.andengine.b.a.a_2 camera) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		this.health = health;
		this.physicsWorld = pPhysicsWorld;
		this.bodyType = pBodyType;
		// createBody runs from here, so an override sees its subclass fields still at their Java
		// defaults (a WalkingEnemy's speedX is 0 at this point, not -4).
		createBody(pPhysicsWorld, pFixtureDef);
		// AbstractEnemy builds (and tags) its body in its own constructor.
		if (body != null)
			body.setUserData(new SaveData("enemy", this));
	}

	public abstract void createBody(org.andengine.d.a.a.e pPhysicsWorld, FixtureDef pFixtureDef);

	/** Called once when the player comes near; by default starts moving. */
	public void activate() {
		start();
	}

	public void start() {
	}

	/** Reaction to a hit: phase, stage or hitsLeft have been changed before. */
	public void update() {
	}

	/** Reaction to a hit for the actors that do not override update(). */
	public void think() {
	}

	protected void updateMovement(float pSecondsElapsed) {
	}

	public void updateState() {
	}

	public void reset() {
	}

	public void onStage(int stage) {
		h();
	}

	public void idle() {
	}

	public void initialize() {
		phase = 0;
		stage = 0;
		dead = false;
		dying = false;
	}

	@Override
	protected void a(float pSecondsElapsed) {
		super.a(pSecondsElapsed);
		// not while the level is being left (levelScene cleared)
		if (dead || GameContext.getInstance().levelScene == null)
			return;
		final Player player = GameContext.getInstance().levelScene.player;
		if (!active) {
			// The test is horizontal only. With activationDistance 1000, a player at z() 200 wakes
			// an actor at 1150 (950 apart) but not one at 1250 (1050 apart).
			if (player == null || Math.abs(player.z() - z()) > activationDistance)
				return;
			active = true;
			// Until this line the body keeps whatever type createBody gave it; the constructor's
			// bodyType is applied only on activation.
			body.setType(bodyType);
			activate();
		}
		updateMovement(pSecondsElapsed);
		updateState();
		// A stomp sets graceTime to 0.5, and it is counted down by frame time. While it is above
		// zero no touch is checked, so the bouncing player is neither hurt nor able to stomp
		// twice.
		if (graceTime > 0)
			graceTime -= pSecondsElapsed;
		else if (!dead && player != null)
			touchPlayer(player);
	}

	/** Runs outside the world step, so bodies and fixtures may change here. */
	private void touchPlayer(Player player) {
		if (player.gameOver || player.respawning)
			return;
		// Touches are read from the world's contact list each frame instead of from a contact
		// listener. Sensor contacts, such as the player's foot, are skipped. The first touching
		// pair of this body and the player's ends the scan, so at most one stomp or hurt happens
		// per actor per frame.
		for (Contact contact : physicsWorld.getWorld().getContactList()) {
			if (!contact.isTouching() || contact.getFixtureA().isSensor() || contact.getFixtureB().isSensor())
				continue;
			final Body bodyA = contact.getFixtureA().getBody(), bodyB = contact.getFixtureB().getBody();
			if (!(bodyA == body && bodyB == player.body || bodyB == body && bodyA == player.body))
				continue;
			// a contact is as old as the last step: a respawn may have moved the player away since
			final Vector2 at = player.body.getPosition();
			// Body positions are multiplied by 32 to compare with z() and A(). The limit is the
			// two getWidth() (or getHeight()) values added together: for two 64-wide sprites,
			// centres more than 128 apart make the contact count as stale.
			if (Math.abs(at.x * 32 - z()) > player.B() + B() || Math.abs(at.y * 32 - A()) > player.D() + D())
				return;
			final Vector2 normal = contact.getWorldManifold().getNormal();
			// A stomp needs a mostly vertical normal and the player's A() above the actor's. A
			// normal of (0.2, -0.98) qualifies; (0.9, 0.4) does not and falls through to the hurt
			// check.
			if (Math.abs(normal.y) > Math.abs(normal.x) && player.A() > A()) {
				if (stompable) {
					// An upward velocity of 12 throws the player off, and his horizontal speed is
					// kept.
					player.body.setLinearVelocity(player.body.getLinearVelocity().x, 12);
					graceTime = 0.5f;
					hit();
					return;
				}
				// an actor tagged "ground" (an active cannon) can be stood on
				if ("ground".equals(body.getUserData()))
					return;
			}
			// Any other touch hurts only a harmful, non-dying actor and a player not inAction. If
			// removePowerUp() returns 1, the player only blinks. Any other value goes to
			// onPitFall, which LevelScene's player turns into a lost life.
			if (harmful && !player.inAction && !dying) {
				if (player.removePowerUp() == 1)
					player.playBlink();
				else
					player.onPitFall();
			}
			// Even a harmless touch, or one the player survives, ends the scan for this frame.
			return;
		}
	}

	/** One hit (a stomp, or a shot that met it). */
	public void hit() {
		// The dying flag guards both hit() and destroy(), so a second stomp or shot after the kill
		// changes nothing and the hooks are not run twice.
		if (dying)
			return;
		// With health 2, the first hit gives phase 1 and health 1. The second gives phase 2 (or
		// more, if a subclass raised phase in between) and health 0, which calls kill() before the
		// hooks run.
		phase++;
		if (--health <= 0)
			kill();
		update();
		think();
	}

	/** Defeated at once (a shot). */
	public void destroy() {
		if (dying)
			return;
		// stage 1 tells update() overrides that the defeat was not a stomp; WalkingEnemy then
		// stops and calls onStage.
		stage = 1;
		health = 0;
		kill();
		update();
		think();
	}

	private void kill() {
		dying = true;
		dead = true;
		// The body is deactivated at once, so the dead actor no longer collides or shows up in the
		// contact scan, while its sprite stays until e().
		body.setActive(false);
		h();
		if (deathTileIndex != 0)
			a(deathTileIndex);
		// The handler built with 0.5f calls e() later. Until then the actor stays attached,
		// showing deathTileIndex if one was set.
		a(new org.andengine.b.b.b.b(0.5f, new org.andengine.b.b.b.a_2() {
			@Override
			public void a(org.andengine.b.b.b.b pTimerHandler) {
				e();
			}
		}));
	}

	/** Gone: hidden, out of the simulation and off the scene. */
	public void e() {
		// e() sets both flags itself, so it also works when called without kill() having run
		// first.
		dead = true;
		dying = true;
		b(false);
		body.setActive(false);
		N();
	}

	public void stopMovement() {
		body.setLinearVelocity(0, 0);
	}

	/** Number of turning points of the walker's path; none is given. */
	public int pathSize() {
		return 0;
	}

	public void setFacing(boolean right) {
		d(right);
	}

	public void faceTarget() {
		// Reads the current level scene's player directly. It throws NullPointerException when no
		// level scene or player is set.
		d(GameContext.getInstance().levelScene.player.z() > z());
	}

	/** Ends the fight's activity: the repeating timers and handlers, the attack and flash loops (a late attack would replace the defeat animation). */
	public void resetState() {
		Q();
		R();
		h(1f);
	}

	public void setSpeed(float speed) {
		moveSpeed = speed;
	}

	/** Restarts the looping frames last given to playFrames. */
	public void animate() {
		// Does nothing until playFrames has stored an array.
		if (frames != null)
			a(frames, null);
	}

	/**
	 * Only playFrames remembers the durations, so animate() restarts the last playFrames sequence
	 * and never one started with playAnimation.
	 */
	public void playFrames(long[] durations, org.andengine.c.e.a_2.a_3 listener) {
		frames = durations;
		a(durations, listener);
	}

	public void playAnimation(long[] durations, org.andengine.c.e.a_2.a_3 listener) {
		b(durations, listener);
	}

	/** The level is over (a boss has fallen): no pause overlay any more, the boss fight ends. */
	public void endLevel(boolean ended) {
		GameContext.getInstance().levelEnded = ended;
		GameContext.getInstance().bossFightActive = false;
	}

	public void setScale(float scale) {
		g(scale);
	}

	public float getWidth() {
		return B();
	}

	public float getHeight() {
		return D();
	}

	public float getPositionX() {
		return z();
	}

	public float getPositionY() {
		return A();
	}

	public void registerUpdateHandler(org.andengine.b.b.c handler) {
		a(handler);
	}

	public void scheduleTimer(org.andengine.b.b.b.b timer) {
		a(timer);
	}

	public void runModifier(org.andengine.c.a.h modifier) {
		a(modifier);
	}
}
