/*
 * Checks the overlays and services around a level: the pause button and back key, the resume
 * countdown, game over with Retry, Store and Menu, coin purchases in the store and the paid
 * purchase callback, Play Games sign-in failures, and the +1 and share buttons on the menu.
 * Overlay buttons are tapped at fixed screen points. Paid answers are simulated by calling
 * activity.purchaseListener directly, and the private interstitialAd field is read to tell whether
 * an ad was requested. fallIntoPit drops the player into the pit, so two calls use up both lives.
 */
package com.renrorix.adventure.run;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import billing.IabResult;
import billing.Purchase;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.plus.PlusOneButton;
import com.renrorix.adventure.run.level.AdState;
import com.renrorix.adventure.run.level.CountDownScene;
import com.renrorix.adventure.run.level.GameOverScene;
import com.renrorix.adventure.run.level.LevelScene;
import com.renrorix.adventure.run.level.LevelSelectScene;
import com.renrorix.adventure.run.level.PauseScene;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** Jobs 11-14: pause, game over, the store and purchases, Play Games sign-in, +1 and share. */
public class ServicesTest extends GameTestBase {

	/** Screen points of the overlays' buttons (they hang from the camera centre). */
	private static final float[] RESUME = {400, 102}, RESTART = {600, 102}, SELECT = {800, 102}, RETRY = {480, 102}, MENU = {720, 102},
			ACH = {480, 602}, LEAD = {600, 602}, STORE = {720, 602}, BUY_FLOWER = {210, 392}, STORE_BACK = {1100, 612};

	/**
	 * Takes one of the point arrays above.
	 */
	private void tap(float[] p) {
		tap(p[0], p[1]);
	}

	/**
	 * The returned array is updated by the listener on each failed connection, so callers read it
	 * after tapping.
	 */
	private int[] countSignIns() {
		final int[] tries = {0};
		gc.googleApiClient = new GoogleApiClient.Builder(activity).addOnConnectionFailedListener(r -> tries[0]++).build();
		return tries;
	}

	private Object interstitial() {
		try {
			// Reads the private field; null means no ad was requested.
			final java.lang.reflect.Field ad = GameActivity.class.getDeclaredField("interstitialAd");
			ad.setAccessible(true);
			return ad.get(activity);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	private void fallIntoPit() {
		// 1780 and 300 scene pixels are 55.625 and 9.375 body units, above the pit; 3 s covers the
		// fall and what follows.
		level().player.body.setTransform(1780 / 32f, 300 / 32f, 0);
		level().player.body.setLinearVelocity(0, 0);
		idle(3);
	}

	private static String text(org.andengine.c.b_2 e) {
		return ((org.andengine.c.f.b_2) e).getText().toString();
	}

	@Test
	public void pauseButtonFreezesPlayAndResumeCountsDown() {
		startGame();
		playLevel(1);
		final LevelScene l = level();
		tap(1140, 650);
		assertTrue(l.paused);
		assertTrue(l.getChildScene() instanceof PauseScene);
		assertFalse(l.currentMusic.k());
		final float x = l.player.z();
		hold(250, 100, 0.5);
		assertEquals(x, l.player.z(), 1);
		// Runs twice to show that pausing again after a resume behaves the same.
		for (int resume = 0; resume < 2; resume++) { // each Resume counts 3, 2, 1, a second each, then the panels slide away
			if (resume > 0)
				tap(1140, 650);
			tap(RESUME);
			final CountDownScene count = (CountDownScene) l.getChildScene();
			for (String n : new String[] {"3", "2", "1"}) {
				// Child 3 of the countdown holds the number; the text is passed as the message so
				// a failure shows what was there.
				assertTrue(text(count.c(3)), text(count.c(3)).endsWith(" " + n));
				assertTrue(l.paused);
				idle(1);
			}
			// After the three one-second steps, 1.1 s more lets the panels finish.
			idle(1.1);
			assertNull(l.getChildScene());
			assertFalse(l.paused);
			assertTrue(l.currentMusic.k());
		}
		hold(250, 100, 1);
		assertTrue(l.player.z() > x + 100);
	}

	@Test
	public void backKeyAndAppPausePauseRestartAndLevelSelectLeave() {
		startGame();
		playLevel(1);
		final LevelScene l = level();
		assertFalse("only the level's track plays", gc.menuMusic.k());
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(l.getChildScene() instanceof PauseScene);
		tap(RESTART);
		idle(1);
		final LevelScene again = level();
		assertNotSame(l, again);
		assertEquals(1, again.levelNumber);
		assertSame(again, scene());
		// A down with no up, then a cancel, as Android sends when the app goes away; resuming must
		// not keep the player running.
		touch(MotionEvent.ACTION_DOWN, 250, 100); // right held as the app goes away: Android cancels the touch
		idle(0.5);
		touch(MotionEvent.ACTION_CANCEL, 250, 100);
		controller.pause();
		assertTrue(again.getChildScene() instanceof PauseScene);
		controller.resume();
		idle(1);
		assertTrue("still paused behind the overlay", again.paused);
		assertFalse(again.currentMusic.k() || gc.menuMusic.k());
		tap(RESUME);
		// 4.1 s covers the three-second countdown and the panels.
		idle(4.1);
		final float x = again.player.z();
		idle(0.5);
		assertEquals("no run without a finger down", x, again.player.z(), 1);
		tap(1140, 650);
		tap(SELECT);
		idle(1.5);
		assertTrue(scene() instanceof LevelSelectScene);
		assertNull(level());
		assertTrue(gc.menuMusic.k());
	}

	@Test
	public void lastLifeLostShowsGameOverWithRetryStoreAndMenu() {
		startGame();
		playLevel(1);
		final LevelScene l = level();
		fallIntoPit();
		assertNull(l.getChildScene());
		fallIntoPit();
		final GameOverScene over = (GameOverScene) l.getChildScene();
		assertTrue(l.player.gameOver);
		// Game over requests an interstitial, but with no ad filled nothing is started.
		assertNotNull("one is asked for", interstitial());
		assertNull("no interstitial fills", shadowOf(activity).getNextStartedActivity());
		tap(STORE);
		assertTrue(over.getChildScene() instanceof AdState);
		tap(STORE_BACK);
		assertNull(over.getChildScene());
		tap(RETRY);
		idle(1);
		final LevelScene again = level();
		assertNotSame(l, again);
		assertEquals(1, again.levelNumber);
		assertFalse(again.player.gameOver);
		fallIntoPit();
		fallIntoPit();
		assertTrue(again.getChildScene() instanceof GameOverScene);
		tap(MENU);
		idle(1.5);
		assertTrue(scene() instanceof LevelSelectScene);
	}

	@Test
	public void storeShowsCoinsBuyEndsUnpaidVideoHiddenBackCloses() {
		startGame();
		// The coins are stored before the level is entered, so both the level and the store show
		// 120.
		prefs("play_games").edit().putInt("coinsCollectedGP", 120).commit();
		playLevel(1);
		final LevelScene l = level();
		tap(1140, 650);
		final PauseScene pause = (PauseScene) l.getChildScene();
		tap(STORE);
		final AdState store = (AdState) pause.getChildScene();
		assertSame(store, gc.storeScene);
		final org.andengine.c.a_2 holder = (org.andengine.c.a_2) store.c(0);
		assertEquals("120", text(holder.c(2)));
		assertFalse("no video available", ((org.andengine.c.a_2) holder.c(19)).isVisible());
		ShadowAlertDialog.reset();
		// Buying a flower this way changes no coins and opens no dialog, as the checks below show.
		tap(BUY_FLOWER);
		idle(0.5);
		assertEquals("120", text(holder.c(2)));
		assertEquals(120, prefs("play_games").getInt("coinsCollectedGP", 0));
		assertEquals(120, l.coins);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		tap(STORE_BACK);
		assertNull(pause.getChildScene());
		assertNull(gc.storeScene);
		tap(RESUME);
		idle(4.1);
		assertFalse(l.paused);
	}

	/** The game's side of a paid answer (only this test's own call makes one). */
	@Test
	public void paidPurchasesCreditCoinsUnlockWorldsAndRemoveAds() {
		startGame();
		playLevel(1);
		tap(1140, 650);
		tap(STORE);
		final org.andengine.c.a_2 holder = (org.andengine.c.a_2) gc.storeScene.c(0);
		final IabResult ok = new IabResult(0, "OK");
		activity.purchaseListener.onIabPurchaseFinished(ok, new Purchase("flower"));
		activity.purchaseListener.onIabPurchaseFinished(ok, new Purchase("star"));
		// Both coin packs credit prefs, the level and the store's coin text together, for 15000 in
		// total.
		assertEquals(15000, prefs("play_games").getInt("coinsCollectedGP", 0));
		assertEquals(15000, level().coins);
		assertEquals("15000", text(holder.c(2)));
		activity.purchaseListener.onIabPurchaseFinished(ok, new Purchase("unlock_world_3"));
		// unlock_world_3 is stored as world_unlocked2, one below the world's number.
		assertTrue(prefs("in_app_billing_prefs").getBoolean("world_unlocked2", false));
		assertFalse(activity.premium);
		activity.purchaseListener.onIabPurchaseFinished(ok, new Purchase("remove_ads"));
		assertTrue(activity.premium);
		// A failed result with a null purchase leaves the coins unchanged.
		activity.purchaseListener.onIabPurchaseFinished(new IabResult(6, "Error"), null);
		assertEquals(15000, prefs("play_games").getInt("coinsCollectedGP", 0));
		tap(STORE_BACK);
		tap(RESUME);
		idle(4.1);
		fallIntoPit();
		fallIntoPit();
		assertTrue(level().getChildScene() instanceof GameOverScene);
		// Once premium, game over requests no interstitial.
		assertNull("none asked for once premium", interstitial());
	}

	@Test
	public void signInFailsOnceWithAMessageAndServiceButtonsTryAgain() {
		ShadowAlertDialog.reset();
		startGame();
		// The sign-in attempt made during startGame fails with a message dialog.
		assertEquals("Other error", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		ShadowAlertDialog.reset();
		// A second failure shows no dialog; only the achievements and leaderboards buttons try
		// again.
		activity.onConnectionFailed(new ConnectionResult(ConnectionResult.SERVICE_MISSING));
		assertNull("the sign-in flow starts by itself once", ShadowAlertDialog.getLatestAlertDialog());
		playLevel(1);
		tap(1140, 650);
		final int[] tries = countSignIns();
		tap(ACH);
		tap(LEAD);
		idle(0.2);
		assertEquals(2, tries[0]);
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void plusOneAndShareShowOnTheMenuAndShareOffersTheStoreLink() {
		startGame();
		final View share = activity.shareButton;
		assertTrue(share.isShown());
		// The share button's parent holds the +1 button as its first child.
		assertTrue(((ViewGroup) share.getParent()).getChildAt(0) instanceof PlusOneButton);
		share.performClick();
		final Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		final Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		// The shared text ends with the app's own package id.
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=" + activity.getPackageName()));
		tap(600, 130);
		idle(1.5);
		assertTrue(scene() instanceof LevelSelectScene);
		// Leaving the menu hides the share button.
		assertFalse(share.isShown());
	}
}
