/*
 * Drives level 1 through its item blocks. play(form) clears the preference stores, saves the
 * starting form and enters the level; hit puts the player under a block and jumps; block reads
 * that block's cell in the level's blockGrid. Each test then checks coins, score, HUD text, power
 * level, music or block removal after fixed idle times, so timings in the game code and the waits
 * here must agree.
 */
package com.renrorix.adventure.run;

import static org.junit.Assert.*;

import com.renrorix.adventure.run.enemies.Actor;
import com.renrorix.adventure.run.enemies.Hedgehog;
import com.renrorix.adventure.run.level.LevelScene;
import com.renrorix.adventure.run.physics.Player;
import org.junit.Test;

/** Job 5: the item blocks of level/1.tmx (plain 432, coin 496, mush 560, star 624, diamond 688), pickups and power forms. */
public class BlocksTest extends GameTestBase {
	/**
	 * Pixel x of each block; block() divides by 32 to get the grid column.
	 */
	static final int PLAIN = 432, COIN = 496, MUSH = 560, STAR = 624, DIAMOND = 688;

	/** Level 1 with the saved form (prefs "levels" playerState) and no bullets. */
	Player play(int form) {
		startGame();
		// Written after startGame and before playLevel, so the level reads this form; clear()
		// drops anything an earlier test saved.
		prefs("levels").edit().clear().putInt("playerState", form).commit();
		prefs("play_games").edit().clear().commit();
		playLevel(1);
		// Half a second of frames before the player is handed back to be moved.
		idle(0.5);
		return level().player;
	}

	/** Jumps from the ground under the block at x. */
	void hit(Player p, int x) {
		// y = 100 is below the block row at 458, so the jump rises into the block.
		PlayTest.put(p, x, 100);
		tap(PlayTest.JUMP, PlayTest.PAD_Y);
		// One second covers the jump, the bump and the pickup's rise.
		idle(1);
	}

	Object block(int x) {
		// Row 458 / 32 = 14 in integer division; example: COIN at 496 gives column 15.
		return level().blockGrid[x / 32][458 / 32];
	}

	@Test
	public void blocksPayTheirPickupsAndFormsComeAndGo() {
		final Player p = play(0);
		final LevelScene level = level();
		hit(p, COIN);
		assertEquals(1, level.coins);
		// One coin pays 50; HUD slot 0 shows the score and slot 1 the coin count.
		assertEquals(50, level.score);
		assertEquals("50", PlayTest.hudText(level, 0));
		assertEquals("1", PlayTest.hudText(level, 1));

		// the mushroom slides off the blocks and runs into the waiting player: the first form
		hit(p, MUSH);
		// 850 lies right of the mushroom block at 560, where the sliding mushroom meets the
		// waiting player within the 4 s idle.
		PlayTest.put(p, 850, 100);
		idle(4);
		assertEquals(1, p.powerLevel);
		assertEquals(1, level.playerStateInLevel);
		// 150 = 50 for the coin plus 100 for the mushroom.
		assertEquals(150, level.score);

		// hurt by the hedgehog: the form is lost, not a life
		Actor hedgehog = null;
		// Keeps the last Hedgehog in the list; with none, hedgehog stays null and the next line
		// throws.
		for (Actor a : level.enemies) if (a instanceof Hedgehog) hedgehog = a;
		// 150 to its right, then LEFT held for 0.6 s walks the player into it.
		PlayTest.put(p, hedgehog.z() + 150, 100);
		hold(PlayTest.LEFT, PlayTest.PAD_Y, 0.6);
		assertEquals(0, p.powerLevel);
		assertEquals(2, p.health);
		assertTrue(p.inAction);
	}

	@Test
	public void coinBlockPaysForThreeSecondsThenOneLastCoin() {
		final Player p = play(0);
		// Two hits in a row pay two coins; after 1.5 s more the block still pays a third, and a
		// fourth hit pays nothing: 3 * 50 = 150.
		hit(p, COIN);
		hit(p, COIN);
		assertEquals(2, level().coins);
		idle(1.5);
		hit(p, COIN);
		assertEquals("one last coin", 3, level().coins);
		hit(p, COIN);
		assertEquals(3, level().coins);
		assertEquals(150, level().score);
	}

	@Test
	public void starAndDiamondPayOnce() {
		final Player p = play(0);
		// the diamond floats over its block: a jump from the block reaches it
		hit(p, DIAMOND);
		PlayTest.put(p, DIAMOND, 320);
		tap(PlayTest.JUMP, PlayTest.PAD_Y);
		idle(1);
		// Nothing else has scored yet, so the whole 350 comes from the diamond.
		assertEquals(350, level().score);
		hit(p, DIAMOND);
		PlayTest.put(p, DIAMOND, 320);
		tap(PlayTest.JUMP, PlayTest.PAD_Y);
		idle(1);
		// The second bump and jump leave the score unchanged.
		assertEquals(350, level().score);
		// the star: star power with its music; for ten seconds, then the level's music again
		hit(p, STAR);
		PlayTest.put(p, STAR, 320);
		// 600 = 350 for the diamond plus 250 for the star.
		assertEquals(600, level().score);
		assertSame(gc.starBonusMusic, level().currentMusic);
		assertTrue(gc.starBonusMusic.k());
		// 11 s outlasts the ten seconds of star power.
		idle(11);
		assertSame(gc.world1Music, level().currentMusic);
		assertTrue(gc.world1Music.k());
		hit(p, STAR);
		PlayTest.put(p, STAR, 320);
		assertEquals(600, level().score);
	}

	@Test
	public void plainBlockBumpsForSmallAndBreaksForPowered() {
		Player p = play(0);
		hit(p, PLAIN);
		hit(p, PLAIN);
		// A form-0 player only bumps: the cell stays filled and nothing is scored.
		assertNotNull(block(PLAIN));
		assertEquals(0, level().score);

		// play(1) restarts the whole game with form 1 saved.
		p = play(1);
		assertEquals(1, p.powerLevel);
		hit(p, PLAIN);
		// 0.2 s lets the break finish before the cell is read; a break is worth 10.
		idle(0.2);
		assertNull(block(PLAIN));
		assertEquals(1, level().brokenBlockCount);
		assertEquals(10, level().score);
	}

	@Test
	public void mushForPoweredPlayerGivesTheSecondFormAndItsFreeShots() {
		final Player p = play(1);
		hit(p, MUSH);
		PlayTest.put(p, MUSH, 320);
		assertEquals(2, p.powerLevel);
		assertEquals(100, level().score);
		// Child count before the shot; one more afterwards shows the shot created an entity even
		// though play_games was cleared.
		final int children = level().M();
		PlayTest.put(p, 300, 100);
		tap(PlayTest.SHOT, PlayTest.PAD_Y);
		assertEquals("a shot without bullets", children + 1, level().M());
	}
}
