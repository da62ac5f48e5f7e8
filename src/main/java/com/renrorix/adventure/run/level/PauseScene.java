/*
 * Builds a pause overlay entirely in its constructor: one container entity holding a full-screen
 * rectangle, the pause label and six buttons, each an anonymous sprite that overrides the touch
 * handler a(event, x, y). The row at y -250 resumes, restarts or goes to level select. The row at
 * y 250 opens the achievements or leaderboards screen, or an AdState scene. Resume hands control
 * back to the LevelScene and its sounds, while restart and level select call leaveLevel and load
 * another scene through SceneManager. Level select and AdState both map level numbers to groups of
 * 20 with (levelNumber - 1) / 20.
 */
package com.renrorix.adventure.run.level;

import com.google.android.gms.games.Games;
import com.renrorix.adventure.run.R;
import com.renrorix.adventure.run.context.GameContext;
import com.renrorix.adventure.run.context.SceneManager;

import org.andengine.c.f.b_2;

public final class PauseScene extends org.andengine.c.c.e
{
	org.andengine.opengl.d.e vbo;
	org.andengine.b.a.a_2 camera;

	GameContext game;

	/**
	 * A 1-based level number. Restart reloads it, and (levelNumber - 1) / 20 turns it into a group
	 * index: levels 1 to 20 give 0 and 21 gives 1. Level 0 also gives 0, because Java integer
	 * division truncates toward zero.
	 */
	int levelNumber;
	org.andengine.b.a_2 engine;

	org.andengine.a.b.a_2 music;

	/**
	 * The same object as the gameLogic constructor argument. Resume goes through this field, while
	 * restart and level select use the captured parameter.
	 */
	LevelScene levelScene;

	/**
	 * Instantiates a new pause scene.
	 * 
	 * @param p
	 *            the camera
	 * @param g
	 *            the game context
	 * @param v
	 *            the vertex buffer object manager
	 */
	public PauseScene(org.andengine.b.a.a_2 p, GameContext g, org.andengine.opengl.d.e v, LevelScene gameLogic, org.andengine.b.a_2 s, int level,
			org.andengine.a.b.a_2 m)
	{
		// Initialisation
		camera = p;
		game = g;
		vbo = v;
		this.levelScene = gameLogic;

		engine = s;
		levelNumber = level;

		aK = false;

		final org.andengine.c.a_2 pauseBackground = new org.andengine.c.a_2();
		pauseBackground.b(p.m(), p.n());
		pauseBackground.h(0);

		// Creates a semi-transparent rectangle for the background of options
		final org.andengine.c.b.b background = new org.andengine.c.b.b(0, 0, g.screenWidth, g.screenHeight, v);
		background.a(org.andengine.g.a.c.a_2.b_3);
		background.h(0.50f);

		pauseBackground.c(background);

		// Creates the text 'Paused'
		final b_2 header = new b_2(0, 0, g.largeFont, g.activity.getString(R.string.pause), v);

		pauseBackground.c(header);

		// resume button
		final org.andengine.c.e.c resumeBtn = new org.andengine.c.e.c (-200, -250, g.resumeButtonRegion, v)
		{
			@Override
			public boolean a(org.andengine.e.b.a_2 event, float touchAreaLocalX, float touchAreaLocalY)
			{
				super.a(event, touchAreaLocalX, touchAreaLocalY);
				// Only the f() branch does the resume work; an e() event only plays the click
				// sound, and only when that sound is loaded.
				if (event.f())
				{
					// kill pause scene
					game.detachEntities(PauseScene.this);
					PauseScene.this.levelScene.resumeGame();

					PauseScene.this.camera.o.c(0f);

					// music is assigned from m only at the end of the constructor, so it is set by
					// the time a touch arrives; this check covers a null m.
					if (music != null)
						music.g();

					// currentBossSound is touched only during a boss fight. Any exception from it is
					// swallowed, so the resume steps above still count as done.
					if (game.bossFightActive)
					{
						try
						{
							game.currentBossSound.g();
						}
						catch (Exception e)
						{
							//
						}
					}
				}
				else if (event.e())
				{
					if (game.clickSound != null)
						game.clickSound.e();
				}

				return super.a(event, touchAreaLocalX, touchAreaLocalY);
			}
		};

		// restart button
		final org.andengine.c.e.c restartBtn = new org.andengine.c.e.c (0, -250, g.restartButtonRegion, v)
		{
			@Override
			public boolean a(org.andengine.e.b.a_2 event, float touchAreaLocalX, float touchAreaLocalY)
			{
				super.a(event, touchAreaLocalX, touchAreaLocalY);
				if (event.f())
				{
					// Restart resets the camera before leaving the level, then detaches the
					// overlay and clears isMuted, and only then loads the stage assets for the
					// same levelNumber.
					camera.a(0, 1200, 704);
					camera.p = null;
					camera.a(600, 352);

					gameLogic.leaveLevel();
					game.detachEntities(PauseScene.this);

					game.isMuted = false;

					SceneManager.getInstance().loadStageAssets(engine, levelNumber);
				}
				else if (event.e())
				{
					if (game.clickSound != null)
						game.clickSound.e();
				}

				return super.a(event, touchAreaLocalX, touchAreaLocalY);
			}
		};

		// level select button
		final org.andengine.c.e.c levelSelectButton = new org.andengine.c.e.c (200, -250, g.selectLevelButtonRegion, v)
		{
			@Override
			public boolean a(org.andengine.e.b.a_2 event, float touchAreaLocalX, float touchAreaLocalY)
			{
				super.a(event, touchAreaLocalX, touchAreaLocalY);
				if (event.f())
				{
					camera.a((org.andengine.b.a.a.a_2) null);
					camera.a(0, 1200, 704);
					camera.p = null;
					camera.a(600, 240);

					// Level 45 gives (45 - 1) / 20 = 2, so selectedLevel is 2 before the level
					// select scene loads.
					game.selectedLevel = (levelNumber - 1) / 20;
					// reset the game
					GameContext.getInstance();
					GameContext.reset();
					gameLogic.leaveLevel();
					game.detachEntities(PauseScene.this);
					game.isMuted = false;
					game.levelEnded = true;

					// load the choose level screen
					SceneManager.getInstance().loadLevelSelect(engine);
				}
				else if (event.e())
				{
					if (game.clickSound != null)
						game.clickSound.e();
				}

				return super.a(event, touchAreaLocalX, touchAreaLocalY);
			}
		};

		float getAchievementsX = -120;
		float getLeaderboardsX = 0;
		float storeX = 120;

		// With game services hidden, both service buttons go to x = -1000, far left of the -200 to
		// 200 row, and the store button takes the centre slot (0) instead of 120.
		if (game.googleServicesDisabled)
		{
			getAchievementsX = -1000;
			getLeaderboardsX = -1000;
			storeX = 0;
		}

		final org.andengine.c.e.c gpAch = new org.andengine.c.e.c (getAchievementsX, 250, game.achievementsButtonRegion, v)
		{
			// pressed is set by an e() event and never cleared, so after the first e() every f()
			// event on this button acts; an f() with no earlier e() does nothing.
			boolean pressed = false;

			@Override
			public boolean a(org.andengine.e.b.a_2 event, float touchAreaLocalX, float touchAreaLocalY)
			{
				super.a(event, touchAreaLocalX, touchAreaLocalY);
				if (event.e())
				{
					if (game.clickSound != null)
						GameContext.getInstance().clickSound.e();

					pressed = true;
				}
				else if (event.f() && pressed)
				{
					// When the client is not connected, the tap only calls connect(); the
					// achievements screen opens on a later tap once the client is connected.
					if (GameContext.getInstance().googleApiClient.isConnected())
					{
						GameContext.getInstance().activity
								.startActivityForResult(Games.Achievements.getAchievementsIntent(game.googleApiClient), 1234567);
					}
					else
						GameContext.getInstance().googleApiClient.connect();
				}

				// The handlers in this row return true whatever the event, unlike the lower row,
				// which returns the result of super.a.
				return true;
			}
		};
		final org.andengine.c.e.c gpLead = new org.andengine.c.e.c (getLeaderboardsX, 250, game.leaderboardsButtonRegion, v)
		{
			boolean pressed = false;

			@Override
			public boolean a(org.andengine.e.b.a_2 event, float touchAreaLocalX, float touchAreaLocalY)
			{
				super.a(event, touchAreaLocalX, touchAreaLocalY);
				if (event.e())
				{
					if (game.clickSound != null)
						GameContext.getInstance().clickSound.e();

					pressed = true;
				}
				else if (event.f() && pressed)
				{
					if (game.googleApiClient.isConnected())
					{
						game.activity.startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(game.googleApiClient), 123456);
					}
					else
						game.googleApiClient.connect();
				}

				return true;
			}
		};

		final org.andengine.c.e.c storeButton = new org.andengine.c.e.c (storeX, 250, game.storeButtonRegion, v)
		{
			boolean pressed = false;

			@Override
			public boolean a(org.andengine.e.b.a_2 event, float touchAreaLocalX, float touchAreaLocalY)
			{
				super.a(event, touchAreaLocalX, touchAreaLocalY);
				if (event.e())
				{
					if (game.clickSound != null)
						GameContext.getInstance().clickSound.e();

					pressed = true;
				}
				else if (event.f() && pressed)
				{
					// The store opens an AdState scene using the same level-group formula, which
					// gives 1 for level 30.
					PauseScene.this
							.a(new AdState(camera, game, vbo, PauseScene.this, engine, false, (levelNumber - 1) / 20, null, false), false, true, true);
				}

				return true;
			}
		};
		gpAch.g(0.6f);
		gpLead.g(0.6f);

		storeButton.g(0.6f);

		pauseBackground.c(gpAch);
		pauseBackground.c(gpLead);

		pauseBackground.c(storeButton);

		this.a((org.andengine.c.c.d) gpAch);
		this.a((org.andengine.c.c.d) gpLead);

		this.a((org.andengine.c.c.d) storeButton);

		this.a((org.andengine.c.c.d) resumeBtn);
		this.a((org.andengine.c.c.d) restartBtn);
		this.a((org.andengine.c.c.d) levelSelectButton);

		// add the buttons to the scene
		pauseBackground.c(resumeBtn);
		pauseBackground.c(restartBtn);
		pauseBackground.c(levelSelectButton);

		aL = true;

		c(pauseBackground);

		pauseBackground.a(new org.andengine.c.a.a_2(1f, 0f, 1f));

		music = m;
	}
}
