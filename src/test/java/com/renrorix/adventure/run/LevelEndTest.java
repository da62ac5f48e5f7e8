/*
 * Plays level 1 to its flag and checks the level-complete overlay: the score and high-score texts,
 * the results stored in prefs "levels" and "play_games", the service buttons' sign-in attempts,
 * the rate prompt, and the Replay, Level select and Next buttons. reachFlag and tapButton act on
 * the live level that GameTestBase starts. bestScoresAndStars instead calls
 * LevelCompleteScene2.onLevelCompleted directly, so the score bookkeeping is checked without
 * playing.
 */
package com.renrorix.adventure.run;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import com.google.android.gms.common.api.GoogleApiClient;
import com.renrorix.adventure.run.context.GameContext;
import com.renrorix.adventure.run.context.SceneManager;
import com.renrorix.adventure.run.level.LevelScene;
import com.renrorix.adventure.run.level.LevelSelectScene;
import com.renrorix.adventure.run.levelend.LevelCompleteScene2;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** Job 10: the flag, the level-complete overlay, its buttons, saved results and the rate prompt. */
public class LevelEndTest extends GameTestBase {
	/**
	 * Starts the game with the singletons as a new process has them: GameContext and SceneManager outlive a test in this JVM,
	 * and SceneManager reads the engine once (a real process has one activity, as onDestroy exits).
	 */
	/** Runs from just before the flag into it and waits out the flag sequence and the score count-up. */
	private void reachFlag(int points) {
		final LevelScene l = level();
		// The score is set before the run, so the count-up that follows counts to exactly points.
		l.addScore(points);
		// Bodies use units of 32 scene pixels, so 2950 / 32 places the player at scene x 2950 at
		// its current height, and holding right at (250, 100) carries it into the flag.
		l.player.body.setTransform(2950 / 32f, l.player.body.getPosition().y, 0);
		hold(250, 100, 1.5);
		assertTrue(l.finished);
		idle(6);
	}

	/** The k-th button of the overlay (0 Replay, 1 Level select, 2 Next, 3 Achievements, 4 Leaderboards), tapped where it shows. */
	private void tapButton(int k) {
		// The overlay's buttons are its last five children: k = 0 reads child M() - 5 and k = 4
		// reads M() - 1.
		final org.andengine.c.a_2 b = (org.andengine.c.a_2) level().levelEndScene.c(level().levelEndScene.M() - 5 + k);
		final float[] p = b.getSceneCenterCoordinates();
		final float x = p[0] - gc.camera.m() + 600, y = p[1] - gc.camera.n() + 352;
		// Checking the position first makes a button off screen fail here, with its coordinates,
		// instead of at a later scene assertion.
		assertTrue("button " + k + " on screen at " + x + "," + y, x > 0 && x < 1200 && y > 0 && y < 704);
		tap(x, y);
	}

	private String text(int i) {
		// Casts child i to the text type, so an index that holds another kind of child fails with
		// ClassCastException.
		return ((org.andengine.c.f.b_2) level().levelEndScene.c(i)).getText().toString();
	}

	@Test
	public void flagShowsResultSavesItAndNextStartsTheNextLevel() {
		startGame();
		playLevel(1);
		final LevelScene l = level();
		reachFlag(850);
		assertEquals(1, l.levelNumber);
		assertTrue(text(5).endsWith("850"));
		assertEquals("New high score!", text(6));
		assertEquals(0, ((org.andengine.c.e.f) l.levelEndScene.c(3)).aM);
		// Level 1's result is the first entry of points0, written as score, comma, stars,
		// semicolon.
		assertEquals("850,3;", prefs("levels").getString("points0", null));
		assertEquals(850, prefs("play_games").getInt("totalScoreGP", 0));
		final int[] tries = {0};
		// The listener counts failed connections; each service button tapped without sign-in
		// should add one.
		gc.googleApiClient = new GoogleApiClient.Builder(activity).addOnConnectionFailedListener(r -> tries[0]++).build();
		tapButton(3);
		tapButton(4);
		idle(0.2);
		assertEquals("Achievements and Leaderboards try to sign in", 2, tries[0]);
		// Nothing is started, so neither service screen opens without a connection.
		assertNull(shadowOf(activity).getNextStartedActivity());
		// The rate dialog is up by now; its positive button opens the store page and records
		// gameRated.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle(0.1);
		assertEquals("market://details?id=" + activity.getPackageName(), shadowOf(activity).getNextStartedActivity().getDataString());
		assertTrue(prefs("levels").getBoolean("gameRated", false));
		// Button 2 is Next: it replaces the level with level 2 as the current scene.
		tapButton(2);
		idle(1);
		assertEquals(2, level().levelNumber);
		assertSame(level(), scene());
	}

	@Test
	public void replayAndLevelSelectWaitForTheCountUpAndRatePromptNever() {
		startGame();
		playLevel(1);
		ShadowAlertDialog.reset();
		final LevelScene first = level();
		first.addScore(200);
		first.player.body.setTransform(2950 / 32f, first.player.body.getPosition().y, 0);
		hold(250, 100, 1.5);
		// At this point the count-up has not finished, so the Replay tap below must leave the same
		// level in place.
		idle(3.2); // the overlay is up, its buttons wait 2.5 s
		tapButton(0);
		idle(0.5);
		assertSame(first, level());
		idle(2);
		// The rate prompt shows up about two seconds later; the neutral answer also sets
		// gameRated, so it is never asked again.
		final AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Enjoying the game? Please rate it.", shadowOf(rate).getMessage().toString());
		rate.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		idle(0.1);
		assertTrue(prefs("levels").getBoolean("gameRated", false));
		// Now Replay works: a new LevelScene for level 1, with its score back at 0.
		tapButton(0);
		idle(1);
		assertNotSame(first, level());
		assertEquals(1, level().levelNumber);
		assertEquals(0, level().score);
		ShadowAlertDialog.reset();
		// 100 is below the stored 200, so the overlay shows the old best, and no dialog appears
		// because gameRated is already set.
		reachFlag(100);
		assertEquals("High score: 200", text(6));
		assertNull("no prompt once answered", ShadowAlertDialog.getLatestAlertDialog());
		tapButton(1);
		idle(1);
		assertTrue(scene() instanceof LevelSelectScene);
		// Leaving for level select clears gc.levelScene.
		assertNull(level());
	}

	/** Stars: first result 60 % two, 80 % three; a new best the same. A lower score keeps the best; each group of 20 has its key. */
	@Test
	public void bestScoresAndStars() {
		startGame();
		playLevel(1);
		final LevelScene l = level();
		// Pairs of level number and score, each reported against the 1000 passed below. Level 1
		// goes 500, then 400 (lower, the best stays 500), then 760 (a new best at 76 %, two
		// stars). Level 2 at 60 % gets two stars, level 3 at 79.9 % two, level 4 at 59.9 % one.
		// Level 21 falls in the second group of 20, so its 800 (80 %, three stars) goes to
		// points1.
		final int[][] runs = {{1, 500}, {1, 400}, {1, 760}, {2, 600}, {3, 799}, {4, 599}, {21, 800}};
		int total = 0;
		for (int[] r : runs) {
			// A new overlay object is built for every run while all of them share the same level,
			// so only the prefs carry results from one call to the next.
			new LevelCompleteScene2(gc.vertexBufferObjectManager).onLevelCompleted(l, l.camera, r[0], r[1], 1000, 7, 2, 1, 0);
			total += r[1];
		}
		assertEquals("760,2;600,2;799,2;599,1;", prefs("levels").getString("points0", null));
		assertEquals("800,3;", prefs("levels").getString("points1", null));
		// The running total includes the 400 run, so totalScoreGP adds up every reported score,
		// not just the bests.
		assertEquals(total, prefs("play_games").getInt("totalScoreGP", 0));
		assertEquals(14, prefs("play_games").getInt("enemiesKilledGP", 0));
		assertEquals(7, prefs("play_games").getInt("coinsCollectedGP", 0));
	}
}
