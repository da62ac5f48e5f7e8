/*
 * Shared helpers, also used by BossTest. start resets the game and saves a form. load taps from
 * the menu and asks SceneManager for level n. put moves the player's body. The tests walk each
 * world's first level to wake every enemy kind, check stomps and touch damage against power level
 * and health, and ride each kind of platform. All checks rest on positions sampled after fixed
 * idle times.
 */
package com.renrorix.adventure.run;

import static org.junit.Assert.*;

import android.view.MotionEvent;
import com.renrorix.adventure.run.context.SceneManager;
import com.renrorix.adventure.run.enemies.Actor;
import com.renrorix.adventure.run.physics.Player;
import com.renrorix.adventure.run.physics.enemies.RangedEnemy;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;
import org.junit.Test;

/** Jobs 6 and 7: enemies of every kind (waking, moving, stomps, hurts) and the platforms. */
public class EnemiesTest extends GameTestBase {
	/** Starts the game afresh, the player's form saved in prefs "levels". */
	static void start(GameTestBase t, int form) {
		t.startGame();
		// Stored after startGame and before any level loads, so the next level starts in this
		// form.
		t.prefs("levels").edit().putInt("playerState", form).commit();
	}

	/** From the menu to level select, then level n as level select starts it. */
	static void load(GameTestBase t, int n, int form) {
		start(t, form);
		t.tap(600, 130);
		idle(1);
		// The level is loaded directly instead of by tapping a level button; the 1.5 s idle lets
		// it come up before its number is checked.
		SceneManager.getInstance().loadStageAssets(t.gc.engine, n);
		idle(1.5);
		assertEquals(n, t.level().levelNumber);
	}

	/** The player at rest at (x, y); frames, contacts and controls do the rest. */
	static void put(Player p, float x, float y) {
		// Pixels to body units by dividing by 32: x = 500 becomes 15.625. Angle 0 and zero
		// velocity leave the player at rest.
		p.body.setTransform(x / 32, y / 32, 0);
		p.body.setLinearVelocity(0, 0);
	}

	/**
	 * Actor children in index order; tests compare two such lists so that new children, such as
	 * shots, stand out.
	 */
	private List<Actor> actors() {
		final List<Actor> list = new ArrayList<>();
		for (int i = 0; i < level().M(); i++)
			if (level().c(i) instanceof Actor) list.add((Actor) level().c(i));
		return list;
	}

	@SuppressWarnings("unchecked")
	private <T> T find(String name) {
		for (int i = 0; i < level().M(); i++)
			if (level().c(i).getClass().getSimpleName().equals(name)) return (T) level().c(i);
		throw new AssertionError(name + " not in level " + level().levelNumber);
	}

	/** The most the entity moves or turns within 1.5 s. */
	private static float motion(org.andengine.c.a_2 e) {
		// Baseline read once. Each of 6 samples 0.25 s apart adds |dx| + |dy| + |d rotation|, and
		// the largest sum is kept. Example: 10 right, 2 down and no turn give 12.
		final float x = e.z(), y = e.A(), r = e.getRotation();
		float m = 0;
		for (int i = 0; i < 6; i++) {
			idle(0.25);
			m = Math.max(m, Math.abs(e.z() - x) + Math.abs(e.A() - y) + Math.abs(e.getRotation() - r));
		}
		return m;
	}

	@Test
	public void everyKindWakesNearThePlayerAndMoves() {
		final TreeSet<String> kinds = new TreeSet<>();
		for (int n : new int[] {1, 21, 41, 61}) { // the first level of each world holds its three kinds
			load(this, n, 0);
			final List<Actor> all = actors();
			for (Actor a : all)
				assertFalse(a.getClass().getSimpleName() + " sleeps while the player is far", a.active);
			for (Actor a : all) {
				final String kind = a.getClass().getSimpleName();
				// 500 to the left at height 150, inside the 800 activationDistance RangedEnemy
				// sets.
				put(level().player, a.z() - 500, 150);
				final float m = motion(a);
				assertTrue(kind + " wakes", a.active);
				if (a instanceof RangedEnemy) { // the cannon stays put and fires shots that fly
					idle(0.5);
					final List<Actor> shots = actors();
					// removeAll leaves only actors that appeared after load, which here are the
					// shots.
					shots.removeAll(all);
					assertFalse("the cannon fires", shots.isEmpty());
					assertTrue(motion(shots.get(0)) > 20);
				} else
					assertTrue(kind + " moves", m > 3);
				kinds.add(kind);
			}
		}
		// TreeSet sorts the names, so the string does not depend on the order actors were met.
		assertEquals("[FallBlock, FlyingFish, Frog, Hedgehog, Saw, ScheduledEnemy, Snowball, Spider, Turtle, VBird]", kinds.toString());
	}

	@Test
	public void stompsDefeatTouchesCostAFormThenOneLife() {
		load(this, 1, 1); // the player has the mushroom form
		Player p = level().player;
		final Actor hedgehog = find("Hedgehog"), bird = find("VBird"), turtle = find("Turtle");
		// a hedgehog takes two stomps: the bounce off the first brings the player down on it again
		put(p, hedgehog.z() - 20, hedgehog.A() + 120);
		idle(0.5);
		assertEquals(1, hedgehog.health);
		assertFalse(hedgehog.dead);
		idle(1);
		assertTrue(hedgehog.dead);
		put(p, bird.z(), bird.A() + 100); // a bird takes one
		idle(0.5);
		assertTrue(bird.dead);
		assertEquals(1, p.powerLevel);
		assertEquals(2, p.health);
		// a turtle walks into the player: first the form goes, a second later a life, and he respawns
		put(p, turtle.z() - 150, 100);
		idle(1.5);
		assertEquals(0, p.powerLevel);
		assertEquals(2, p.health);
		idle(2.5);
		assertEquals(1, p.health);
		assertFalse(p.gameOver);
		assertFalse(turtle.dead);

		load(this, 61, 0); // a saw cannot be stomped: landing on it costs one life, the respawn no second
		p = level().player;
		final Actor saw = find("Saw");
		put(p, saw.z(), saw.A() + 120);
		idle(2);
		assertEquals(1, p.health);
		assertFalse(p.gameOver || saw.dead);

		load(this, 41, 0); // a cannon cannot be stomped either, but it can be stood on
		p = level().player;
		final Actor cannon = find("ScheduledEnemy");
		put(p, cannon.z(), cannon.A() + 100);
		idle(2);
		assertEquals(2, p.health);
		assertTrue(p.A() > cannon.A() + 32);
		assertFalse(cannon.dead);
	}

	@Test
	public void platformsDropMoveLaunchAndBreak() {
		load(this, 1, 0); // a falling platform drops once stood on
		org.andengine.c.a_2 it = find("FallingPlatform");
		final float y = it.A();
		put(level().player, it.z(), y + 100);
		idle(1);
		// It must drop more than 50 within the second.
		assertTrue(it.A() < y - 50);
		for (String kind : new String[] {"LevelZigzagPlatform", "LevelRotatingPlatform"}) { // levels 2, 3: they move once in view
			// Zigzag in level 2 and rotating in level 3; each must move over 100 within 1.5 s once
			// the player is 500 to its left.
			load(this, kind.contains("Zig") ? 2 : 3, 0);
			it = find(kind);
			put(level().player, it.z() - 500, 100);
			assertTrue(kind, motion(it) > 100);
		}
		load(this, 8, 0); // each of the rotating platform's four segments carries its rider along
		final Player rider = level().player;
		final List<org.andengine.c.a_2> segments = new ArrayList<>();
		for (int i = 0; i < level().M(); i++)
			if (level().c(i).getClass().getName().contains("RotatingPlatform")) segments.add((org.andengine.c.a_2) level().c(i));
		for (org.andengine.c.a_2 s : segments) // on the main segment as it sets off up and right: it carries him up to the top
			if (s.getClass().getSimpleName().equals("LevelRotatingPlatform")) {
				// Set on top: s.A() plus half the sum of the platform's and the rider's D().
				put(rider, s.z(), s.A() + (s.D() + rider.D()) / 2);
				idle(0.1);
				float top = rider.A(), down = 0;
				// Steps of 1/60 s, at most 240 of them (4 s); the loop stops when rider.A() first
				// drops below its highest value so far, and down keeps the most negative y
				// velocity seen before that.
				for (int i = 0; i < 240; i++) {
					idle(1 / 60.0);
					if (rider.A() < top) break;
					top = rider.A();
					down = Math.min(down, rider.body.getLinearVelocity().y);
				}
				assertTrue("sent down on the way up at " + down + " m/s", down > -3); // at the top he goes down at 7/3 m/s with it
			}
		put(rider, segments.get(0).z() - 500, 100);
		idle(1);
		for (org.andengine.c.a_2 s : segments) {
			put(rider, s.z(), s.A() + (s.D() + rider.D()) / 2 + 2);
			idle(0.2);
			final float x = s.z(), riderX = rider.z();
			idle(0.4);
			assertTrue(Math.abs(s.z() - x) > 20);
			// Over the same 0.4 s the rider's x change must match the segment's within 5.
			assertEquals(s.getClass().getSimpleName(), s.z() - x, rider.z() - riderX, 5);
		}
		load(this, 4, 0); // a trampoline launches the player landing on it
		it = find("LevelBumper");
		final Player p = level().player;
		// 150 above the bumper; A() is sampled 8 times, 0.125 s apart, which is 1 s in all.
		put(p, it.z(), it.A() + 150);
		float top = 0;
		for (int i = 0; i < 8; i++) {
			idle(0.125);
			top = Math.max(top, p.A());
		}
		assertTrue("launched to " + top, top > it.A() + 400);
		load(this, 5, 0); // a running jump from the ground lands on a breakable block, which crumbles under the player
		it = find("LevelBreakableObstacle");
		final Player q = level().player;
		put(q, it.z() - 250, 100); // on the ground left of it; then the controls only
		idle(0.5);
		touch(MotionEvent.ACTION_DOWN, 250, 100); // right held: a jump 120 px before it, let go above it
		// Each wait loop stops after 40 steps of 0.02 s, 0.8 s in all, even if the x target is not
		// reached.
		for (int i = 0; i < 40 && q.z() < it.z() - 120; i++) idle(0.02);
		// Jump at 1100, once the player is within 120 of the block's x.
		tap(1100, 100);
		for (int i = 0; i < 40 && q.z() < it.z() - 5; i++) idle(0.02);
		touch(MotionEvent.ACTION_UP, 250, 100);
		idle(0.9);
		// After 0.9 s the block still shows and the player stands above it; after 1.3 s more it is
		// gone and the player is below its A().
		assertTrue(it.isVisible());
		assertTrue("on it", q.A() > it.A() + it.D() / 2);
		idle(1.3);
		assertFalse(it.isVisible());
		assertTrue(q.A() < it.A());
	}
}
