/*
 * Hosts the game on an AndEngine activity and ties it to video ads, Google Play in-app billing and
 * a Google API client. onCreate registers the ad callbacks, opens the two preference files and
 * binds the billing service. Once billing setup succeeds, an inventory query runs on a worker
 * thread. inventoryListener and purchaseListener then write coin totals and world unlock flags
 * into preferences, and onResume later reads those flags to unlock world buttons. The engine
 * callbacks run in a chain: a() builds the options, the resource callback initialises GameContext,
 * the scene callback shows a splash scene, and the populate callback registers a deferred loader.
 * That loader fills GameContext with fonts, sounds and atlases, builds the menu scenes and
 * releases the splash.
 */
package com.renrorix.adventure.run;

import billing.IabHelper;
import billing.BillingServiceConnection;
import billing.InventoryQueryTask;
import billing.IabResult;
import billing.Inventory;
import billing.Purchase;
import com.renrorix.adventure.run.context.GameContext;
import com.renrorix.adventure.run.context.SceneManager;
import com.renrorix.adventure.run.level.LevelScene;
import com.renrorix.adventure.run.level.LevelSelectScene;
import com.renrorix.adventure.run.level.LoadingScene;
import com.renrorix.adventure.run.level.MainMenuScene;
import com.renrorix.adventure.run.level.PauseScene;
import com.renrorix.adventure.run.level.SplashScene;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.plus.PlusOneButton;
import com.jirbo.adcolony.h;
import com.jirbo.adcolony.p;
import com.jirbo.adcolony.q;
import com.unity3d.ads.android.UnityAds;

import java.io.IOException;
import java.security.MessageDigest;
import java.util.Hashtable;

import org.andengine.b.c.i;

/**
 * The activity is itself the connection and failure listener for the GoogleApiClient built in
 * onStart, so onConnected, onConnectionSuspended and onConnectionFailed all run against this
 * instance's apiClient and sign-in flags.
 */
public class GameActivity extends org.andengine.f.a.b implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
	/**
	 * Assigned in a() and handed to GameContext.initialize in the resource callback; it stays null
	 * until a() has run.
	 */
	private org.andengine.b.a.a_2 camera;
	/**
	 * Written only by the billing listeners. The inventory query recomputes it from scratch, so it
	 * becomes false again whenever no remove_ads purchase is returned. showInterstitial and
	 * updateHelper both do nothing while it is true.
	 */
	public boolean premium = false;

	/**
	 * Replaced with a new PlayHelper on every onStart, so updateHelper must not be called before
	 * the first onStart.
	 */
	public PlayHelper helper;
	// in app billing
	public IabHelper billingHelper;


	/**
	 * Built in d() and used once, when shareButton is added below the +1 button.
	 */
	LinearLayout.LayoutParams shareParams;
	ImageButton shareButton;

	/**
	 * Runs the same flag call as the onCreate listener and onResume, but only when focus is gained
	 * on KitKat or later; losing focus changes nothing.
	 */
	@Override
	public synchronized void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// hide the navigation bar again when the window regains focus
		if (hasFocus && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			getWindow().getDecorView().setSystemUiVisibility(5894);
		}
	}

	/**
	 * The order below matters only for billing: ad callbacks and preferences are set up first,
	 * then, unless Google services are disabled, the billing helper is created and bound. Neither
	 * billing listener can run before that bind.
	 */
	@SuppressLint("CommitPrefEdits")
	@Override
	protected void onCreate(final Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);

		appName = getString(R.string.app_name);

		// ad colony listener
		com.jirbo.adcolony.f.a(this, "version:1.0,store:google", this.getString(R.string.adcolony_app_id), this.getString(R.string.adcolony_zone_id));

		// Each rewarded callback with reward.a true adds 25 to coinsCollectedGP and commits
		// synchronously, e.g. a stored 100 becomes 125. The store scene is refreshed only if it
		// has been built; callbacks where reward.a is false are ignored.
		com.jirbo.adcolony.f.a(new p() {
			@Override
			public void a(q reward) {
				if (reward.a) {
					playGamesPrefs.edit().putInt("coinsCollectedGP", playGamesPrefs.getInt("coinsCollectedGP", 0) + 25).commit();

					if (GameContext.getInstance().storeScene != null)
						GameContext.getInstance().storeScene.refresh();
				}
			}
		});

		// Overwrites GameContext.videoAdAvailable on every availability callback, so the flag
		// always holds the last reported value.
		com.jirbo.adcolony.f.a(new h() {
			@Override
			public void a(boolean pIsAvailable) {
				GameContext.getInstance().videoAdAvailable = pIsAvailable;
			}
		});
		new Hashtable<View, Boolean>();

		// load shared preference files
		playGamesPrefs = getSharedPreferences("play_games", Activity.MODE_PRIVATE);
		billingPrefs = getSharedPreferences("in_app_billing_prefs", Activity.MODE_PRIVATE);

		// for hiding navigation bar
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			// Reapplies the same flags after every system UI visibility change, whatever the new
			// visibility value is.
			getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
				@Override
				public void onSystemUiVisibilityChange(int visibility) {
					getWindow().getDecorView().setSystemUiVisibility(5894);
				}
			});
		}


		//in app billing
		if (!GameContext.getInstance().googleServicesDisabled) {

			// Both checks below throw during startup, so a placeholder key resource or an example
			// package name stops the activity instead of running billing with bad settings.
			final String base64EncodedPublicKey = getString(R.string.google_apps_public_key);

			// sanity checks on the public key and the package name
			if (base64EncodedPublicKey.contains("CONSTRUCT_YOUR")) {
				throw new RuntimeException("Please put your app's public key in MainActivity.java. See README.");
			}
			if (getPackageName().startsWith("com.example")) {
				throw new RuntimeException("Please change the sample's package name! See README.");
			}

			// Create the helper, passing it our context and the public key to verify signatures with
			billingHelper = new IabHelper(this, base64EncodedPublicKey);

			// enable debug logging
			billingHelper.checkNotDisposed();
			billingHelper.debugLog = true;

			// Runs once the bind result is known. On failure it only calls showError. Otherwise it
			// checks whether onDestroy has already nulled billingHelper, then starts the inventory
			// query on a new thread that reports to inventoryListener.
			IabHelper.OnIabSetupFinishedListener setupFinishedListener = new IabHelper.OnIabSetupFinishedListener() {
				@Override
				public void onIabSetupFinished(IabResult result) {
					// showError goes through showAlert, which shows a dialog only for the
					// already-owned message, so setup failures produce no visible dialog.
					if (!result.isSuccess()) {
						showError("Problem setting up in-app billing: " + result);
						return;
					}

					// Check if we are still not disposed
					if (billingHelper == null) return;

					// IAB is fully set up. Now, let's get an inventory of stuff we own.
					IabHelper queryHelper = billingHelper;
					IabHelper.QueryInventoryFinishedListener queryListener = inventoryListener;
					// Created inside the callback, so it is bound to the looper of the thread that
					// delivers the setup result, and InventoryQueryTask receives it.
					Handler handler = new Handler();
					// These three calls run on the calling thread before the worker starts, so
					// their state checks happen before any query work begins.
					queryHelper.checkNotDisposed();
					queryHelper.checkSetupDone("queryInventory");
					queryHelper.flagStartAsync("refresh inventory");
					new Thread(new InventoryQueryTask(queryHelper, queryListener, handler)).start();
				}
			};

			// bind to the billing service
			billingHelper.checkNotDisposed();
			// Binding is allowed only once per helper; a second pass on the same billingHelper
			// with setupDone true throws.
			if (billingHelper.setupDone) {
				throw new IllegalStateException("IAB helper is already set up.");
			}
			// The connection object receives the setup listener, so a successful bind reports its
			// outcome through that same listener.
			billingHelper.serviceConnection = new BillingServiceConnection(billingHelper, setupFinishedListener);
			Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
			serviceIntent.setPackage("com.android.vending");
			// When no service matches the intent, the listener is called at once, on this thread,
			// with a result built from code 3 and the given message, and no bind is attempted.
			if (!billingHelper.context.getPackageManager().queryIntentServices(serviceIntent, 0).isEmpty()) {
				billingHelper.context.bindService(serviceIntent, billingHelper.serviceConnection, Context.BIND_AUTO_CREATE);
			} else {
				setupFinishedListener.onIabSetupFinished(new IabResult(3, "Billing service unavailable on device."));
			}

		}

	}

	/**
	 * Wraps the options produced by a() in a new b_2 instance and returns it.
	 */
	@Override
	public final org.andengine.b.a_2 a(org.andengine.b.c.c pEngineOptions) {
		return new org.andengine.b.b_2(pEngineOptions);
	}

	/**
	 * Returns options fixed to LANDSCAPE_FIXED and built around the camera field, which this
	 * method also creates. Exceptions from the package signature loop and from the nested flag
	 * assignments are caught and dropped, so an options object is always returned.
	 */
	@Override
	public final org.andengine.b.c.c a() {

		try {
			final PackageInfo info = getPackageManager().getPackageInfo(getPackageName(),
					PackageManager.GET_SIGNATURES);
			for (Signature signature : info.signatures) {
				MessageDigest md = MessageDigest.getInstance("SHA");
				md.update(signature.toByteArray());
				Base64.encodeToString(md.digest(), Base64.DEFAULT);
			}
		} catch (Exception e) {

		}

		camera = new org.andengine.b.a.a_2();
		camera.a(false);

		org.andengine.b.c.c engineOptions = new org.andengine.b.c.c(org.andengine.b.c.f.LANDSCAPE_FIXED,
				new org.andengine.b.c.a.b(), camera);
		// If any nested field is null, the first failing assignment skips the ones after it, e.g.
		// a failure at engineOptions.g.b leaves i_3 and the f and h flags unset, but the options
		// are still returned.
		try {
			engineOptions.g.b.a = true;
			engineOptions.g.a.a = true;
			engineOptions.i_3 = i.SCREEN_ON;

			engineOptions.f.a = true;
			engineOptions.h.a = true;
		} catch (Exception e) {

		}

		return engineOptions;
	}

	/**
	 * Because of the guard, helper.update always receives false; premium players never reach it.
	 */
	public final void updateHelper() {
		if (!premium) {
			helper.update(premium);
		}
	}

	/**
	 * The back key goes to the current scene's onBackKeyPressed and every other key goes to
	 * onKeyEvent. The method returns false in all cases, and any exception, such as a null
	 * currentScene before the splash scene exists, is swallowed.
	 */
	@Override
	public boolean onKeyDown(final int pKeyCode, final KeyEvent pEvent) {

		try {
			if (pKeyCode == KeyEvent.KEYCODE_BACK) {
				SceneManager.getInstance().currentScene.onBackKeyPressed();
			} else {
				SceneManager.getInstance().currentScene.onKeyEvent(pKeyCode, pEvent);
				return false;
			}
		} catch (Exception e) {

		}
		return false;
	}

	@Override
	protected void onPause() {
		super.onPause();
		com.jirbo.adcolony.f.c();

		try {
			// These are the same two calls that onResume feeds from the sound_music and
			// sound_effects preferences; here both are given 0.0f, and any failure is ignored.
			i_3.d().a(0.0f);
			i_3.c().a(0.0f);
		} catch (Exception e) {

		}

		// Pauses only a level that is live: the scene exists, is not finished, not already paused,
		// and the level has not ended. A level the player has already paused does not get a second
		// PauseScene stacked on it.
		if (GameContext.getInstance().levelScene != null && !GameContext.getInstance().levelScene.finished
				&& !GameContext.getInstance().levelScene.paused && !GameContext.getInstance().levelEnded) {
			final LevelScene levelScene = GameContext.getInstance().levelScene;
            if (!levelScene.paused) {
                levelScene.controlsLayer.c(-1000f);
                // The PauseScene receives the level scene itself together with its camera,
                // resources, buffer manager, engine, level number and current music, all taken
                // from the running level.
                levelScene.a(new PauseScene(levelScene.camera, levelScene.resources, levelScene.vertexBufferObjectManager, levelScene, levelScene.engine, levelScene.levelNumber, levelScene.currentMusic), false, true, true);
            }

		}
	}

	/**
	 * Reverses onPause and catches up on state that changed while away. It re-registers the ad
	 * SDKs with this activity, restores volumes, resumes a live level and unlocks any world whose
	 * flag was set by a purchase.
	 */
	@Override
	protected synchronized void onResume() {
		super.onResume();

		UnityAds.changeActivity(this);
		com.jirbo.adcolony.f.a(this);
		if (!GameContext.getInstance().googleServicesDisabled) {
			try {
				// The +1 button gets the app's store page address built from getPackageName() and
				// the constant 9876. If plusOneButton stayed null because its creation in d()
				// failed, the exception lands in the empty catch.
				plusOneButton
						.initialize("https://play.google.com/store/apps/details?id=" + getPackageName(), 9876);
			} catch (Exception e) {

			}
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			getWindow().getDecorView()
					.setSystemUiVisibility(5894);
		}
		// If the player never saved volumes, music defaults to 0.25f and effects to 1f.
		final SharedPreferences sound = getSharedPreferences("sound", Activity.MODE_PRIVATE);
		try {
			i_3.d().a(sound.getFloat("sound_music", 0.25f));
			i_3.c().a(sound.getFloat("sound_effects", 1f));
		} catch (Exception e) {

		}
		// Only levelEnded is checked here, so resumeLevel is also called for a paused level that
		// has not ended.
		if (GameContext.getInstance().levelScene != null && !GameContext.getInstance().levelEnded) {
			GameContext.getInstance().levelScene.resumeLevel();
		}

		if (GameContext.getInstance().levelSelectScene != null) {
			final LevelSelectScene levelSelectScene = GameContext.getInstance().levelSelectScene;

			// Flag worldN unlocks worldButtons[N]. The lockState == 2 test makes this happen once:
			// after it is set to 0, later resumes skip the block, so the label is not added twice.
			// For example, buying unlock_world_3 sets world_unlocked2, and the next resume
			// switches worldButtons[2] from 2 to 0.
			if (levelSelectScene.prefs.getBoolean("world_unlocked1", false) && levelSelectScene.worldButtons[1].lockState == 2) {
				levelSelectScene.worldButtons[1].lockState = 0;

				levelSelectScene.a((org.andengine.c.c.d) levelSelectScene.worldButtons[1]);

				// The label is placed at the button's z() and five units below its A(), scaled by
				// 0.75f. Worlds 1, 2 and 3 get the strings "20", "40" and "60".
				final org.andengine.c.f.b_2 text = new org.andengine.c.f.b_2(
						levelSelectScene.worldButtons[1].z(),
						levelSelectScene.worldButtons[1].A() - 5, levelSelectScene.resources.largeFont, "20",
						levelSelectScene.vertexBufferObjectManager);
				text.g(0.75f);

				levelSelectScene.container.c(text);
			}


			if (levelSelectScene.prefs.getBoolean("world_unlocked2", false) && levelSelectScene.worldButtons[2].lockState == 2) {
				levelSelectScene.worldButtons[2].lockState = 0;

				levelSelectScene.a((org.andengine.c.c.d) levelSelectScene.worldButtons[2]);

				final org.andengine.c.f.b_2 text = new org.andengine.c.f.b_2(
						levelSelectScene.worldButtons[2].z(),
						levelSelectScene.worldButtons[2].A() - 5, levelSelectScene.resources.largeFont, "40",
						levelSelectScene.vertexBufferObjectManager);
				text.g(0.75f);

				levelSelectScene.container.c(text);
			}

			if (levelSelectScene.prefs.getBoolean("world_unlocked3", false) && levelSelectScene.worldButtons[3].lockState == 2) {
				levelSelectScene.worldButtons[3].lockState = 0;

				levelSelectScene.a((org.andengine.c.c.d) levelSelectScene.worldButtons[3]);

				final org.andengine.c.f.b_2 text = new org.andengine.c.f.b_2(
						levelSelectScene.worldButtons[3].z(),
						levelSelectScene.worldButtons[3].A() - 5, levelSelectScene.resources.largeFont, "60",
						levelSelectScene.vertexBufferObjectManager);
				text.g(0.75f);

				levelSelectScene.container.c(text);
			}
		}
	}

	/**
	 * GameContext.initialize receives i_3, this activity, the camera from a() and i_3.h, and the
	 * callback's a() is invoked only after it returns.
	 */
	@Override
	public final void a(final org.andengine.f.a_2.a_3 pOnCreateResourcesCallback) throws IOException {
		GameContext.initialize(i_3, this, camera, i_3.h);
		pOnCreateResourcesCallback.a();
	}

	/**
	 * Loads splash.png into a 600 by 90 atlas and makes SplashScene both titleScene and
	 * currentScene before passing it to the callback. The populate loader frees these splash
	 * fields later.
	 */
	@Override
	public final void a(final org.andengine.f.a_2.b pOnCreateSceneCallback) throws IOException {

		final SceneManager sceneManager = SceneManager.getInstance();

		final GameContext gameContext = GameContext.getInstance();

		org.andengine.opengl.c.a.a.b.a("gfx/");
		gameContext.splashTextureAtlas = new org.andengine.opengl.c.a.a.a_2(gameContext.activity.i_3.i, 600,
				90, org.andengine.opengl.c.f.b);
		gameContext.splashRegion = org.andengine.opengl.c.a.a.b.a(
				gameContext.splashTextureAtlas, gameContext.activity, "splash.png");

		gameContext.splashTextureAtlas.f();

		sceneManager.titleScene = new SplashScene();
		sceneManager.currentScene = sceneManager.titleScene;
		pOnCreateSceneCallback.a(sceneManager.titleScene);
	}

	@Override
	public final void a(final org.andengine.f.a_2.c pOnPopulateSceneCallback) throws IOException {

		// Nothing heavy runs in this method itself. The anonymous callback is registered through
		// i_3.a, and pOnPopulateSceneCallback.a() is signalled right after, so the splash scene
		// stays current until the callback body runs.
		i_3.a(new org.andengine.c.g.c());
		i_3.a(new org.andengine.b.b.b.b(2, false,
				new org.andengine.b.b.b.a_2() {
					@Override
					public void a(final org.andengine.b.b.b.b pTimerHandler) {
						// The callback first hands its own pTimerHandler to i_3.b, then does all
						// loading in one pass and finishes by switching to the main menu.
						i_3.b(pTimerHandler);
						final SceneManager sceneManager = SceneManager.getInstance();
						final GameContext gameContext = GameContext.getInstance();

						org.andengine.opengl.a.b.a("font/");
						// bigFont uses the same file and size arguments as largeFont further down
						// (font.ttf, 70, 2), but on a 512 by 256 texture with option f instead of
						// 1024 by 256 with option b.
						final org.andengine.opengl.c.a.a.a_2 bigFontTexture = new org.andengine.opengl.c.a.a.a_2(
								gameContext.activity.i_3.i, 512, 256, org.andengine.opengl.c.f.f);
						gameContext.bigFont = org.andengine.opengl.a.b.a(
								gameContext.activity.i_3.j, bigFontTexture, gameContext.activity.getAssets(),
								"font.ttf", 70, 2);
						gameContext.bigFont.c();

						org.andengine.opengl.c.a.a.b.a("gfx/");
						gameContext.loadingTextureAtlas = new org.andengine.opengl.c.a.a.c(
								gameContext.activity.i_3.i, 1024, 1024, org.andengine.opengl.c.f.b);
						gameContext.backgroundRegion = org.andengine.opengl.c.a.a.b.a(
								gameContext.loadingTextureAtlas, gameContext.activity, "background.png");
						gameContext.loadingBackgroundRegion = org.andengine.opengl.c.a.a.b.a(
								gameContext.loadingTextureAtlas, gameContext.activity, "loading_background.png");
						// A packing exception is only printed; loading goes on even if the
						// background regions did not fit.
						try {
							gameContext.loadingTextureAtlas
									.a(new org.andengine.opengl.c.a.b.a.a_2(0, 0));
							gameContext.loadingTextureAtlas.f();
						} catch (final org.andengine.opengl.c.a.b.a.b.a_2 e) {
							e.printStackTrace();
						}

						final GameContext soundContext = GameContext.getInstance();
						org.andengine.a.c.b.a("mfx/");
						// All sounds and music share one try block, so an IOException on any file
						// skips every assignment after it. For example, if jump.mp3 fails,
						// menuMusic, clickSound and coinSound are set, but jumpWaterSound and
						// everything after it keep their previous values.
						try {
							org.andengine.a.b.b.a("mfx/");
							soundContext.menuMusic = org.andengine.a.b.b
									.a(
											soundContext.engine.d(),
											soundContext.activity, "menu_music.mp3");
							soundContext.menuMusic.a(true);

							soundContext.clickSound = org.andengine.a.c.b.a(
									soundContext.engine.c(), soundContext.activity, "click.mp3");
							soundContext.coinSound = org.andengine.a.c.b.a(
									soundContext.engine.c(), soundContext.activity, "coin.mp3");
							soundContext.jumpSound = org.andengine.a.c.b.a(
									soundContext.engine.c(), soundContext.activity, "jump.mp3");
							soundContext.jumpWaterSound = org.andengine.a.c.b.a(
									soundContext.engine.c(), soundContext.activity, "jump_water.mp3");
							soundContext.mushroomSound = org.andengine.a.c.b
									.a(soundContext.engine.c(), soundContext.activity,
											"mushroom_appear.mp3");
							soundContext.powerUpSound = org.andengine.a.c.b.a(
									soundContext.engine.c(), soundContext.activity, "mushroom_catch.mp3");
							soundContext.pipeEnterSound = org.andengine.a.c.b
									.a(soundContext.engine.c(), soundContext.activity,
											"pipe_enter.mp3");
							soundContext.trampolineSound = org.andengine.a.c.b.a(
									soundContext.engine.c(), soundContext.activity, "trampoline.mp3");
							soundContext.trampolineJumpSound = org.andengine.a.c.b
									.a(soundContext.engine.c(), soundContext.activity,
											"trampoline_jump.mp3");
							soundContext.gameOverSound = org.andengine.a.c.b.a(
									soundContext.engine.c(), soundContext.activity, "gameover.mp3");
							soundContext.blockSound = org.andengine.a.c.b.a(
									soundContext.engine.c(), soundContext.activity, "hit_block.mp3");
							soundContext.blockBreakSound = org.andengine.a.c.b.a(
									soundContext.engine.c(), soundContext.activity,
									"block_destroyed.mp3");
							soundContext.powerDownSound = org.andengine.a.c.b.a(
									soundContext.engine.c(), soundContext.activity,
									"player_decrease.mp3");
							soundContext.shotSound = org.andengine.a.c.b.a(
									soundContext.engine.c(), soundContext.activity, "shot.mp3");
							soundContext.killedByBulletSound = org.andengine.a.c.b.a(
									soundContext.engine.c(), soundContext.activity, "killed_by_bullet.mp3");
							soundContext.levelClearSound = org.andengine.a.c.b.a(
									soundContext.engine.c(), soundContext.activity, "levelclear.mp3");
							soundContext.flagDownSound = org.andengine.a.c.b.a(
									soundContext.engine.c(), soundContext.activity, "flag_down.mp3");
							soundContext.coinAppearSound = org.andengine.a.c.b.a(
									soundContext.engine.c(), soundContext.activity, "diamond.mp3");
							soundContext.iceBlockSound = org.andengine.a.c.b.a(
									soundContext.engine.c(), soundContext.activity, "ice_block3.mp3");
							soundContext.slidingBounceSound = org.andengine.a.c.b.a(
									soundContext.engine.c(), soundContext.activity,
									"sliding_bounce.mp3");
							soundContext.fallingBlockSound = org.andengine.a.c.b.a(
									soundContext.engine.c(), soundContext.activity,
									"falling_block.mp3");

							soundContext.balloonSound = org.andengine.a.c.b.a(
									soundContext.engine.c(), soundContext.activity, "baloon.mp3");
							soundContext.birdStoneSound = org.andengine.a.c.b.a(
									soundContext.engine.c(), soundContext.activity, "bird_stone.mp3");
							soundContext.explosionSound = org.andengine.a.c.b.a(
									soundContext.engine.c(), soundContext.activity, "explosion.mp3");
							soundContext.ghostSound = org.andengine.a.c.b.a(
									soundContext.engine.c(), soundContext.activity, "ghost.mp3");
							soundContext.flyingFishSound = org.andengine.a.c.b.a(
									soundContext.engine.c(), soundContext.activity, "flying_fish.mp3");

							soundContext.highScoreSound = org.andengine.a.c.b.a(
									soundContext.engine.c(), soundContext.activity, "high_score.mp3");
							soundContext.runningTimeSound = org.andengine.a.c.b.a(
									soundContext.engine.c(), soundContext.activity, "running_time.mp3");

							soundContext.snowmanSound = org.andengine.a.c.b.a(
									soundContext.engine.c(), soundContext.activity, "snowman.mp3");
							soundContext.boss2GroundSound = org.andengine.a.c.b.a(
									soundContext.engine.c(), soundContext.activity, "boss2_ground.mp3");
							soundContext.world1Music = org.andengine.a.b.b.a(
									soundContext.engine.d(), soundContext.activity,
									"world1_music.mp3");
							soundContext.world1Music.a(true);
							soundContext.castleMusic = org.andengine.a.b.b.a(
									soundContext.engine.d(), soundContext.activity,
									"castle_music.mp3");
							soundContext.castleMusic.a(true);
							soundContext.bossMusic = org.andengine.a.b.b.a(
									soundContext.engine.d(), soundContext.activity,
									"boss_music.mp3");
							soundContext.bossMusic.a(true);

							soundContext.cloudsBonusMusic = org.andengine.a.b.b.a(
									soundContext.engine.d(), soundContext.activity,
									"clouds_bonus.mp3");
							soundContext.cloudsBonusMusic.a(true);

							soundContext.waterBonusMusic = org.andengine.a.b.b.a(
									soundContext.engine.d(), soundContext.activity,
									"water_bonus.mp3");
							soundContext.waterBonusMusic.a(true);


							soundContext.undergroundBonusMusic = org.andengine.a.b.b.a(
									soundContext.engine.d(), soundContext.activity,
									"underground_bonus.mp3");
							soundContext.undergroundBonusMusic.a(true);

							soundContext.starBonusMusic = org.andengine.a.b.b.a(
									soundContext.engine.d(), soundContext.activity, "star_bonus.mp3");

						} catch (final IOException e) {
							e.printStackTrace();
						}
						org.andengine.opengl.a.b.a("font/");
						final org.andengine.opengl.c.a.a.a_2 largeFontTexture = new org.andengine.opengl.c.a.a.a_2(
								gameContext.activity.i_3.i, 1024, 256, org.andengine.opengl.c.f.b);
						final org.andengine.opengl.c.a.a.a_2 smallFontTexture = new org.andengine.opengl.c.a.a.a_2(
								gameContext.activity.i_3.i, 1024, 256, org.andengine.opengl.c.f.b);

						// largeFont and smallFont use separate 1024 by 256 textures with arguments
						// 70, 2 and 40, 1. baseFont below uses the overload without those
						// arguments.
						gameContext.largeFont = org.andengine.opengl.a.b.a(
								gameContext.activity.i_3.j, largeFontTexture, gameContext.activity.getAssets(),
								"font.ttf", 70, 2);
						gameContext.smallFont = org.andengine.opengl.a.b.a(
								gameContext.activity.i_3.j, smallFontTexture, gameContext.activity.getAssets(),
								"font.ttf", 40, 1);
						gameContext.largeFont.c();
						gameContext.smallFont.c();

						final org.andengine.opengl.c.a.a.a_2 baseFontTexture = new org.andengine.opengl.c.a.a.a_2(
								gameContext.activity.i_3.i, 512, 256, org.andengine.opengl.c.f.f);
						gameContext.baseFont = org.andengine.opengl.a.b.a(
								gameContext.activity.i_3.j, baseFontTexture, gameContext.activity.getAssets(),
								"font.ttf");
						gameContext.baseFont.c();


						// The menu atlas is 1024 by 1024. The path call just before each group of
						// loads is the one those file names are given with, so the group order
						// below is kept as is.
						gameContext.menuTextureAtlas = new org.andengine.opengl.c.a.a.c(
								gameContext.activity.i_3.i, 1024, 1024, org.andengine.opengl.c.f.b);

						org.andengine.opengl.c.a.a.b.a("gfx/menu/");
						gameContext.soundAdjustScreenRegion = org.andengine.opengl.c.a.a.b.a(
								gameContext.menuTextureAtlas, gameContext.activity, "sound_adjust_screen.png");
						gameContext.playButtonRegion = org.andengine.opengl.c.a.a.b.a(
								gameContext.menuTextureAtlas, gameContext.activity, "play_big.png");
						gameContext.menuExitRegion = org.andengine.opengl.c.a.a.b.a(
								gameContext.menuTextureAtlas, gameContext.activity, "menu_exit.png");

						gameContext.menuEffectsRegion = org.andengine.opengl.c.a.a.b.a(
								gameContext.menuTextureAtlas, gameContext.activity, "menu_effects.png",
								1, 1);

						gameContext.menuSoundRegion = org.andengine.opengl.c.a.a.b.a(
								gameContext.menuTextureAtlas, gameContext.activity, "menu_sound.png");

						gameContext.sliderButtonRegion = org.andengine.opengl.c.a.a.b.a(
								gameContext.menuTextureAtlas, gameContext.activity, "slider_button.png",
								2, 1);
						gameContext.backButtonRegion = org.andengine.opengl.c.a.a.b.a(
								gameContext.menuTextureAtlas, gameContext.activity, "back_button.png", 2, 1);
						gameContext.sliderBarRegion = org.andengine.opengl.c.a.a.b.a(
								gameContext.menuTextureAtlas, gameContext.activity, "slider_bar.png");
						// the menu's stars are built with the menu, before any level loads star.png
						org.andengine.opengl.c.a.a.b.a("gfx/game/");
						gameContext.starTexture = org.andengine.opengl.c.a.a.b.a(
								gameContext.menuTextureAtlas, gameContext.activity, "star.png", 2, 1);

						// A packing failure is passed to a_2.b() instead of stopping the loader,
						// so the buttons atlas and the scenes below are still built.
						try {
							gameContext.menuTextureAtlas
									.a(new org.andengine.opengl.c.a.b.a.a_2(1, 1));
							gameContext.menuTextureAtlas.f();
						} catch (final org.andengine.opengl.c.a.b.a.b.a_2 e) {
							org.andengine.g.d.a_2.b();
						}




						// The buttons atlas is 1024 by 512 and holds the confirm, cancel,
						// achievements, leaderboards, store, store icon and buy regions loaded
						// from gfx/.
						gameContext.buttonsTextureAtlas = new org.andengine.opengl.c.a.a.c(
								gameContext.activity.i_3.i, 1024, 512, org.andengine.opengl.c.f.b);

						org.andengine.opengl.c.a.a.b.a("gfx/");
						gameContext.buttonConfirmRegion = org.andengine.opengl.c.a.a.b.a(
								gameContext.buttonsTextureAtlas, gameContext.activity, "button_confirm.png", 2, 1);
						gameContext.buttonCancelRegion = org.andengine.opengl.c.a.a.b.a(
								gameContext.buttonsTextureAtlas, gameContext.activity, "button_cancel.png", 2, 1);

						gameContext.achievementsButtonRegion = org.andengine.opengl.c.a.a.b.a(
								gameContext.buttonsTextureAtlas, gameContext.activity, "achievements_button.png", 3, 1);
						gameContext.leaderboardsButtonRegion = org.andengine.opengl.c.a.a.b.a(
								gameContext.buttonsTextureAtlas, gameContext.activity, "leaderboards_button.png", 3, 1);

						gameContext.storeButtonRegion = org.andengine.opengl.c.a.a.b.a(
								gameContext.buttonsTextureAtlas, gameContext.activity, "store_button.png", 2, 1);

						gameContext.storeSmallButtonRegion = org.andengine.opengl.c.a.a.b.a(
								gameContext.buttonsTextureAtlas, gameContext.activity, "storeSmall_button.png", 2, 1);

						gameContext.storeIconsRegion = org.andengine.opengl.c.a.a.b.a(
								gameContext.buttonsTextureAtlas, gameContext.activity, "store_icons.png",
								5, 2);
						gameContext.buyButtonRegion = org.andengine.opengl.c.a.a.b.a(
								gameContext.buttonsTextureAtlas, gameContext.activity, "buy_button.png", 1, 2);

						try {
							gameContext.buttonsTextureAtlas
									.a(new org.andengine.opengl.c.a.b.a.a_2(1, 1));
							gameContext.buttonsTextureAtlas.f();
						} catch (final org.andengine.opengl.c.a.b.a.b.a_2 e) {
							org.andengine.g.d.a_2.b();
						}

						// Both scenes are constructed only after every font, atlas and sound above
						// has been assigned, and the main menu becomes current before the splash
						// is released.
						sceneManager.mainMenuScene = new MainMenuScene();

						sceneManager.loadingScene = new LoadingScene();

						sceneManager.setScene(sceneManager.mainMenuScene);
						// The same googleServicesDisabled flag that makes onStart skip building
						// the client guards this connect, so googleApiClient is only dereferenced
						// when onStart has set it. It also connects only when a network is active
						// at this moment.
						if (!GameContext.getInstance().googleServicesDisabled && GameContext.getInstance().activity.isNetworkAvailable()) {
							GameContext.getInstance().googleApiClient.connect();
						}
						// setAdVisible reveals the container only if a network is available when
						// its Runnable runs on the UI thread.
						GameContext.getInstance().activity.setAdVisible(true);

						// release the splash resources
						gameContext.splashTextureAtlas.g();
						gameContext.splashRegion = null;
						gameContext.splashTextureAtlas = null;
						System.gc();
						sceneManager.titleScene.onUnloadScene();
						sceneManager.titleScene = null;

					}
				}));
		pOnPopulateSceneCallback.a();

	}

	@Override
	protected void onDestroy() {
		// Tears down ads and the billing helper. After billingHelper is nulled, every billing
		// listener returns at its billingHelper == null check, so late callbacks change neither
		// coins nor flags.
		destroyAds();
		if (billingHelper != null) {
			// dispose the billing helper
			billingHelper.setupDone = false;
			// Unbinding is attempted only when both a connection and a context are still held;
			// when googleServicesDisabled is true, no helper exists and this block is skipped.
			if (billingHelper.serviceConnection != null && billingHelper.context != null) {
				billingHelper.context.unbindService(billingHelper.serviceConnection);
			}
			billingHelper.disposed = true;
			billingHelper.context = null;
			billingHelper.serviceConnection = null;
			billingHelper.service = null;
			billingHelper.purchaseListener = null;
			billingHelper = null;
		}
		System.exit(0);
		super.onDestroy();
	}

	/**
	 * Both ad fields end up null even when adView was already null, so a later showInterstitial
	 * creates a fresh InterstitialAd.
	 */
	public final void destroyAds() {
		if (adView != null) {
			adView.destroy();
		}
		adView = null;
		interstitialAd = null;
	}

	// show an interstitial ad if one has loaded, none while premium; it is created on first use
	public final void showInterstitial() {
		if (premium) {
			return;
		}
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Runs on the UI thread, where the interstitial is created on first use; when
				// isLoaded is false the call returns without showing anything or waiting.
				if (interstitialAd == null) {
					interstitialAd = new InterstitialAd(GameActivity.this);
				}
				if (interstitialAd.isLoaded()) {
					interstitialAd.show();
				}
			}
		});
	}


	// Listener that's called when we finish querying the items and subscriptions we own
	IabHelper.QueryInventoryFinishedListener inventoryListener = new IabHelper.QueryInventoryFinishedListener() {
		@Override
		public void onQueryInventoryFinished(IabResult result, Inventory inventory) {

			// Have we been disposed of in the meantime? If so, quit.
			if (billingHelper == null) return;

			// Is it a failure?
			if (result.isFailure()) {
				showError("Failed to query inventory: " + result);
				return;
			}

			// Because premium is set straight from this lookup, a query without remove_ads turns
			// premium off even if purchaseListener had turned it on earlier.
			Purchase removeAdsPurchase = inventory.getPurchase("remove_ads");
			premium = (removeAdsPurchase != null);
			new StringBuilder("User is ").append(premium ? "PREMIUM" : "NOT PREMIUM");

			// check unlockable worlds
			if (inventory.getPurchase("unlock_world_2") != null) {

				billingPrefs.edit().putBoolean("world_unlocked1", true).commit();
			}

			if (inventory.getPurchase("unlock_world_3") != null) {

				billingPrefs.edit().putBoolean("world_unlocked2", true).commit();
			}

			if (inventory.getPurchase("unlock_world_4") != null) {

				billingPrefs.edit().putBoolean("world_unlocked3", true).commit();
			}

			// consume owned consumable items
			Purchase backpackOfFlowers = inventory.getPurchase("flower");
			// Consumables still owned at query time are only consumed on this path; coins for
			// flower, mushroom and star are added in purchaseListener, not here.
			if (backpackOfFlowers != null) {
				billingHelper.consumeAsync(backpackOfFlowers, consumeFinishedListener);
			}

			Purchase basketOfMushrooms = inventory.getPurchase("mushroom");
			if (basketOfMushrooms != null) {
				billingHelper.consumeAsync(basketOfMushrooms, consumeFinishedListener);
			}

			Purchase barrelOfStars = inventory.getPurchase("star");
			if (barrelOfStars != null) {
				billingHelper.consumeAsync(barrelOfStars, consumeFinishedListener);
			}

			// Refreshes the store so it reflects the recomputed premium flag and unlocks when a
			// store scene exists.
			if (GameContext.getInstance().storeScene != null)
				GameContext.getInstance().storeScene.refresh();
		}
	};

	// Callback for when a purchase is finished
	public IabHelper.OnIabPurchaseFinishedListener purchaseListener = new IabHelper.OnIabPurchaseFinishedListener() {
		@Override
		public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
			// Each coin pack adds a fixed amount both to the saved coinsCollectedGP and, while a
			// level is live, to levelScene.coins: flower 5000, mushroom 1000, star 10000. For
			// example, 1200 saved coins plus a star become 11200, and a running level at 30 coins
			// shows 10030 after updateCoins.
			new StringBuilder("Purchase finished: ").append(result).append(", purchase: ").append(purchase);

			// if we were disposed of in the meantime, quit.
			if (billingHelper == null) return;

			if (result.isFailure()) {
				// The message is prefixed twice, once here and once in showError, but showAlert
				// only does a substring test, so an already-owned result still shows its dialog.
				showError("Error purchasing: " + result);
				return;
			}

			// The success path reads purchase.sku directly, so a successful result is expected to
			// carry a purchase. Unknown SKUs fall through to the store refresh only.
			if (purchase.sku.equals("flower")) {
				// update coins, then consume
				playGamesPrefs.edit().putInt("coinsCollectedGP", (playGamesPrefs.getInt("coinsCollectedGP", 0) + 5000)).commit();
				if (GameContext.getInstance().levelScene != null && !GameContext.getInstance().levelEnded) {
					GameContext.getInstance().levelScene.coins += 5000;
					GameContext.getInstance().levelScene.updateCoins();
				}
				billingHelper.consumeAsync(purchase, consumeFinishedListener);
			} else if (purchase.sku.equals("remove_ads")) {
				showAlert("Thank you for upgrading to premium!");
				premium = true;
			} else if (purchase.sku.equals("show_hidden_blocks")) {
				// bought hidden blocks
				// consume
				billingHelper.consumeAsync(purchase, consumeFinishedListener);
			} else if (purchase.sku.equals("mushroom")) {
				// bought mushrooms
				billingHelper.consumeAsync(purchase, consumeFinishedListener);
				playGamesPrefs.edit().putInt("coinsCollectedGP", (playGamesPrefs.getInt("coinsCollectedGP", 0) + 1000)).commit();
				if (GameContext.getInstance().levelScene != null && !GameContext.getInstance().levelEnded) {
					GameContext.getInstance().levelScene.coins += 1000;
					GameContext.getInstance().levelScene.updateCoins();
				}
			} else if (purchase.sku.equals("star")) {
				// bought stars.
				// update coins
				playGamesPrefs.edit().putInt("coinsCollectedGP", (playGamesPrefs.getInt("coinsCollectedGP", 0) + 10000)).commit();

				if (GameContext.getInstance().levelScene != null && !GameContext.getInstance().levelEnded) {
					GameContext.getInstance().levelScene.coins += 10000;
					GameContext.getInstance().levelScene.updateCoins();
				}
				billingHelper.consumeAsync(purchase, consumeFinishedListener);
			} else if (purchase.sku.equals("unlock_world_2")) {

				// These three branches write the same flags as the inventory listener; onResume
				// applies them to the world buttons the next time the activity resumes.
				billingPrefs.edit().putBoolean("world_unlocked1", true).commit();
			} else if (purchase.sku.equals("unlock_world_3")) {

				billingPrefs.edit().putBoolean("world_unlocked2", true).commit();
			} else if (purchase.sku.equals("unlock_world_4")) {

				billingPrefs.edit().putBoolean("world_unlocked3", true).commit();
			}

			if (GameContext.getInstance().storeScene != null)
				GameContext.getInstance().storeScene.refresh();

		}
	};

	/*
	 * Activity result method to call helper as well
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The billing helper sees every result first. Only results it does not handle reach the
		// sign-in check and super. When billingHelper is null, nothing in this method runs.
		if (billingHelper != null && !billingHelper.handleActivityResult(requestCode, resultCode, data)) {
			// 9001: result of the sign-in resolution
			if (requestCode == 9001) {
				new StringBuilder("onActivityResult with requestCode == RC_SIGN_IN, responseCode=")
						.append(resultCode).append(", intent=").append(data);

				// Clearing both flags means a later connection failure starts a new resolution
				// only if mSignInClicked is set again, because mAutoStartSignInFlow was already
				// cleared by the first failure.
				mSignInClicked = false;
				mResolvingError = false;
				if (resultCode == RESULT_OK) {
					// the user signed in, reconnect the client
					apiClient.connect();
				}
			}

			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	// Callback called when a consumable purchase finished
	public IabHelper.OnConsumeFinishedListener consumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
		@Override
		public void onConsumeFinished(Purchase purchase, IabResult result) {
			// The consume outcome changes no state; coins and flags were already written by
			// purchaseListener before consumeAsync was called.
			new StringBuilder("Consumption finished. Purchase: ").append(purchase).append(", result: ").append(result);

			if (billingHelper != null && !result.isSuccess()) {
				new StringBuilder("Error while consuming: ").append(result);
			}

		}
	};

	/* Is there a ConnectionResult resolution in progress? */
	private boolean mResolvingError = false;

	/**
	 * Cleared when a failure starts a resolution and again on the sign-in result.
	 */
	private boolean mSignInClicked = false;

	/**
	 * True only until the first connection failure, which switches it off, so automatic resolution
	 * is attempted at most once per activity instance.
	 */
	private boolean mAutoStartSignInFlow = true;

	@Override
	public void onConnected(Bundle connectionHint) {
		if (apiClient.isConnected()) {
			GameContext.getInstance().activity.getSharedPreferences("play_games", Activity.MODE_PRIVATE);
		}
	}

	@Override
	public void onConnectionSuspended(int cause) {
		// attempt to reconnect
		apiClient.connect();
	}

	@Override
	public void onConnectionFailed(ConnectionResult connectionResult) {
		new StringBuilder("onConnectionFailed() called, result: ").append(connectionResult);

		// While a resolution is in progress, failures are ignored. mResolvingError takes the
		// return value of a_2.a and is cleared again in onActivityResult. A first failure resolves
		// because mAutoStartSignInFlow is still true, while a second failure after that does
		// nothing unless mSignInClicked has been set.
		if (!mResolvingError) {
			if (mSignInClicked || mAutoStartSignInFlow) {
				mAutoStartSignInFlow = false;
				mSignInClicked = false;
				mResolvingError = com.google.a.a.a.a_2.a(
						this, apiClient, connectionResult, "Other error");
			}
		}
	}

	@Override
	protected void onStart() {
		super.onStart();

		// onStart only builds the client, with the Plus and Games APIs and their scopes, and
		// publishes it to GameContext. Connecting happens in the loader callback, after a
		// successful sign-in result, or on suspension.
		if (!GameContext.getInstance().googleServicesDisabled) {
			apiClient = new GoogleApiClient.Builder(this).addConnectionCallbacks(this)
					.addOnConnectionFailedListener(this).addApi(
							com.google.android.gms.plus.Plus.API).addScope(
							com.google.android.gms.plus.Plus.SCOPE_PLUS_LOGIN).addApi(
							com.google.android.gms.games.Games.API).addScope(
							com.google.android.gms.games.Games.SCOPE_GAMES).build();
			GameContext.getInstance().googleApiClient = apiClient;
		}
		// A new PlayHelper is made on every start, whether or not Google services are disabled.
		helper = new PlayHelper(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		// onStart builds a new client
		if (apiClient != null)
			apiClient.disconnect();
	}

	final void showError(String error) {
		// Adds an "Error: " prefix; whether a dialog appears is decided entirely by showAlert.
		showAlert("Error: " + error);
	}

	private static String appName;

	// only the "item already owned" error is shown to the user
	final void showAlert(final String message) {
		// The test is a plain substring match on the whole message. Any message without that text
		// returns without touching the UI, and a matching one always shows the same fixed dialog
		// text.
		if (message.contains("7:Item Already Owned")) {
			this.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					AlertDialog.Builder alert = new AlertDialog.Builder(GameActivity.this);
					alert.setMessage("You have already purchased this item.");
					alert.setNeutralButton("OK", null);
					new StringBuilder("Showing alert dialog: ").append(message);
					alert.create().show();
				}
			});
		}
	}


	/**
	 * Stays null when googleServicesDisabled is true; onStop checks for that, and the connect
	 * calls elsewhere are reached only after onStart has set it.
	 */
	private GoogleApiClient apiClient;


	/**
	 * Stays null if its constructor threw in d(); then it is never added to the layout.
	 */
	private PlusOneButton plusOneButton;
	/**
	 * Created in d(); setAdVisible expects d() to have run before it is called.
	 */
	private FrameLayout adContainer;
	private InterstitialAd interstitialAd;
	private AdView adView;
	private SharedPreferences playGamesPrefs;
	private SharedPreferences billingPrefs;


	/**
	 * Method for initializing content views.
	 */
	@Override
	protected final void d() {


		// create the render surface view to draw on
		j = new org.andengine.opengl.e.e(this);
		j.a(i_3, this);

		// create layout params for game view
		FrameLayout.LayoutParams gvLayoutParams = new FrameLayout.LayoutParams(
				(ViewGroup.MarginLayoutParams) org.andengine.f.a.b.j());

		// create main layout
		FrameLayout mainLayout = new FrameLayout(this);

		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT);
		// add game view and ad container to main screen (top left corner)
		DisplayMetrics metrics = new DisplayMetrics();
		// Density turns the dp margins into pixels, e.g. at density 2.0 the container sits 30px
		// from the left and 14px from the top.
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		adContainer = new FrameLayout(this);
		FrameLayout.LayoutParams adLayoutParams = new FrameLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		adLayoutParams.gravity = Gravity.LEFT ;
		adLayoutParams.leftMargin = (int) (15 * metrics.density);
		adLayoutParams.topMargin = (int) (7 * metrics.density);

		LinearLayout shareButtonsLayout = new LinearLayout(this);
		shareButtonsLayout.setOrientation(LinearLayout.VERTICAL);
		shareButtonsLayout.setGravity(Gravity.LEFT);
		LinearLayout.LayoutParams plusOneParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		plusOneParams.gravity = Gravity.LEFT;
		plusOneParams.leftMargin = 0;
		plusOneParams.topMargin = (int) (8 * metrics.density);



		adContainer.addView(shareButtonsLayout);

			// The share button keeps its drawable's aspect with FIT_START, has a transparent
			// background and 4dp of right and bottom padding, and hands clicks to a
			// ShareClickListener built with this activity.
			shareButton = new ImageButton(this);
			shareParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			shareParams.topMargin = (int)(8 * metrics.density);
			shareButton.setImageResource(R.drawable.share_button);
			shareButton.setBackgroundColor(Color.TRANSPARENT);
			shareButton.setScaleType(ImageView.ScaleType.FIT_START);
			shareButton.setPadding(0, 0, (int)(4*metrics.density), (int)(4*metrics.density));
			shareButton.setOnClickListener(new ShareClickListener(this));


		// Creation failures are swallowed, leaving plusOneButton null. The +1 button is added only
		// if creation succeeded and Google services are enabled.
		try {
			plusOneButton = new PlusOneButton(this);
			plusOneButton.setSize(3);
			plusOneButton.setAnnotation(1);
		} catch(Exception ignored) {

		}

		if(!GameContext.getInstance().googleServicesDisabled && plusOneButton != null) {
			shareButtonsLayout.addView(plusOneButton,plusOneParams);
		}
		// Added after the +1 button, so in the vertical layout the share button always sits below
		// it when both are present.
		shareButtonsLayout.addView(shareButton, shareParams);

		// The game view is added first and adContainer second, so the buttons are drawn on top of
		// the game.
		mainLayout.addView(j, gvLayoutParams);
		mainLayout.addView(adContainer, adLayoutParams);
		adContainer.setVisibility(View.GONE);
		setContentView(mainLayout, layoutParams);
	}

	// show or hide ad view
	public final void setAdVisible(final boolean visible) {
		// Visibility is always changed on the UI thread. Showing requires an active network at
		// that moment, while hiding happens regardless of network state.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (visible) {
					if (isNetworkAvailable()) {
						adContainer.setVisibility(View.VISIBLE);
					}
				} else {
					if (adContainer.getVisibility() != View.GONE) {
						adContainer.setVisibility(View.GONE);
					}
				}
			}
		});
	}

	/**
	 * Returns false when there is no active network at all, and otherwise reports whether that
	 * network is connected.
	 */
	public final boolean isNetworkAvailable() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
		return activeNetwork != null && activeNetwork.isConnected();
	}
}
