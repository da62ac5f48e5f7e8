/*
 * Builds the whole level in its constructor, in a fixed order. It loads preferences, then creates
 * a Box2D world whose contact listener counts the player's foot on "ground" bodies. Next come the
 * backdrop layers, the TMX objects through place(), the camera bounds, the HUD buttons and
 * counters, the music and a per-frame handler. Touches go from button() to control(), which runs,
 * jumps, slides into pipes, shoots or pauses. A lost life comes through the player's onPitFall
 * into loseLife(), and passing the flag calls reachFlag(). pause() shows PauseScene, resumeGame()
 * runs the count-down that ends the pause, and leaveLevel() stops sounds, queues PhysicsCleanup
 * and clears GameContext's level scene.
 */
package com.renrorix.adventure.run.level;

import android.content.SharedPreferences;
import android.hardware.SensorManager;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.renrorix.adventure.run.context.GameContext;
import com.renrorix.adventure.run.context.PhysicsCleanup;
import com.renrorix.adventure.run.context.SceneManager;
import com.renrorix.adventure.run.enemies.AbstractEnemy;
import com.renrorix.adventure.run.enemies.Actor;
import com.renrorix.adventure.run.enemies.FallBlock;
import com.renrorix.adventure.run.enemies.FlyingFish;
import com.renrorix.adventure.run.enemies.Frog;
import com.renrorix.adventure.run.enemies.Hedgehog;
import com.renrorix.adventure.run.enemies.Saw;
import com.renrorix.adventure.run.enemies.Snowball;
import com.renrorix.adventure.run.enemies.Spider;
import com.renrorix.adventure.run.enemies.Turtle;
import com.renrorix.adventure.run.enemies.VBird;
import com.renrorix.adventure.run.levelend.LevelCompleteScene2;
import com.renrorix.adventure.run.levelend.ParallaxLayer;
import com.renrorix.adventure.run.physics.BreakableObstacle;
import com.renrorix.adventure.run.physics.ExitPitSequence;
import com.renrorix.adventure.run.physics.HideEntityOnFinish;
import com.renrorix.adventure.run.physics.PitEntrySequence;
import com.renrorix.adventure.run.physics.PitRespawnCallback;
import com.renrorix.adventure.run.physics.Player;
import com.renrorix.adventure.run.physics.VictorySequence;
import com.renrorix.adventure.run.scene.BaseScene;

import java.io.IOException;
import java.util.ArrayList;

/**
 * The scene in which a level is played: the map "level/<n>.tmx", the player, the on-screen
 * controls on the camera's HUD, the counters, pause and the level's end. Map objects (TMX pixels,
 * y down) by type: player, ground, block (properties "block" and then the label coin, star,
 * diamond, mush or baloon), platform, zigzag, rotating, bumper, obstacle, enemy (name = kind),
 * boss and flag (property score = the level's target score; the flag's point is its foot), pipe
 * (down into the bonus area), exit (back up to the properties x and y), bonus (the bonus area right
 * of the level, with a 64 px floor). The player object comes first: the others are built with it.
 */
public class LevelScene extends BaseScene {
	/** Enemy shots: they meet only the player. */
	public static final FixtureDef ENEMY_SHOT_FIXTURE = org.andengine.d.a.a.d.a(0f, 0f, 0f, false, (short) 256, (short) 2);
	/** The wall a broken brick leaves: it turns enemies, the player passes. */
	public static final FixtureDef obstacleFixtureDef = org.andengine.d.a.a.d.a(0f, 0f, 0f, false, (short) 8, (short) 256);
	/**
	 * One FixtureDef object is shared by every body of its kind built from it, so a field changed
	 * on GROUND or ENEMY affects every later body made with it.
	 */
	private static final FixtureDef GROUND = org.andengine.d.a.a.d.a(0f, 0f, 0f, false, (short) 1, (short) -1);
	private static final FixtureDef ENEMY = org.andengine.d.a.a.d.a(1f, 0f, 0f, false, (short) 256, (short) 459);
	/**
	 * Ids that each HUD button passes to control(). PAUSE is handled before the state checks, and
	 * SHOT falls to the default case.
	 */
	private static final int LEFT = 0, RIGHT = 1, JUMP = 2, DOWN = 3, SHOT = 4, PAUSE = 5;

	public Player player;
	public org.andengine.d.a.a.e physicsWorld;
	public org.andengine.a.b.a_2 currentMusic;
	/** The bonus area's backdrop, shown while the player is there. */
	public org.andengine.c.a_2 hud;
	public org.andengine.c.a_2 itemLayer;
	public org.andengine.b.a.a.a_2 controlsLayer;
	public ItemBlock[][] blockGrid;
	/** Enemies that shots and the boss test themselves against (not the boss, not cannons). */
	public final ArrayList<Actor> enemies = new ArrayList<Actor>();
	public LevelCompleteScene2 levelEndScene;
	public SharedPreferences preferences;
	public boolean paused, playing, hardMode, finished, countDownEnded, bossActive, blockHitAllowed, attackSoundEnabled;
	public int levelNumber, areaType, score, coins, bullets, playerStateInLevel, targetScore, enemiesDefeated, brokenBlockCount, obstacleCount;
	/** Balloon ride target: the landing x, and the bonus area's camera bounds (left - 64, right). */
	public float bonusEntryX, bonusLeftX, bonusRightX;

	private final ArrayList<Actor> actors = new ArrayList<Actor>();
	private org.andengine.d.b.n map;
	/**
	 * flagX stays -1 when the map has no flag, and the per-frame check then never calls
	 * reachFlag().
	 */
	private float levelWidth, respawnX, flagX = -1, flagBottom, exitX, exitY;
	private org.andengine.c.b.b pipe, exit, cover;
	private org.andengine.c.f.b_2 scoreText, coinText;
	/** Contacts of the foot sensor with "ground" (Player.footContacts is also forced to 1 by scripts). */
	private int groundContacts;

	/**
	 * BaseScene calls initScene before this class's fields are set, so the level is built here.
	 */
	public LevelScene(final int level) {
		levelNumber = level;
		// Levels 10, 20, 30 and so on get area type 2, which picks the castle music; level 15
		// gives 0.
		areaType = level % 10 == 0 ? 2 : 0;
		GameContext.setLevelScene(this);
		preferences = activity.getSharedPreferences("levels", 0);
		// Coins come from the play_games preferences under the same key the store shows, while
		// bullets and the reached form come from "levels".
		coins = activity.getSharedPreferences("play_games", 0).getInt("coinsCollectedGP", 0);
		bullets = preferences.getInt("bullets", 0);
		playerStateInLevel = preferences.getInt("playerStateInLevel", 0);
		blockHitAllowed = true;
		attackSoundEnabled = true;

		// GRAVITY_EARTH is 9.80665, negated so that gravity pulls toward smaller y; place() flips
		// map y to point up to match.
		physicsWorld = new org.andengine.d.a.a.e(new Vector2(0, -SensorManager.GRAVITY_EARTH), false);
		physicsWorld.setContactListener(new ContactListener() {
			@Override
			public void beginContact(final Contact contact) {
				// Begins and ends both go through footContact with +1 or -1, so the ground count
				// stays balanced as contacts open and close.
				footContact(contact, 1);
			}

			@Override
			public void endContact(final Contact contact) {
				footContact(contact, -1);
			}

			@Override
			public void preSolve(final Contact contact, final Manifold oldManifold) {
			}

			@Override
			public void postSolve(final Contact contact, final ContactImpulse impulse) {
			}
		});
		a(physicsWorld);

		final ParallaxLayer backdrop = new ParallaxLayer(camera, 0);
		for (int i = 0; i < resources.sprites.size(); i++) {
			// Strip i gets factor 0.2 * (i + 1), so three backdrop sprites get 0.2, 0.4 and 0.6.
			backdrop.addStrip(new ParallaxLayer.RepeatingStrip(0.2f * (i + 1), new org.andengine.c.e.e(0, 0, resources.sprites.get(i), vertexBufferObjectManager)));
		}
		c(backdrop);
		hud = new org.andengine.c.a_2();
		hud.b(false);
		c(hud);
		itemLayer = new org.andengine.c.a_2();
		c(itemLayer);

		try {
			map = new org.andengine.d.b.k(activity.getAssets(), engine.i).a("level/" + level + ".tmx");
		} catch (final IOException e) {
			// A missing or unreadable map ends construction with an unchecked exception instead of
			// leaving a half-built level.
			throw new IllegalStateException(e);
		}
		// TMX y grows downward, so the total height is used to flip it. An object at y 100 with
		// height 64 in a 640-tall map gets its centre at 640 - 100 - 32 = 508.
		final float height = map.height * map.tileHeight;
		levelWidth = map.width * map.tileWidth;
		// The grid is sized in tiles; place() finds a block's cell from its TMX pixel corner
		// divided by the tile size.
		blockGrid = new ItemBlock[map.width][map.height];
		for (final org.andengine.d.b.f group : map.objectGroups) {
			for (final org.andengine.d.b.d object : group.objects) {
				place(object, object.x + object.width / 2, height - object.y - object.height / 2);
			}
		}
		camera.a(true);
		// levelWidth here is the value left after all objects were placed, so a bonus object has
		// already cut it down to where the bonus area starts.
		camera.a(0, levelWidth, 704);
		camera.a(600, 352);
		// Needs the player built by place(); a map without a player object fails here with
		// NullPointerException.
		player.syncFloorToCamera();

		controlsLayer = new org.andengine.b.a.a.a_2();
		controlsLayer.c(new org.andengine.c.e.e(180, 100, resources.dPadRegion, vertexBufferObjectManager));
		button(LEFT, 110, 100, resources.dpadButtonRegion);
		button(RIGHT, 250, 100, resources.dpadButtonRegion);
		button(DOWN, 420, 80, resources.downButtonRegion);
		button(SHOT, 950, 100, resources.shotButtonRegion);
		button(JUMP, 1100, 100, resources.jumpArrowRegion);
		button(PAUSE, 1140, 650, resources.pauseButtonRegion);
		scoreText = new org.andengine.c.f.b_2(200, 650, resources.largeFont, String.valueOf(score), vertexBufferObjectManager);
		coinText = new org.andengine.c.f.b_2(700, 650, resources.largeFont, String.valueOf(coins), vertexBufferObjectManager);
		scoreText.g(0.6f);
		coinText.g(0.6f);
		controlsLayer.c(scoreText);
		controlsLayer.c(coinText);
		controlsLayer.c(new org.andengine.c.e.e(580, 650, resources.coinTexture, vertexBufferObjectManager));
		cover = new org.andengine.c.b.b(600, 352, 1200, 704, vertexBufferObjectManager);
		cover.a(org.andengine.g.a.c.a_2.b_3);
		cover.h(0);
		controlsLayer.c(cover);
		camera.a(controlsLayer);

		levelEndScene = new LevelCompleteScene2(vertexBufferObjectManager);
		// only the level's own tracks play in a level; level select starts the menu music again
		if (resources.menuMusic != null) {
			resources.menuMusic.f();
		}
		// Only area type 2 gets the castle track; every other level plays world1Music, restarted
		// through l() and e().
		currentMusic = areaType == 2 ? resources.castleMusic : resources.world1Music;
		if (currentMusic != null) {
			currentMusic.l();
			currentMusic.e();
		}
		a(new org.andengine.b.b.c() {
			@Override
			public void a_(final float pSecondsElapsed) {
				// The count-down has ended: play goes on.
				if (countDownEnded) {
					// countDownEnded is set by CountDownFinishCallback and used up here, so paused
					// clears on the first frame after the panels have left.
					countDownEnded = false;
					paused = false;
				}
				// enemiesDefeated is counted again from zero every frame over actors, so it
				// includes a dead boss and cannons as well as ordinary enemies.
				enemiesDefeated = 0;
				for (final Actor actor : actors) {
					if (actor.dead) {
						enemiesDefeated++;
					}
				}
				// The flag is reached when the player's z() passes flagX. The levelWidth test
				// keeps a player in the bonus area, which lies right of levelWidth, from
				// triggering it.
				if (!finished && flagX >= 0 && player.z() >= flagX && player.z() < levelWidth) {
					reachFlag();
				}
			}

			@Override
			public void b_() {
			}
		});
		playing = true;
		player.enabled = true;
	}

	/** Builds one map object at its centre (x, y), in scene pixels with y up. */
	private void place(final org.andengine.d.b.d object, final float x, final float y) {
		switch (object.type) {
		case "player":
			// The start point is the first respawn x, until the player lands on static ground.
			respawnX = x;
			player = new Player(x, y, vertexBufferObjectManager, camera, physicsWorld,
					org.andengine.d.a.a.d.a(1f, 0f, 0f, false, (short) 2, (short) 1995),
					org.andengine.d.a.a.d.a(0f, 0f, 0f, false, (short) 1024, (short) 2),
					org.andengine.d.a.a.d.a(0f, 0f, 0f, true, (short) 2, (short) 1995),
					preferences.getInt("playerState", 0)) {
				// Both pits and harmful enemy touches (Actor.touchPlayer) end in onPitFall, so
				// each costs a life through loseLife().
				@Override
				public void onPitFall() {
					loseLife();
				}
			};
			c(player);
			break;
		case "ground":
			solid(x, y, object.width, object.height);
			break;
		case "block":
			// The cell comes from the object's top-left TMX pixel. x 96 and y 320 with 32 px tiles
			// give column 3 and row 10, so rows count from the top as in TMX.
			final int col = (int) (object.x / map.tileWidth), row = (int) (object.y / map.tileHeight);
			c(blockGrid[col][row] = new ItemBlock(this, x, y, resources.bonusBlockRegion, vertexBufferObjectManager, physicsWorld, GROUND, object, col, row));
			break;
		case "platform":
			c(new FallingPlatform(this, x, y, resources.movingPlatformRegion, vertexBufferObjectManager, physicsWorld, BodyType.KinematicBody, GROUND, camera, player, 0));
			break;
		case "zigzag":
			c(new LevelZigzagPlatform(x, resources.platformsRegion, vertexBufferObjectManager, physicsWorld, BodyType.KinematicBody, GROUND, camera, player, levelNumber));
			break;
		case "rotating":
			c(new LevelRotatingPlatform(x, y, resources.platformsRegion, vertexBufferObjectManager, physicsWorld, BodyType.KinematicBody, GROUND, camera, player, this, levelNumber));
			break;
		case "bumper":
			// The bumper receives the object's bottom edge, its centre y minus half its height.
			c(new LevelBumper(this, x, y - object.height / 2, resources.trampolineRegion, vertexBufferObjectManager, physicsWorld, GROUND));
			break;
		case "obstacle":
			obstacleCount++;
			c(new LevelBreakableObstacle(this, x, y, resources.standDestBlockRegion, vertexBufferObjectManager, physicsWorld, GROUND));
			break;
		case "enemy":
			final Actor enemy = enemy(object.name, x, y);
			// Every enemy goes into actors, which shots and the defeat count scan. Only
			// non-ScheduledEnemy kinds also go into enemies.
			if (!(enemy instanceof ScheduledEnemy)) {
				enemies.add(enemy);
			}
			actors.add(enemy);
			c(enemy);
			break;
		case "boss":
			// Both boss and flag objects set targetScore, and whichever is placed last wins. A
			// missing score property gives 0.
			targetScore = (int) property(object, "score");
			// Both int arguments are levelNumber / 10, so levels 20 to 29 pass 2 for each.
			final Actor boss = new PatrolEnemy(this, x, y, resources.bossRegion, vertexBufferObjectManager, physicsWorld, BodyType.DynamicBody, ENEMY, camera, levelNumber / 10, player, this, levelNumber / 10);
			actors.add(boss);
			c(boss);
			break;
		case "flag":
			targetScore = (int) property(object, "score");
			flagX = x;
			// The flag's y is its foot: the stand is raised by half its region height so that its
			// bottom rests there.
			flagBottom = y;
			c(new org.andengine.c.e.e(x, y + resources.flagStandRegion.c() / 2, resources.flagStandRegion, vertexBufferObjectManager));
			final org.andengine.c.e.a_2 flag = new org.andengine.c.e.a_2(x + 32, y + resources.flagStandRegion.c() - 24, resources.flagWavingRegion, vertexBufferObjectManager);
			flag.a(new long[] {200, 200}, null);
			c(flag);
			break;
		case "pipe":
			pipe = solid(x, y, object.width, object.height);
			break;
		case "exit":
			exit = solid(x, y, object.width, object.height);
			exitX = property(object, "x");
			exitY = property(object, "y");
			break;
		case "bonus":
			// A bonus object moves levelWidth to its own left x, so the flag check, the camera
			// bounds and PitEntrySequence treat everything right of it as outside the level. For x
			// 6400 and width 1200, the entry is 6600 and the bounds are 6336 and 7600.
			levelWidth = object.x;
			bonusEntryX = object.x + 200;
			bonusLeftX = object.x - 64;
			bonusRightX = object.x + object.width;
			hud.c(new org.andengine.c.e.e(x, y, object.width, object.height, resources.backgroundUnderBonusRegion, vertexBufferObjectManager));
			// The bonus floor is a 64-tall ground box centred at y 32, spanning y 0 to 64.
			solid(x, 32, object.width, 64);
			break;
		}
	}

	private static float property(final org.andengine.d.b.d object, final String name) {
		// Returns the first property whose name matches, parsed as a float. A missing property
		// gives 0, and a non-numeric value throws NumberFormatException.
		for (final org.andengine.d.b.g property : object.e) {
			if (property.a.equals(name)) {
				return Float.parseFloat(property.value);
			}
		}
		return 0;
	}

	/** A static "ground" box. */
	private org.andengine.c.b.b solid(final float x, final float y, final float width, final float height) {
		final org.andengine.c.b.b box = new org.andengine.c.b.b(x, y, width, height, vertexBufferObjectManager);
		// The "ground" tag on the body is what footContact checks. Because these boxes are static,
		// landing on one also moves respawnX.
		org.andengine.d.a.a.d.a(physicsWorld, box, BodyType.StaticBody, GROUND).setUserData("ground");
		c(box);
		return box;
	}

	private Actor enemy(final String kind, final float x, final float y) {
		switch (kind) {
		case "hedgehog":
			return new Hedgehog(x, y, resources.hedgehogRegion, vertexBufferObjectManager, physicsWorld, BodyType.DynamicBody, ENEMY, camera);
		case "turtle":
			return new Turtle(x, y, resources.turtleRegion, vertexBufferObjectManager, physicsWorld, BodyType.DynamicBody, ENEMY, camera);
		case "spider":
			return new Spider(x, y, resources.spiderRegion, vertexBufferObjectManager, physicsWorld, BodyType.KinematicBody, ENEMY, camera, false);
		case "frog":
			return new Frog(x, y, resources.frogRegion, vertexBufferObjectManager, physicsWorld, BodyType.DynamicBody, ENEMY, camera, this);
		case "fish":
			return new FlyingFish(x, y, resources.flyingFishRegion, vertexBufferObjectManager, physicsWorld, BodyType.DynamicBody, ENEMY, camera);
		case "snowball":
			return new Snowball(x, y, resources.snowballRegion, vertexBufferObjectManager, physicsWorld, BodyType.DynamicBody, ENEMY, camera);
		case "fallblock":
			return new FallBlock(x, y, resources.fallBlockEnemyRegion, vertexBufferObjectManager, physicsWorld, BodyType.KinematicBody, ENEMY, camera);
		case "vbird":
			return new VBird(x, y, resources.vbirdRegion, vertexBufferObjectManager, physicsWorld, BodyType.KinematicBody, ENEMY, camera);
		case "saw":
			return new Saw(x, y, resources.sawRegion, vertexBufferObjectManager, physicsWorld, BodyType.StaticBody, ENEMY, camera);
		default:
			// Any name not listed above becomes a ScheduledEnemy on the cannon region, so an
			// unknown kind still builds an actor.
			return new ScheduledEnemy(this, x, y, resources.cannonRegion, vertexBufferObjectManager, physicsWorld, BodyType.StaticBody, ENEMY, camera, player, this);
		}
	}

	/** The player's foot sensor on or off a "ground" body: standing, landing, leaving the ground. */
	private void footContact(final Contact contact, final int change) {
		// The foot may be either fixture. The two are swapped so that foot holds the one tagged
		// "foot"; if neither is, the contact is ignored.
		Fixture foot = contact.getFixtureA(), other = contact.getFixtureB();
		if (!"foot".equals(foot.getUserData())) {
			foot = other;
			other = contact.getFixtureA();
		}
		if (!"foot".equals(foot.getUserData()) || !"ground".equals(other.getBody().getUserData())) {
			return;
		}
		// groundContacts counts ground fixtures touched at once. Standing across two adjacent
		// boxes makes it 2, and leaving one keeps the player grounded at 1.
		groundContacts += change;
		if (change > 0) {
			player.addFootContact();
			player.grounded = true;
			// Only static bodies move the respawn point, so kinematic platforms never become it.
			if (other.getBody().getType() == BodyType.StaticBody) {
				respawnX = player.z();
			}
			if (player.running) {
				player.updateAnimation();
			} else {
				player.stopMoving();
			}
		} else if (groundContacts <= 0) {
			groundContacts = 0;
			player.removeFootContact();
			player.grounded = false;
		}
	}

	/** An on-screen button on the HUD; presses and releases (a cancelled touch is one) go to control. */
	private void button(final int action, final float x, final float y, final org.andengine.opengl.c.c.c region) {
		final org.andengine.c.e.c button = new org.andengine.c.e.c(x, y, region, vertexBufferObjectManager) {
			@Override
			public boolean a(final org.andengine.e.b.a_2 event, final float localX, final float localY) {
				if (event.e() || event.f() || event.getAction() == MotionEvent.ACTION_CANCEL) {
					control(action, event.e());
				}
				return super.a(event, localX, localY);
			}
		};
		button.d(action == LEFT);
		controlsLayer.c(button);
		controlsLayer.a(button);
	}

	private void control(final int action, final boolean down) {
		if (action == PAUSE) {
			if (down) {
				pause();
			}
			return;
		}
		// releases always count, so no run or slide outlasts its button
		if (down && (!player.enabled || paused || player.gameOver || player.body.getType() != BodyType.DynamicBody)) {
			return;
		}
		switch (action) {
		case LEFT:
		case RIGHT:
			if (down) {
				player.setRunDirection(action == RIGHT);
				player.updateAnimation();
			} else {
				player.stopMoving();
			}
			break;
		case JUMP:
			// The jump needs groundContacts counted by this scene's listener, not
			// Player.footContacts, which scripts may force to 1.
			if (down && groundContacts > 0) {
				// one block may react per jump
				blockHitAllowed = true;
				player.jump();
			}
			break;
		case DOWN:
			player.sliding = down;
			if (player.running) {
				player.updateAnimation();
			}
			// The pipe is tested first and leads into the bonus area; the exit leads back to exitX
			// and exitY and also disables the player.
			if (down && on(pipe)) {
				descend(new ExitPitSequence(player, this, bonusLeftX, bonusRightX, bonusEntryX));
			} else if (down && on(exit)) {
				player.enabled = false;
				descend(new PitEntrySequence(player, exitX, exitY, levelWidth, this));
			}
			break;
		default:
			if (down) {
				shoot();
			}
		}
	}

	/** The player stands on top of the box. */
	private boolean on(final org.andengine.c.b.b box) {
		// The player must be within half the box's B() horizontally, and A() must be above the
		// box's but less than half its D() plus 64 above it. For a 128-tall pipe at A() 200, A()
		// must lie between 200 and 328.
		return box != null && groundContacts > 0 && Math.abs(player.z() - box.z()) < box.B() / 2
				&& player.A() > box.A() && player.A() < box.A() + box.D() / 2 + 64;
	}

	/** Sinks the player into a pipe; the listener takes over at the bottom. */
	private void descend(final org.andengine.c.a.h.a_2 listener) {
		player.stopMoving();
		// inAction and respawning keep Actor.touchPlayer from stomping or hurting the player
		// during the sink.
		player.inAction = true;
		player.respawning = true;
		player.body.setType(BodyType.KinematicBody);
		player.body.setLinearVelocity(0, 0);
		if (resources.pipeEnterSound != null) {
			resources.pipeEnterSound.e();
		}
		// The modifier lowers A() by the player's D() over 1f, then the given listener takes over.
		player.a(new org.andengine.c.a.l(1f, player.A(), player.A() - player.D(), listener));
	}

	/** A flower shot: free in the second power form, else it spends one of the saved bullets. */
	private void shoot() {
		// From power level 2 up the shot is free. Below it, with no bullets left, nothing happens,
		// not even the sound.
		if (player.powerLevel < 2) {
			if (bullets <= 0) {
				return;
			}
			bullets--;
		}
		if (resources.shotSound != null) {
			resources.shotSound.e();
		}
		final float x = player.z();
		final org.andengine.c.e.a_2 shot = new org.andengine.c.e.a_2(x, player.A(), resources.powerUpTexture, vertexBufferObjectManager) {
			float time;

			@Override
			protected void a(final float pSecondsElapsed) {
				super.a(pSecondsElapsed);
				time += pSecondsElapsed;
				// The loop stops once time reaches 0.8, and a hit forces that value, so one shot
				// defeats at most one actor and an expired shot checks nothing more.
				for (int i = 0; i < actors.size() && time < 0.8f; i++) {
					final Actor actor = actors.get(i);
					if (actor.active && !actor.dying && a(actor)) {
						time = 0.8f;
						b(false);
						// a shot defeats an enemy at once, and counts as one hit of a boss fight
						if (actor instanceof AbstractEnemy) {
							actor.hit();
						} else {
							actor.destroy();
						}
						if (resources.killedByBulletSound != null) {
							resources.killedByBulletSound.e();
						}
					}
				}
			}
		};
		shot.a(new long[] {80, 80, 80, 80}, null);
		// The shot travels 800 in X()'s direction over 0.8, the same time that ends its hit
		// checks, and HideEntityOnFinish runs at the end.
		shot.a(new org.andengine.c.a.k(0.8f, x, player.X() ? x - 800 : x + 800, new HideEntityOnFinish(player, shot)));
		c(shot);
	}

	/** Lost a life (a pit or an enemy): respawn where the player last landed, or game over. */
	private void loseLife() {
		player.respawning = true;
		// With health 3 the player respawns twice (3 to 2, 2 to 1) after the 1f handler, and the
		// third loss reaches 0 and ends the game.
		if (--player.health > 0) {
			// respawnX is the player's z() at the last landing on static ground, or the start
			// point.
			player.a(new org.andengine.b.b.b.b(1f, new PitRespawnCallback(player, respawnX, levelWidth)));
			return;
		}
		player.gameOver = true;
		finished = true;
		resources.levelEnded = true;
		player.body.setLinearVelocity(0, 0);
		if (currentMusic != null) {
			currentMusic.f();
		}
		if (resources.gameOverSound != null) {
			resources.gameOverSound.e();
		}
		player.a(new org.andengine.b.b.b.b(1f, new org.andengine.b.b.b.a_2() {
			@Override
			public void a(final org.andengine.b.b.b.b pTimerHandler) {
				controlsLayer.c(-1000f);
				// The game-over overlay is attached with the same flags pause() uses, after the
				// controls have been moved with c(-1000f).
				LevelScene.this.a(new GameOverScene(camera, resources, vertexBufferObjectManager, LevelScene.this, engine, levelNumber, "Game Over"), false, true, true);
			}
		}));
	}

	/** At the flag: the player slides down the pole, then VictorySequence ends the level. */
	private void reachFlag() {
		// finished stops the per-frame flag check, pause() and resumeLevel() from acting again
		// once the level is over.
		finished = true;
		resources.levelEnded = true;
		player.enabled = false;
		player.stopMoving();
		player.inAction = true;
		player.body.setType(BodyType.KinematicBody);
		player.body.setLinearVelocity(0, 0);
		if (currentMusic != null) {
			currentMusic.f();
		}
		if (resources.flagDownSound != null) {
			resources.flagDownSound.e();
		}
		// The player slides from A() to flagBottom plus half his D(), so his bottom ends at the
		// flag's foot. flagBottom 96 with D() 64 ends at 128.
		player.a(new org.andengine.c.a.l(1f, player.A(), flagBottom + player.D() / 2, new VictorySequence(player, this)));
	}

	private void pause() {
		// Ignored while already paused or after the level is finished, so the back key during the
		// flag slide or game over does nothing.
		if (paused || finished) {
			return;
		}
		paused = true;
		if (currentMusic != null) {
			currentMusic.f();
		}
		if (resources.bossFightActive && resources.currentBossSound != null) {
			resources.currentBossSound.f();
		}
		controlsLayer.c(-1000f);
		a(new PauseScene(camera, resources, vertexBufferObjectManager, this, engine, levelNumber, currentMusic), false, true, true);
	}

	/** Resume button of the pause overlay: the count-down runs, then play goes on (countDownEnded). */
	public void resumeGame() {
		final CountDownScene countDown = resources.countDownScene;
		countDown.levelScene = this;
		countDown.levelMusic = currentMusic;
		// The panels are placed at 604 and 100 before the overlay is attached;
		// CountDownFinishCallback later moves each away by its own height.
		countDown.ceilingPanel.c(604f);
		countDown.floorPanel.c(100f);
		a(countDown, false, true, true);
		countDown.countDown();
	}

	/** The activity is back while the pause overlay it attached is up: keep the level paused. */
	public void resumeLevel() {
		// Only sets paused and stops the music. The count-down that clears paused runs only
		// through resumeGame().
		if (!paused && !finished) {
			paused = true;
			if (currentMusic != null) {
				currentMusic.f();
			}
		}
	}

	/** Leaves the level: sounds off, physics gone, the HUD off the camera, no current level. */
	public void leaveLevel() {
		if (currentMusic != null) {
			currentMusic.f();
		}
		if (resources.starBonusMusic != null) {
			resources.starBonusMusic.f();
		}
		if (resources.currentBossSound != null) {
			resources.currentBossSound.f();
		}
		resources.bossFightActive = false;
		resources.levelEnded = true;
		Q();
		camera.a((org.andengine.b.a.a.a_2) null);
		GameContext.releaseMapTextures(map);
		// PhysicsCleanup is handed to engine.a rather than run here. The level scene is cleared
		// last, after which Actor's frame code returns early.
		engine.a(new PhysicsCleanup(resources, physicsWorld));
		GameContext.setLevelScene(null);
	}

	public void addScore(final int points) {
		score += points;
		scoreText.a(String.valueOf(score));
	}

	public void updateCoins() {
		coinText.a(String.valueOf(coins));
	}

	public void addEntity(final org.andengine.c.b_2 entity) {
		c(entity);
	}

	/** Three pieces of the broken brick fly apart and fall. */
	public void spawnBlockDebris(final float x, final float y, final int blockType) {
		for (int i = 0; i < 3; i++) {
			final org.andengine.c.e.f piece = new org.andengine.c.e.f(x, y, resources.destroyBlockRegion, vertexBufferObjectManager);
			// The debris tile is blockType * 3 + i, so type 2 uses tiles 6, 7 and 8. The pieces
			// end 60 left, in place and 60 right, each 300 lower, over 0.6.
			piece.aM = blockType * 3 + i;
			piece.a(new org.andengine.c.a.k(0.6f, x, x + (i - 1) * 60, null));
			piece.a(new org.andengine.c.a.l(0.6f, y, y - 300, new HideEntityOnFinish(player, piece)));
			c(piece);
		}
	}

	public void removeBlock(final ItemBlock block, final boolean dispose) {
		// The grid cell is cleared at once, so the block is gone from blockGrid even before its
		// entity and body are removed.
		blockGrid[block.col][block.row] = null;
		remove(block, block.body);
	}

	public void removeObstacle(final BreakableObstacle obstacle, final boolean dispose) {
		remove(obstacle, obstacle.body);
	}

	/** Detaches the entity and destroys its body on the next update, outside the entity loop. */
	private void remove(final org.andengine.c.a_2 entity, final Body body) {
		engine.a(new Runnable() {
			@Override
			public void run() {
				entity.N();
				physicsWorld.a(body);
			}
		});
	}

	/** A warp begins: the screen goes black and clears while the player is moved. */
	public void startTransition() {
		cover.a(new org.andengine.c.a.a_2(0.6f, 1f, 0f));
	}

	/** The player and the camera have moved: the wall behind the player follows the camera. */
	public void onPlayerRelocated() {
		player.syncFloorToCamera();
	}

	/** A pickup changed the form: it is the form reached in this level. */
	public static void onPowerUp() {
		final LevelScene scene = GameContext.getInstance().levelScene;
		// Needs a current level scene; it copies the player's powerLevel, and the same value is
		// read again as the level's reached form.
		scene.playerStateInLevel = scene.player.powerLevel;
	}

	/** 1 = the player is left of the actor, 2 = right of it, 3 = touching it. */
	public static int resolveFacing(final LevelScene scene, final Player player, final Actor actor, final boolean facing, final boolean near) {
		// Overlap wins over position. When the z() values are equal without overlap, the result is
		// 2.
		if (actor.a(player)) {
			return 3;
		}
		return player.z() < actor.z() ? 1 : 2;
	}

	@Override
	public void onBackKeyPressed() {
		// The back key acts like the pause button and is ignored after the level has finished.
		pause();
	}

	@Override
	public void initScene() {
	}

	@Override
	public void onUnloadScene() {
	}

	@Override
	public int getSceneType() {
		return SceneManager.Stage.FIFTH;
	}

	@Override
	public boolean onKeyEvent(final int keyCode, final KeyEvent event) {
		return false;
	}
}
