/*
 * Boss tests for levels 10 to 80. Each test finds the boss as the first AbstractEnemy child and
 * defeats it with screen taps: beat keeps the player beside the boss and shoots, while fight plays
 * from the level start using the on-screen controls. falls then checks that the boss is dying and
 * that the level ends only after its defeat animation, and the tests follow with the unlock
 * preferences, the end scenes and level select.
 */
package com.renrorix.adventure.run;

import static org.junit.Assert.*;

import android.view.MotionEvent;
import com.renrorix.adventure.run.enemies.AbstractEnemy;
import com.renrorix.adventure.run.level.LevelSelectScene;
import com.renrorix.adventure.run.levelend.LevelCompleteScene;
import com.renrorix.adventure.run.levelend.LevelCompleteScene2;
import com.renrorix.adventure.run.physics.Player;
import org.junit.Test;

/** Job 9: the bosses of levels 10, 20, ... 80; a win unlocks the next world, level 80 ends the game. */
public class BossTest extends GameTestBase {
	/**
	 * Scans children in index order and returns the first instance, or null; callers that use the
	 * result need such a child present.
	 */
	private <T> T child(Class<T> type) {
		for (int i = 0; i < level().M(); i++)
			if (type.isInstance(level().c(i))) return type.cast(level().c(i));
		return null;
	}

	/** The player (fire form) 700 px left of the boss, at its height, shoots with the shot button until it falls; its defeat animation runs out. */
	private void beat(double wait) {
		final AbstractEnemy boss = child(AbstractEnemy.class);
		// x stays 700 left of where the boss stood at the start; only the y follows the boss in
		// the loop.
		final float x = boss.z() - 700;
		EnemiesTest.put(level().player, x, boss.A());
		idle(wait);
		// At most 40 shots 0.05 s apart, about 2 s, stopping early once dying is set.
		for (int i = 0; i < 40 && !boss.dying; i++) {
			EnemiesTest.put(level().player, x, boss.A()); // level 60's boss flies: as if jumping at it
			// (950, 100) is the shot button, also used in fight.
			tap(950, 100);
			idle(0.05);
		}
		falls(boss);
	}

	/**
	 * Played from the level's start by the on-screen controls only (fire form): right, jumping and shooting, until the
	 * boss wakes; a wait; then turned to the boss and shooting until it falls; its defeat animation runs out.
	 */
	private void fight(double wait) {
		final AbstractEnemy boss = child(AbstractEnemy.class);
		final Player p = level().player;
		// Right stays pressed at (250, 100) for the whole approach; each round taps jump at 1100
		// and shot at 950, for up to 60 rounds or until boss.active.
		touch(MotionEvent.ACTION_DOWN, 250, 100);
		for (int i = 0; i < 60 && !boss.active; i++) {
			tap(1100, 100);
			tap(950, 100);
		}
		touch(MotionEvent.ACTION_UP, 250, 100);
		idle(wait);
		for (int i = 0; i < 60 && !boss.dying; i++) {
			if (boss.z() < p.z() != p.X()) // facing away from it: a short press towards it turns the player
				tap(boss.z() < p.z() ? 110 : 250, 100);
			if (boss.A() > 150) // up in the air: the shot from a jump
				hold(1100, 100, 0.15);
			tap(950, 100);
		}
		falls(boss);
	}

	private void falls(AbstractEnemy boss) {
		// The message names the level, so a failure inside the loop of
		// everyBossFallsAndTheLastEndsTheGame shows which boss.
		assertTrue("boss of level " + level().levelNumber + " falls", boss.dying);
		// The level must not end at the moment of dying; finished and levelEnded may only flip
		// during the 3 s idle that follows.
		assertFalse(level().finished || gc.levelEnded);
		idle(3); // the defeat animation lasts up to 2.6 s
		assertTrue(level().finished);
		assertTrue(gc.levelEnded);
		assertFalse(level().player.gameOver);
		assertTrue(level().score >= 7000);
	}

	@Test
	public void bossWinOpensTheNextWorldInLevelSelect() {
		EnemiesTest.start(this, 2);
		// Nine "100,1;" entries stored under points0 before level 10 is played.
		prefs("levels").edit().putString("points0", "100,1;100,1;100,1;100,1;100,1;100,1;100,1;100,1;100,1;").commit();
		playLevel(10);
		assertEquals(10, level().levelNumber);
		fight(4); // meanwhile it walks up to the breakable block
		assertTrue(prefs("levels").getBoolean("world_unlocked1", false));
		assertFalse(prefs("levels").getBoolean("world_unlocked2", false));
		idle(2.5); // the end screen's buttons answer after 2.5 s
		final LevelCompleteScene2 end = child(LevelCompleteScene2.class);
		for (int i = 0; i < end.M(); i++) { // level select: the middle of the three buttons at its foot
			final org.andengine.c.a_2 b = (org.andengine.c.a_2) end.c(i);
			// A button counts when A() < 0 and z() equals half of end.B(); every child of the end
			// scene is cast, so each must be an org.andengine.c.a_2.
			if (b.A() < 0 && b.z() == end.B() / 2)
				tap(b);
		}
		idle(1.5);
		final LevelSelectScene select = (LevelSelectScene) scene();
		assertNotEquals(2, select.worldButtons[1].lockState);
		assertEquals(2, select.worldButtons[2].lockState);
		tap(510, 560); // world 2
		idle(1.5);
		tap(240, 450); // its first level
		idle(2);
		// Level 21 shows the tap reached the unlocked world's first level.
		assertEquals(21, level().levelNumber);
	}

	@Test
	public void leapingBossOfLevel30StaysInItsArenaAndFallsToPlay() {
		EnemiesTest.load(this, 30, 2);
		assertFalse(prefs("levels").getBoolean("world_unlocked2", false));
		fight(10); // meanwhile it walks, then leaps over the player (where the pit was) to the pipe and back
		assertTrue(prefs("levels").getBoolean("world_unlocked2", false));
	}

	@Test
	public void leapingBossRunsItsWalkFramesOnTheGround() {
		EnemiesTest.load(this, 30, 2);
		final AbstractEnemy boss = child(AbstractEnemy.class);
		// 900 to its left at its height, far enough to stay clear while it walks.
		EnemiesTest.put(level().player, boss.z() - 900, boss.A());
		idle(1); // it wakes and, 0.8 s later, walks until its first leap at 1.5 s
		final java.util.Set<Integer> tiles = new java.util.HashSet<>();
		for (int i = 0; i < 8; i++) {
			idle(0.05);
			// aM is sampled 8 times, 0.05 s apart; more than two distinct values must appear.
			tiles.add(boss.aM);
		}
		assertTrue("walk frames shown: " + tiles, tiles.size() > 2);
	}

	@Test
	public void everyBossFallsAndTheLastEndsTheGame() {
		for (int n = 20; n <= 80; n += 10) {
			EnemiesTest.load(this, n, 2);
			// Integer division gives the key: 20 opens world_unlocked1, 30 and 40 open
			// world_unlocked2, 50 and 60 open world_unlocked3, and 70 and 80 open world_unlocked4.
			final String world = "world_unlocked" + (n / 21 + 1); // the world after the boss's: 10-20 open world 2, 30-40 world 3, ...
			// Removed first, so the check after beat proves this win set it.
			prefs("levels").edit().remove(world).commit();
			// level 80's boss falls while its attack loop runs (from 2.3 s after it wakes): no late attack may undo the end
			beat(n == 80 ? 1 : 0);
			assertTrue(world, prefs("levels").getBoolean(world, false));
			// Levels 20 to 70 end in LevelCompleteScene2; only 80 ends in LevelCompleteScene.
			assertEquals(n < 80, child(LevelCompleteScene2.class) != null);
			assertEquals(n == 80, child(LevelCompleteScene.class) != null);
		}
		final String done = activity.getString(R.string.game_finished);
		final LevelCompleteScene end = child(LevelCompleteScene.class);
		boolean shown = false;
		for (int i = 0; i < end.M(); i++)
			shown |= end.c(i) instanceof org.andengine.c.f.b_2 && done.contentEquals(((org.andengine.c.f.b_2) end.c(i)).getText());
		assertTrue(shown);
	}

	@Test
	public void flyingBossSwoopsDownOntoThePlayer() {
		EnemiesTest.load(this, 60, 1);
		final AbstractEnemy boss = child(AbstractEnemy.class);
		final float x = boss.z(), y = boss.A();
		// Measured right after load, before the boss wakes.
		assertTrue("it hovers", y > 300);
		org.andengine.c.a_2 hedgehog = null; // the hedgehog below its arc walks into the player: stomp it first
		for (int i = 0; i < level().M(); i++)
			if (level().c(i).getClass().getSimpleName().equals("Hedgehog"))
				hedgehog = (org.andengine.c.a_2) level().c(i);
		// 20 left of the hedgehog and 120 above it, so the player drops onto it.
		EnemiesTest.put(level().player, hedgehog.z() - 20, hedgehog.A() + 120);
		idle(2);
		EnemiesTest.put(level().player, x - 350, 100); // under the lowest point of its arc, 4.8 s after it woke
		float low = y;
		for (int i = 0; i < 20; i++) {
			idle(0.25);
			// low keeps the smallest A() over twenty samples 0.25 s apart, 5 s in all.
			low = Math.min(low, boss.A());
		}
		// Floor bound 64 + D() / 2 - 10; example: D() = 100 gives 104.
		assertTrue("stays above the floor: " + low, low > 64 + boss.D() / 2 - 10);
		assertEquals("its swoop costs the player his form", 0, level().player.powerLevel);
	}
}
