package com.renrorix.adventure.run.level;

import com.google.android.gms.games.Games;
import com.renrorix.adventure.run.R;
import com.renrorix.adventure.run.context.GameContext;
import com.renrorix.adventure.run.context.SceneManager;

import org.andengine.c.f.b_2;

/**
 * End-of-run overlay with retry, menu, achievements, leaderboards and store buttons over a
 * half-dimmed backdrop.
 */
public final class GameOverScene extends org.andengine.c.c.e
{
	// used for changing scenes
	org.andengine.b.a.a_2 camera;
	GameContext game;
	org.andengine.opengl.d.e vertexBufferManager;
	LevelScene levelScene;
	org.andengine.b.a_2 engine;
	int levelNumber;
	private String message;

	public GameOverScene(org.andengine.b.a.a_2 p, final GameContext g, final org.andengine.opengl.d.e manager, LevelScene levelScene, org.andengine.b.a_2 engine, final int levelNumber, String errorMessage) {
		this.camera = p;
		this.game = g;
		this.vertexBufferManager = manager;
		this.levelScene = levelScene;
		this.engine = engine;
		this.levelNumber = levelNumber;
		
		this.message = errorMessage;

		// show an interstitial ad if enabled
		if (game.activity.getString(R.string.show_ad_in_game_over_scene).equals("true")) {
			GameContext.getInstance().activity.showInterstitial();
		}
		
		g.levelEnded = true;

		// make sure the normal touch system works
		aK = false;
		
		org.andengine.c.a_2 background = new org.andengine.c.a_2();
		background.b(p.m(), p.n());
		background.h(0);
		org.andengine.c.b.b color = new org.andengine.c.b.b(0, 0, g.screenWidth, g.screenHeight, manager);
		color.a(org.andengine.g.a.c.a_2.b_3);
		color.h(0.5f);
		background.c(color);
		
		// message text
		b_2 error = new b_2(0, 0, g.largeFont, errorMessage, manager);
		background.c(error);
		
		// retry and menu buttons
		org.andengine.c.e.c retry = new org.andengine.c.e.c(-120, -250, g.restartButtonRegion, 
		manager) {
			@Override
			public final boolean a(org.andengine.e.b.a_2 event,
					float localX, float localY) {
				
				super.a(event, localX, localY);
				
				// Releasing the button restarts the level with the same engine and level number.
				// Pressing it only acts on the pause scene, if there is one.
				if (event.f()) 
				{
					camera.a(0, 1200, 704);
					camera.p = null;
					camera.a(600F, 352F);
					
					levelScene.leaveLevel();
					
					game.detachEntities(GameOverScene.this);
					
					SceneManager.getInstance().loadStageAssets(engine, levelNumber);
				} else if (event.e()) {
					if (game.clickSound != null) {
						game.clickSound.e();
					}
				}

				return super.a(event, localX, localY);
			}
		};

		org.andengine.c.e.c menu = new org.andengine.c.e.c(120, -250, g.selectLevelButtonRegion, 
		manager) {
			@Override
			public final boolean a(org.andengine.e.b.a_2 event,
					float localX, float localY) {				
				super.a(event, localX, localY);
				if (event.f()) 
				{
					camera.a((org.andengine.b.a.a.a_2) null);
					camera.a(0, 1200, 704);
					camera.p = null;
					camera.a(600F, 240F);
					
					// Integer division maps levels 1–20 to 0 and 21–40 to 1. A level number of 0 also
					// gives 0, because -1 / 20 truncates to 0.
					game.selectedLevel = (levelNumber - 1) / 20;
					
					GameContext.getInstance();
					GameContext.reset();

					levelScene.leaveLevel();
					
					game.detachEntities(GameOverScene.this);

					game.isMuted = false;

					SceneManager.getInstance().loadLevelSelect(engine);
				} else if (event.e()) {
					if (game.clickSound != null) {
						game.clickSound.e();
					}
				}

				return super.a(event, localX, localY);
			}
		};
		
		float buttonX = -120F;
		float buttonY = 250F;

		float leaderboardsX = 0;
		float leaderboardsY = 250F;

		// When services are enabled, the three buttons sit in a row at x -120, 0 and 120, all at y 250.
		boolean servicesDisabled = g.googleServicesDisabled;
		
		float storeX = 120;
		float storeY = 250F;
		
		// move achievements and leaderboards off screen and center the store button
		if (servicesDisabled) {
			buttonX = -1000;
			leaderboardsX = -1000;
			storeX = 0;
		}
		
		org.andengine.c.e.c achievementsControl = new org.andengine.c.e.c(buttonX, buttonY, g.achievementsButtonRegion, manager) {
			// Set on the first press and never cleared here, so each later release also acts.
			boolean touchedDown = false;
			@Override
			public final boolean a(org.andengine.e.b.a_2 event,
					float localX, float localY) {
				super.a(event, localX, localY);
				if (event.e()) {
					if (game.clickSound != null) {
						GameContext.getInstance().clickSound.e();
					}
					touchedDown = true;
				} else if (event.f()) {
					if (touchedDown) {
						// With no connection, a release starts connecting instead, and the user
						// must release again to open achievements.
						if (GameContext.getInstance().googleApiClient.isConnected()) {
							GameContext.getInstance().activity.startActivityForResult(
									Games.Achievements.getAchievementsIntent(
											game.googleApiClient), 1234567);
						} else {
							GameContext.getInstance().googleApiClient.connect();
						}
					}
				}
				// Always consumes the touch, unlike retry and menu, which return the superclass
				// result.
				return true;
			}
		};
		
		// set up leaderboards
		org.andengine.c.e.c leaderboardsControl = new org.andengine.c.e.c(leaderboardsX, leaderboardsY, g.leaderboardsButtonRegion, manager) {
			boolean touchedDown = false;
			@Override
			public final boolean a(org.andengine.e.b.a_2 event,
					float localX, float localY) {
				super.a(event, localX, localY);
				if (event.e()) {
					if (game.clickSound != null) {
						GameContext.getInstance().clickSound.e();
					}
					touchedDown = true;
				} else if (event.f()) {
					if (touchedDown) {
						if (game.googleApiClient.isConnected()) {
							game.activity.startActivityForResult(
									Games.Leaderboards.getAllLeaderboardsIntent(
											game.googleApiClient), 123456);
						} else {
							game.googleApiClient.connect();
						}
					}
				}
				return true;
			}
		};
		
		// store
		org.andengine.c.e.c storeButton = new org.andengine.c.e.c(storeX, storeY, g.storeButtonRegion, manager) {
			boolean touchedDown = false;
			@Override
			public final boolean a(org.andengine.e.b.a_2 event,
					float localX, float localY) {
				super.a(event, localX, localY);
				if (event.e()) {
					if (game.clickSound != null) {
						GameContext.getInstance().clickSound.e();
					}
					touchedDown = true;
				} else if (event.f()) {
					if (touchedDown) {
						// The level index uses the same (levelNumber - 1) / 20 mapping as the menu
						// button.
						AdState adState = new AdState(camera, game, vertexBufferManager, GameOverScene.this, engine,
						false, (levelNumber - 1) / 20, null, false);
						GameOverScene.this.a(adState, false, true, true);
					}
				}
				return true;
			}
		};
		
		achievementsControl.g(.6f);
		leaderboardsControl.g(.6f);
		storeButton.g(.6f);
		
		// add buttons
		background.c(achievementsControl);
		background.c(leaderboardsControl);
		background.c(storeButton);
		
		// Each button is passed to the scene as well as attached to background above.
		this.a((org.andengine.c.c.d) achievementsControl);
		this.a((org.andengine.c.c.d) leaderboardsControl);
		this.a((org.andengine.c.c.d) storeButton);
		
		this.a((org.andengine.c.c.d) retry);
		this.a((org.andengine.c.c.d) menu);
		
		// add retry and menu buttons
		background.c(retry);
		background.c(menu);

		aL = true;
		
		c(background);
		
		// fade in
		background.a(new org.andengine.c.a.a_2(1F, 0F, 1F));
	}
}
