/*
 * Plays level 1 (and level 10) with the on-screen pad and checks running, jumping, sliding,
 * shooting, pits and lives, the pipes to the bonus area and back, and the balloon ride. play seeds
 * the bullets in prefs "levels" and the coins in prefs "play_games" before entering the level, so
 * the new level reads them. put moves the body directly and lets 0.6 s of frames settle it.
 * Positions are given in scene pixels and the body takes them in units of 32 pixels; the checks
 * compare readings of z() and A() before and after the input.
 */
package com.renrorix.adventure.run;

import static org.junit.Assert.*;

import android.view.MotionEvent;

import com.renrorix.adventure.run.enemies.Actor;
import com.renrorix.adventure.run.enemies.Hedgehog;
import com.renrorix.adventure.run.level.GameOverScene;
import com.renrorix.adventure.run.level.LevelScene;
import com.renrorix.adventure.run.physics.Player;
import org.junit.Test;

/** Job 4 (playing a level with the on-screen controls) and job 8 (pits, lives, sub-areas, balloon rides). */
public class PlayTest extends GameTestBase {
	/**
	 * Camera-unit x of the left, right, down, shoot and jump buttons and their shared y; down is
	 * pressed at y 80 in the tests.
	 */
	static final int LEFT = 110, RIGHT = 250, DOWN = 420, SHOT = 950, JUMP = 1100, PAD_Y = 100;

	/** Starts level 1 with the given prefs "levels" bullets and saved coins. */
	Player play(int bullets, int coins) {
		startGame();
		// clear() drops other keys, so only the given bullet and coin counts reach the level.
		prefs("levels").edit().clear().putInt("bullets", bullets).commit();
		prefs("play_games").edit().clear().putInt("coinsCollectedGP", coins).commit();
		playLevel(1);
		idle(0.5);
		return level().player;
	}

	/** Puts the player's body at (x, y) scene pixels; the game's frames take it from there. */
	static void put(Player p, float x, float y) {
		// The velocity is zeroed so the move carries no earlier motion; 1600 pixels becomes 50
		// body units.
		p.body.setLinearVelocity(0, 0);
		p.body.setTransform(x / 32f, y / 32f, 0);
		idle(0.6);
	}

	/** The HUD's texts in order: score, coins. */
	static String hudText(LevelScene level, int n) {
		final org.andengine.b.a.a.a_2 hud = level.controlsLayer;
		for (int i = 0; i < hud.M(); i++) {
			// Short-circuit evaluation means n only counts down on text children, so n = 1 returns
			// the second text; null when there are fewer.
			if (hud.c(i) instanceof org.andengine.c.f.b_2 && n-- == 0) {
				return ((org.andengine.c.f.b_2) hud.c(i)).getText().toString();
			}
		}
		return null;
	}

	@Test
	public void playsLevelWithTheOnScreenControls() {
		final Player p = play(1, 7);
		final LevelScene level = level();
		assertTrue(scene() instanceof LevelScene);
		assertEquals(1, level.levelNumber);
		int blocks = 0;
		// Counts the non-null cells of blockGrid.
		for (Object[] col : level.blockGrid) for (Object b : col) blocks += b == null ? 0 : 1;
		assertEquals("blocks of level/1.tmx", 7, blocks);
		assertEquals("desert backdrop", 2, gc.sprites.size());
		assertSame(gc.world1Music, level.currentMusic);
		assertTrue(level.currentMusic.k());
		assertSame(level.controlsLayer, gc.camera.o);
		assertEquals("0", hudText(level, 0));
		assertEquals("7", hudText(level, 1));

		// run right: the camera follows once the player passes its middle
		final float x0 = p.z();
		hold(RIGHT, PAD_Y, 1.6);
		assertTrue(p.z() > x0 + 300);
		assertTrue(p.z() > 600 && gc.camera.b() > 0);
		idle(0.1);
		final float x1 = p.z();
		idle(0.3);
		// Taken 0.1 s after release, then 0.3 s later, so both readings come after the player has
		// stopped.
		assertEquals("stops on release", x1, p.z(), 1);
		hold(LEFT, PAD_Y, 0.4);
		assertTrue(p.z() < x1 - 50);
		assertTrue(p.X());

		// jump from the ground
		idle(0.5);
		final float y0 = p.A();
		tap(JUMP, PAD_Y);
		idle(0.1);
		assertTrue(p.A() > y0 + 40);
		idle(1.5);
		// Back within 2 of the starting height after 1.5 s in the air.
		assertEquals(y0, p.A(), 2);

		// slide while down is held
		touch(MotionEvent.ACTION_DOWN, DOWN, 80);
		idle(0.2);
		assertTrue(p.sliding);
		touch(MotionEvent.ACTION_UP, DOWN, 80);
		assertFalse(p.sliding);

		// a shot spends the one saved bullet and defeats the hedgehog in its way; no bullet, no shot
		Actor hedgehog = null;
		for (Actor a : level.enemies) if (a instanceof Hedgehog) hedgehog = a;
		put(p, hedgehog.z() - 200, 100);
		// The short right hold turns the player toward the hedgehog 200 to its right before the
		// shot.
		hold(RIGHT, PAD_Y, 0.05);
		tap(SHOT, PAD_Y);
		assertEquals(0, level.bullets);
		idle(0.8);
		assertTrue(hedgehog.dead);
		final int children = level.M();
		tap(SHOT, PAD_Y);
		// With no bullets left, a shot adds no child to the level.
		assertEquals(children, level.M());
	}

	@Test
	public void bossLevelLoadsTheCastleBackdropMusicAndBossSounds() {
		startGame();
		// Nine stored results open level 10, whose slot 9 is tapped at (960, 340).
		prefs("levels").edit().clear().putString("points0", "100,1;".repeat(9)).commit();
		playLevel(10);
		assertEquals(10, level().levelNumber);
		assertEquals(2, level().areaType);
		assertEquals("castle backdrop", 1, gc.sprites.size());
		assertNotNull(gc.boss1WalkSound);
		assertNotNull(gc.bossRegion);
		assertSame(gc.castleMusic, level().currentMusic);
		assertTrue(gc.castleMusic.k());
	}

	@Test
	public void pitCostsALifeAndTheLastOneEndsTheGame() {
		final Player p = play(0, 0);
		// a jump lands near the pit: the respawn point
		put(p, 1600, 100);
		tap(JUMP, PAD_Y);
		idle(1.5);
		hold(RIGHT, PAD_Y, 0.6);
		idle(0.6);
		assertEquals("one life lost", 1, p.health);
		assertTrue(p.respawning);
		idle(1.5);
		assertFalse(p.respawning);
		// The player comes back at the last landing point (1600, 92), with the camera-view b() at
		// 1000.
		assertEquals("respawned where it last landed", 1600, p.z(), 2);
		assertEquals(92, p.A(), 4);
		assertEquals(1000, gc.camera.b(), 1);
		assertTrue(level().currentMusic.k());
		assertNull(level().getChildScene());
		assertTrue(scene() instanceof LevelScene);

		// The second fall, with one life left, ends the game: health 0, music stopped, the
		// game-over scene attached.
		put(p, 1680, 100);
		hold(RIGHT, PAD_Y, 0.4);
		idle(2);
		assertEquals(0, p.health);
		assertTrue(p.gameOver);
		assertFalse(level().currentMusic.k());
		assertTrue(level().getChildScene() instanceof GameOverScene);
	}

	@Test
	public void pipeLeadsToTheBonusAreaAndTheExitBack() {
		final Player p = play(0, 0);
		// Standing on the pipe at 1532, a press and release of down enters it.
		put(p, 1532, 180);
		touch(MotionEvent.ACTION_DOWN, DOWN, 80);
		touch(MotionEvent.ACTION_UP, DOWN, 80);
		idle(2);
		assertTrue("in the bonus area", p.z() > 3600 && p.z() < 4800);
		assertTrue(p.A() > 64 && p.A() < 200);
		assertEquals(3600, gc.camera.b(), 1);
		assertTrue(level().hud.isVisible());
		assertTrue(level().currentMusic.k());

		// the exit pipe takes the player back up at its x, y with the level's music
		put(p, 4532, 180);
		touch(MotionEvent.ACTION_DOWN, DOWN, 80);
		touch(MotionEvent.ACTION_UP, DOWN, 80);
		// The player stays disabled during the exit transition and is enabled again within 3.5 s.
		assertFalse(p.enabled);
		idle(3.5);
		assertTrue(p.enabled);
		assertEquals(1650, p.z(), 40);
		assertFalse(level().hud.isVisible());
		assertTrue(gc.camera.b() < 1700);
		assertSame(gc.world1Music, level().currentMusic);
		assertTrue(level().currentMusic.k());
		hold(RIGHT, PAD_Y, 0.3);
		assertTrue(p.z() > 1660);
	}

	@Test
	public void balloonRideWarpsToTheBonusAreaWithItsMusic() {
		final Player p = play(0, 0);
		// a jump from the ground under the balloon block sends the balloon down to above it; the player jumps left onto
		// the step, waits there for the balloon (the hedgehog stays below) and jumps right into it
		put(p, 1092, 100);
		tap(JUMP, PAD_Y);
		idle(0.5);
		touch(MotionEvent.ACTION_DOWN, LEFT, PAD_Y);
		tap(JUMP, PAD_Y);
		idle(0.4);
		touch(MotionEvent.ACTION_UP, LEFT, PAD_Y);
		idle(1.6);
		assertEquals("on the step", 193, p.A(), 2);
		touch(MotionEvent.ACTION_DOWN, RIGHT, PAD_Y);
		tap(JUMP, PAD_Y);
		idle(0.4);
		touch(MotionEvent.ACTION_UP, RIGHT, PAD_Y);
		assertTrue("boarded", p.exiting);
		idle(2.5);
		assertSame(gc.undergroundBonusMusic, level().currentMusic);
		assertFalse(p.exiting);
		assertTrue("in the bonus area", p.z() > 3600);
		assertEquals(3600, gc.camera.b(), 1);
		assertTrue(level().hud.isVisible());
		assertTrue(level().currentMusic.k());
		assertFalse(gc.world1Music.k());
	}
}
