/*
 * Checks level select: which levels and worlds open from prefs "levels" and
 * "in_app_billing_prefs", the star sprites drawn from stored results, taps on closed levels and
 * locked worlds, the reset confirmation, and the ways back to the menu. Prefs are written either
 * before startGame, through stored so the first scene reads them, or afterwards, with the scene
 * then left and entered again so a new one reads them. shown flattens the scene's container into
 * one string, so a single assertion covers labels, star counts and sprite positions.
 */
package com.renrorix.adventure.run;

import static org.junit.Assert.*;

import android.view.KeyEvent;

import billing.IabResult;
import billing.Purchase;

import com.renrorix.adventure.run.level.LevelScene;
import com.renrorix.adventure.run.level.LevelSelectScene;
import com.renrorix.adventure.run.level.LoadingScene;
import com.renrorix.adventure.run.level.MainMenuScene;

import org.junit.Test;

/** Job 3 (level select) and the world-unlock half of job 15. */
public class LevelSelectTest extends GameTestBase {
	/** Prefs before the game starts. */
	private static android.content.SharedPreferences stored(String name) {
		// Before startGame there is no activity, so the application context supplies the prefs;
		// mode 0 is MODE_PRIVATE.
		return org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences(name, 0);
	}

	/** From the menu: Play, the loading screen, then level select. */
	private LevelSelectScene select() {
		tap(600, 130);
		// The loading scene replaces the menu at once, and one second later it gives way to level
		// select.
		assertTrue(scene() instanceof LoadingScene);
		idle(1);
		return (LevelSelectScene) scene();
	}

	/** The labels and stars shown: "label" per text, "*n@x,y" per stars sprite (n stars). */
	private static String shown() {
		final org.andengine.c.a_2 c = ((LevelSelectScene) scene()).container;
		final StringBuilder s = new StringBuilder();
		// Text children add their text; star sprites (type f but not c) add '*', aM + 1 and z()
		// truncated to an int, so level 1's three stars read "*3@240".
		for (int i = 0; i < c.M(); i++) {
			final Object e = c.c(i);
			if (e instanceof org.andengine.c.f.b_2)
				s.append(((org.andengine.c.f.b_2) e).getText()).append(' ');
			else if (e instanceof org.andengine.c.e.f && !(e instanceof org.andengine.c.e.c))
				s.append('*').append(((org.andengine.c.e.f) e).aM + 1).append('@').append((int) ((org.andengine.c.a_2) e).z()).append(' ');
		}
		return s.toString().trim();
	}

	private void tapLevel(int i) {
		// i is the zero-based slot on the same grid playLevel uses, so tapLevel(1) taps level 2.
		tap(240 + i % 5 * 180, 450 - i / 5 * 110);
	}

	/** Job 3: stars per level from prefs "levels", locked worlds, back button and back key to the menu through loading. */
	@Test
	public void levelSelectShowsStarsAndReturnsToMenu() {
		// Two results: level 1 with three stars and level 2 with one.
		stored("levels").edit().putString("points0", "1500,3;900,1;").commit();
		startGame();
		select();
		// world 1 open, worlds 2-4 locked (no label); levels 1-20 with stars on 1 (three) and 2 (one)
		assertEquals("1 1 *3@240 2 *1@420 3 4 5 6 7 8 9 10 11 12 13 14 15 16 17 18 19 20", shown());
		tap(90, 60);
		assertTrue(scene() instanceof LoadingScene);
		idle(1);
		assertTrue(scene() instanceof MainMenuScene);
		select();
		// The back key is delivered by calling onKeyDown directly, not through the view.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		idle(1);
		assertTrue(scene() instanceof MainMenuScene);
	}

	/** A level opens once the one before it has a stored result; a closed one ignores taps (empty prefs: level 1 only). */
	@Test
	public void levelsOpenOnceThePreviousHasAResult() {
		startGame();
		LevelSelectScene s = select();
		// Empty prefs give no stars, and the tap on level 2 leaves the same scene in place.
		assertFalse(shown().contains("*"));
		tapLevel(1);
		idle(0.5);
		assertSame(s, scene());

		// The scene already shown read the prefs when it was built, so it is left and entered
		// again to see this result.
		prefs("levels").edit().putString("points0", "1500,3;900,1;").commit();
		tap(90, 60);
		idle(1);
		s = select();
		// Slot 3 is level 4, whose predecessor has no result, so it stays shut; slot 2 is level 3,
		// opened by level 2's stored result.
		tapLevel(3);
		idle(0.5);
		assertSame(s, scene());
		tapLevel(2);
		idle(2);
		assertEquals(3, ((LevelScene) scene()).levelNumber);
	}

	/** Worlds open by a boss win (prefs "levels") or a purchase ("in_app_billing_prefs"); a locked one ignores taps. */
	@Test
	public void worldsOpenByBossWinOrPurchase() {
		// world_unlocked1 in "levels" opens the second world, and points1 holds that world's
		// results; world_unlocked3 from billing opens the fourth.
		stored("levels").edit().putBoolean("world_unlocked1", true).putString("points1", "700,2;").commit();
		stored("in_app_billing_prefs").edit().putBoolean("world_unlocked3", true).commit();
		startGame();
		final LevelSelectScene s = select();
		assertTrue(shown().startsWith("1 20 60 1 2 3"));
		// The world buttons sit 180 apart from x 510, so 690 is the still-locked third world.
		tap(690, 560);
		idle(0.5);
		assertSame(s, scene());
		// the arrow to the next world: world 2 with its star on level 21
		tap(1100, 300);
		idle(1);
		assertTrue(shown().startsWith("1 20 60 21 *2@240 22 23"));
		// 870 is the fourth world, open only through the billing pref and with no stored results,
		// so it shows no stars.
		tap(870, 560);
		idle(1);
		assertTrue(shown().startsWith("1 20 60 61 62"));
		assertFalse(shown().contains("*"));
	}

	/** Reset asks to confirm: cancel keeps progress and closes the overlay, whose buttons take no more touches; confirm clears prefs "levels" and reloads. */
	@Test
	public void resetConfirmClearsProgressCancelKeepsIt() {
		// Eleven stored results open every level up to 12.
		final String eleven = "1500,3;" + "100,1;".repeat(10);
		stored("levels").edit().putString("points0", eleven).commit();
		startGame();
		LevelSelectScene s = select();
		final int children = s.M();
		tap(1110, 60);
		// Tapping reset adds one child (the confirm overlay) and moves container to A() -1000;
		// cancel at (480, 222) undoes both.
		assertEquals(-1000f, s.container.A(), 0f);
		assertEquals(children + 1, s.M());
		tap(480, 222);
		idle(0.1);
		assertEquals(0f, s.container.A(), 0f);
		assertEquals(children, s.M());
		// the closed overlay's confirm button is gone
		tap(720, 222);
		idle(1);
		assertSame(s, scene());
		assertEquals(eleven, prefs("levels").getString("points0", ""));
		// Slot 11 is column 1, row 2, tapped at (420, 230).
		tapLevel(11); // level 12, under where cancel stood
		idle(2);
		assertEquals(12, ((LevelScene) scene()).levelNumber);
		// The pause button, then the overlay's level-select button.
		tap(1140, 650); // pause, level select
		tap(800, 102);
		idle(1.5);
		s = (LevelSelectScene) scene();

		tap(1110, 60);
		// Confirm clears all of "levels" and switches to loading at once, before any idle; one
		// second later a different level-select scene is shown, without stars.
		tap(720, 222);
		assertTrue(prefs("levels").getAll().isEmpty());
		assertTrue(scene() instanceof LoadingScene);
		idle(1);
		assertNotSame(s, scene());
		assertFalse(shown().contains("*"));
	}

	/** Job 15: a world bought while the app is away opens on level select when the app resumes. */
	@Test
	public void resumeRefreshesWorldUnlocks() {
		startGame();
		final LevelSelectScene s = select();
		// A purchase of unlock_world_2 is stored as world_unlocked1, one below the world's number.
		activity.purchaseListener.onIabPurchaseFinished(new IabResult(0, "OK"), new Purchase("unlock_world_2"));
		assertTrue(prefs("in_app_billing_prefs").getBoolean("world_unlocked1", false));
		// The scene does not yet know of the purchase, so the tap on world 2 does nothing.
		tap(510, 560);
		idle(0.5);
		assertSame(s, scene());
		// After a pause and resume the same scene instance stays but reads the unlocks again, so
		// the same tap now opens world 2.
		controller.pause();
		controller.resume();
		idle(0.1);
		assertSame(s, scene());
		tap(510, 560);
		idle(1);
		assertTrue(shown().startsWith("1 20 21 22"));
	}
}
