/*
 * Shows the end-of-level panel over a finished level: three star sprites, a counting score, a
 * best-score line, three navigation buttons, and achievements and leaderboards buttons for the
 * games services. The constructor builds the fixed parts from the GameContext singleton, and
 * onLevelCompleted does the rest in one pass. That pass reads and rewrites the per-block score
 * record in the "levels" preferences and adds this run to the running stats in "play_games". It
 * then builds the labels and buttons and starts the score count-up. The inputEnabled flag gates
 * the replay, level select and next buttons, and bestScore keeps the previous best for the
 * count-up to compare against.
 */
package com.renrorix.adventure.run.levelend;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

import com.renrorix.adventure.run.R;
import com.renrorix.adventure.run.context.GameContext;
import com.renrorix.adventure.run.context.SceneManager;
import com.renrorix.adventure.run.level.LevelScene;

import org.andengine.c.f.b_2;

public final class LevelCompleteScene2 extends org.andengine.c.b.b {

	/**
	 * Star sprites at fixed x 350, 450 and 550. onLevelCompleted sets starOne.aM to 0 and the
	 * other two to 1, and the count-up sets those two to 0 as their thresholds are passed.
	 */
	private org.andengine.c.e.f starOne;
	private org.andengine.c.e.f starTwo;
	private org.andengine.c.e.f starThree;

	private float centerX;

	GoogleApiClient googleApiClient;
	/**
	 * Previous best for this level as read from preferences, or "0" when there is no record. It is
	 * reset at the start of each onLevelCompleted and read by the count-up callback, so it still
	 * holds the old value after a new best is stored.
	 */
	private String bestScore = "0";

	private Activity activity;

	/**
	 * Cleared at the start of onLevelCompleted and set by the 2.5f callback. Replay, level select
	 * and next act only while it is true, but achievements and leaderboards do not check it.
	 */
	boolean inputEnabled = false;
	
	public LevelCompleteScene2(org.andengine.opengl.d.e vbo) {
		
		super(0, 0, GameContext.getInstance().screenWidth, GameContext.getInstance().screenWidth, vbo);
		
		a(org.andengine.g.a.c.a_2.i);

		googleApiClient = GameContext.getInstance().googleApiClient;
		activity = GameContext.getInstance().activity;
		
		float screenW = GameContext.getInstance().screenWidth;
		float screenH = GameContext.getInstance().screenHeight;
		// Horizontal anchor for the title, the score labels and the buttons.
		centerX = screenW/2;
		

		org.andengine.c.b.b background = new org.andengine.c.b.b(B() / 2, D() / 2,
				screenW, screenH, vbo);
		background.a(org.andengine.g.a.c.a_2.b_3);
		background.h(.5f);
		c(background);

		h(0);
		
		starOne = new org.andengine.c.e.f(350, 250, GameContext.getInstance().starTexture,vbo);
		starTwo = new org.andengine.c.e.f(450, 250, GameContext.getInstance().starTexture,vbo);
		starThree = new org.andengine.c.e.f(550, 250, GameContext.getInstance().starTexture,vbo);
		
		c(starOne);
		c(starTwo);
		c(starThree);
		
	}

	/**
	 * number is the 1-based level number, and totalScore is the value the 60% and 80% star
	 * thresholds are measured against.
	 */
	public final void onLevelCompleted(final LevelScene levelScene, final org.andengine.b.a.b camera, final int number,
			final int score, final int totalScore, final int coins, final int enemiesKilled, final int blocksDestroyed, final int hiddenBlocks) {

		inputEnabled = false;
		
		a(new org.andengine.b.b.b.b(2.5f, new org.andengine.b.b.b.a_2() {

			@Override
			public final void a(org.andengine.b.b.b.b pTimerHandler) {
				// The ad shows only when the string resource is exactly "true"; inputEnabled is
				// set either way.
				if(GameContext.getInstance().activity.getString(R.string.show_ad_in_level_complete_scene).equals("true")){
					GameContext.getInstance().activity.showInterstitial();
				}
				inputEnabled = true;
			}
		}));

		GameContext.getInstance().levelEnded = true;
		
		bestScore = "0";
		final SharedPreferences preferences = GameContext.getInstance().activity.getSharedPreferences("levels", Context.MODE_PRIVATE);
		// Levels are stored in blocks of 20, one preference string per block, holding
		// "score,stars;" records in order. Level 23 reads key points1, and its record sits at
		// index 2.
		String replayScore = preferences.getString("points" + (number-1)/20 , "");
		String[] scores = replayScore.split(";");
		
		//Store stats
		SharedPreferences playGamesPreferences = GameContext.getInstance().activity.getSharedPreferences("play_games", Context.MODE_PRIVATE);
		SharedPreferences.Editor prefEditor = playGamesPreferences.edit();
		int totalScoreGP = playGamesPreferences.getInt("totalScoreGP", 0);
		int enemiesKilledGP = playGamesPreferences.getInt("enemiesKilledGP", 0);
		int blocksDestroyedGP = playGamesPreferences.getInt("blocksDestroyedGP", 0);
		int hiddenBlocksGP = playGamesPreferences.getInt("hiddenBlocksGP", 0);
		
		// Score, kills, destroyed blocks and hidden blocks add onto the stored totals, while
		// coinsCollectedGP below is written as passed in, not added.
		totalScoreGP += score;
		enemiesKilledGP += enemiesKilled;
		blocksDestroyedGP += blocksDestroyed;
		hiddenBlocksGP += hiddenBlocks;
		
		int levelsFinished = 0;
		// Counts records over keys points0 to points3, that is four blocks of 20 levels. split
		// drops the empty piece after the last ";", so "500,2;700,3;" counts 2.
		for(int i=0; i< 4; i++){

			String replayScore_tmp = preferences.getString("points" + i, "");

			if(!replayScore_tmp.equals("")){

				String[] scores_tmp = replayScore_tmp.split(";");
				levelsFinished += scores_tmp.length;

			}
		}
		
		int levelsFinishedGP = levelsFinished;
		
		
		new StringBuilder().append(levelsFinishedGP);
		prefEditor.putInt("levelsFinishedGP", levelsFinishedGP);
		prefEditor.putInt("totalScoreGP", totalScoreGP );
		prefEditor.putInt("coinsCollectedGP", coins );
		prefEditor.putInt("enemiesKilledGP", enemiesKilledGP );
		prefEditor.putInt("blocksDestroyedGP", blocksDestroyedGP );
		prefEditor.putInt("hiddenBlocksGP", hiddenBlocksGP );
		prefEditor.commit();
		if(googleApiClient != null){
			googleApiClient.isConnected();
		}


		// Position of the level within its block, 1 to 20. An empty block string splits to one
		// empty element, so a block with no records takes the else branch.
		int levelInClass = (number-1)%20 + 1; 
		if(scores.length >= levelInClass && !scores[0].equals("")){
			// Only the score half of "score,stars" is compared. The record is rewritten only when
			// the new score is strictly higher, so a tie keeps the old stars.
			bestScore = scores[(number-1)%20].split(",")[0];
			if(score > Integer.valueOf(bestScore)){
				String stars = "1";
				// With totalScore 1000, a new best of 600 gets 2 stars and 800 gets 3.
				if(score >= totalScore*6f/10){
					stars = "2";
					if(score >= totalScore*8f/10){
						stars = "3";
					}
				}
				scores[(number-1)%20] = score + "," + stars; 
				// The rebuild puts ";" after every entry, keeping the trailing-separator format
				// that the split and the count loop expect.
				replayScore = "";
				for(String scoress : scores){
					replayScore += scoress + ";";
				}
			}
		}else{
			String stars = "1";
			if(score >= totalScore*6f/10){
				stars = "2";
				if(score >= totalScore*8f/10){
					stars = "3";
				}
			}	
			// Appends at the end of the block string, so the new record lands at index
			// (number-1)%20 only when the block already holds exactly that many records. On a
			// first clear with totalScore 1000 and score 650, the empty string becomes "650,2;".
			replayScore += score + "," + stars + ";";
			// counted above before this record was written
			prefEditor.putInt("levelsFinishedGP", levelsFinished + 1).commit();
		}
		// Written in both branches. When the old best was not beaten, replayScore is still the
		// string read at the start, so it is stored unchanged.
		preferences.edit().putString("points"+ (number-1)/20, replayScore).commit();
		
		starOne.aM = 0;
		starTwo.aM = 1;
		starThree.aM = 1;
		
		b_2 title = new b_2(centerX, 400,
				GameContext.getInstance().largeFont, GameContext.getInstance().activity.getString(R.string.levelcomplete),
						new org.andengine.c.f.c(org.andengine.g.a.a.a_2.CENTER), GameContext.getInstance().vertexBufferObjectManager);
		title.g(.85f);
		c(title);
		
		final b_2 your_score = new b_2(centerX - 150, 260,
				GameContext.getInstance().largeFont, "00000000000000000000",
						new org.andengine.c.f.c(org.andengine.g.a.a.a_2.LEFT), GameContext.getInstance().vertexBufferObjectManager);
		your_score.g(.85f);
		your_score.a("0");
		c(your_score);
		
		final b_2 high_score = new b_2(centerX, 130,
				GameContext.getInstance().largeFont, "00000000000000000000",
						new org.andengine.c.f.c(org.andengine.g.a.a.a_2.LEFT), GameContext.getInstance().vertexBufferObjectManager);
		high_score.g(.7f);
		high_score.a("");
		c(high_score);
		
		// Each tick adds increment to progressive. With score 100 the increment is 2, and the 51st
		// tick reaches 102, which is clamped to 100 and fills in the best-score label. The star
		// checks use the value capped at score, so a star turns on only if the final score earns
		// it.
		your_score.a(new org.andengine.b.b.b.b(.05f, true, new org.andengine.b.b.b.a_2() {

			// at least 1 so that small scores still reach their end value
			int increment = Math.max(1, score/40);
			int progressive = 0;
			@Override
			public final void a(org.andengine.b.b.b.b pTimerHandler) {

				//Keep on adding
				progressive += increment;
				
				if(Math.min(progressive, score) >= totalScore*6f/10){
					starTwo.aM = 0;
					if(Math.min(progressive, score) >= totalScore*8f/10){
						starThree.aM = 0;
					}
				}
				
				//Stop adding if greater than score
				if(progressive > score){
					progressive = score;

					//Check if highscore
					if(score > Integer.parseInt(bestScore)){
						LevelCompleteScene2.this.a(new org.andengine.b.b.b.b(.5f, new org.andengine.b.b.b.a_2() {

							@Override
							public final void a(org.andengine.b.b.b.b pTimerHandler) {
								if(GameContext.getInstance().highScoreSound != null){
									GameContext.getInstance().highScoreSound.e();
								}
							}
						}));
						
						high_score.a(GameContext.getInstance().activity.getString(R.string.newhigh));
					}else{
						high_score.a(GameContext.getInstance().activity.getString(R.string.highscore) + " " +Integer.parseInt(bestScore));
					}
					your_score.Q();
					
				}
				// Runs on every tick, including the clamping one, so the label ends on the exact
				// score.
				your_score.a(GameContext.getInstance().activity.getString(R.string.score)+"\t\t\t\n"+progressive);
			}
		}));

		final GameContext context = GameContext.getInstance();
		org.andengine.opengl.d.e vbo = context.vertexBufferObjectManager;


		// Each button sets touched on the e() branch and acts on the f() branch only if touched
		// was set before. Replay reloads the stage assets for the same level number.
		org.andengine.c.e.c replay = new org.andengine.c.e.c(centerX - 200, -20, context.restartButtonRegion,
				vbo) {

			boolean touched = false;
			@Override
			public boolean a(final org.andengine.e.b.a_2 pSceneTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {

				super.a(pSceneTouchEvent, pTouchAreaLocalX,
						pTouchAreaLocalY);
				
				if(pSceneTouchEvent.e()){
					if(GameContext.getInstance().clickSound != null){
						GameContext.getInstance().clickSound.e();
					}
					touched = true;
				}else if(pSceneTouchEvent.f()){
					
					if (touched && inputEnabled) {
						context.camera.a(0.0f,
								1200.0f, 704);
						context.camera.p = null;
						context.camera.a(600, 352);

						levelScene.leaveLevel();

						GameContext.getInstance().isMuted = false;
						SceneManager.getInstance().loadStageAssets(context.engine, number);
					}
				}
				return true;
			}
			

		};
		
		org.andengine.c.e.c levelSelect = new org.andengine.c.e.c(centerX, -20, context.selectLevelButtonRegion,
				vbo) {
			boolean touched = false;
			@Override
			public boolean a(final org.andengine.e.b.a_2 pSceneTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {

				super.a(pSceneTouchEvent, pTouchAreaLocalX,
						pTouchAreaLocalY);

				if(pSceneTouchEvent.e()){
					if(GameContext.getInstance().clickSound != null){
						GameContext.getInstance().clickSound.e();
					}
					touched = true;
				}else if(pSceneTouchEvent.f()){

					if (touched && inputEnabled) {
						context.camera.a((org.andengine.b.a.a.a_2) null);
						context.camera.a(0.0f,
								1200.0f, 704);
						context.camera.p = null;
						context.camera.a(600, 240);

						// Stores the block index, so finishing level 23 returns to block 1 of the
						// level select.
						GameContext.getInstance().selectedLevel = (number-1)/20;
						GameContext.reset();

						levelScene.leaveLevel();

						GameContext.getInstance().isMuted = false;
						SceneManager.getInstance().loadLevelSelect(context.engine);
					}
				}
				return true;
			}
		};

		org.andengine.c.e.c next = new org.andengine.c.e.c(centerX + 200, -20, context.nextLevelButtonTexture,
				vbo) {
			boolean touched = false;
			@Override
			public boolean a(final org.andengine.e.b.a_2 pSceneTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {

				super.a(pSceneTouchEvent, pTouchAreaLocalX,
						pTouchAreaLocalY);

				if(pSceneTouchEvent.e()){
					if(GameContext.getInstance().clickSound != null){
						GameContext.getInstance().clickSound.e();
					}
					touched = true;
				}else if(pSceneTouchEvent.f()){
					if (touched && inputEnabled) {
						context.camera.a(0.0f,
								1200.0f, 704);
						context.camera.p = null;
						context.camera.a(600, 352);

						GameContext.reset();

						levelScene.leaveLevel();

						GameContext.getInstance().isMuted = false;
						// Loads the following level, number + 1, after GameContext.reset().
						SceneManager.getInstance().loadStageAssets(context.engine, number + 1);
					}
				}
				return true;
			}
		};

		
		float achievementsX = centerX-60;
		float leaderboardsX = centerX+60;
		
		
		// With services disabled, both buttons are placed at x -1000, far left of the centred
		// layout, instead of being left out.
		if(GameContext.getInstance().googleServicesDisabled){
			achievementsX = -1000;
			leaderboardsX = -1000;
		}
		
		
		org.andengine.c.e.c achievements = new org.andengine.c.e.c(achievementsX, 520, context.achievementsButtonRegion,
				vbo) {

			boolean touched = false;
			@Override
			public boolean a(final org.andengine.e.b.a_2 pSceneTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {

				super.a(pSceneTouchEvent, pTouchAreaLocalX,
						pTouchAreaLocalY);

				if(pSceneTouchEvent.e()){
					if(GameContext.getInstance().clickSound != null){
						GameContext.getInstance().clickSound.e();
					}
					touched = true;
				}else if(pSceneTouchEvent.f()){
					if (touched) {

						// When not connected, a tap only calls connect() and opens nothing. A
						// later tap opens the achievements screen once the client reports
						// connected.
						if(context.googleApiClient.isConnected()){
							context.activity.startActivityForResult(Games.Achievements.getAchievementsIntent(googleApiClient), 1234567);
						}else{
							context.googleApiClient.connect();
						}

					}
				}
				return true;
			}
		};
		

		
		org.andengine.c.e.c leaderboards = new org.andengine.c.e.c(leaderboardsX, 520, context.leaderboardsButtonRegion,
				vbo) {

			boolean touched = false;
			@Override
			public boolean a(final org.andengine.e.b.a_2 pSceneTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {

				super.a(pSceneTouchEvent, pTouchAreaLocalX,
						pTouchAreaLocalY);

				if(pSceneTouchEvent.e()){
					if(GameContext.getInstance().clickSound != null){
						GameContext.getInstance().clickSound.e();
					}
					touched = true;
				}else if(pSceneTouchEvent.f()){
					if (touched) {
						if(context.googleApiClient.isConnected()){
							context.activity.startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(context.googleApiClient), 123456);
						}else{
							context.googleApiClient.connect();
						}
					}
				}
				return true;
			}
		};
		

		//......then all game buttons are registered

		c(replay);
		c(levelSelect);
		c(next);
		
		achievements.g(.6f);
		leaderboards.g(.6f);
		c(achievements);
		c(leaderboards);

		levelScene.a((org.andengine.c.c.d) replay);
		levelScene.a((org.andengine.c.c.d) levelSelect);
		levelScene.a((org.andengine.c.c.d) next);
		levelScene.a((org.andengine.c.c.d) achievements);
		levelScene.a((org.andengine.c.c.d) leaderboards);
		
		camera.a((org.andengine.b.a.a.a_2) null);
		camera.p = null;
		new StringBuilder().append(camera.m()).append("  ").append(camera.n());
		b(camera.m(), camera.n() + 80);

		levelScene.a((org.andengine.c.c.d) starOne);
		levelScene.c(LevelCompleteScene2.this);
				
		// Prompt shows only while not rated, services are enabled and the prompt has not been dismissed.
		if(!preferences.getBoolean("gameRated", false) && !GameContext.getInstance().googleServicesDisabled && !GameContext.getInstance().ratePromptDismissed){
			// An AlertDialog must be built and shown on the UI thread, hence runOnUiThread.
			GameContext.getInstance().activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					AlertDialog.Builder builder2 = new AlertDialog.Builder(activity);
					
					builder2.setMessage(GameContext.getInstance().activity.getString(R.string.rate));
					builder2.setNegativeButton("Later", new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.cancel();
							// Makes the check above fail on later completions while ratePromptDismissed
							// stays set. gameRated is not written, so "Later" does not record an
							// answer.
							GameContext.getInstance().ratePromptDismissed = true;
						}
					});
					builder2.setPositiveButton("OK", new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							preferences.edit().putBoolean("gameRated", true).commit();
							GameContext.getInstance().activity.startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id=" + GameContext.getInstance().activity.getPackageName())));
						}
					});
					
					builder2.setNeutralButton("Never", new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							preferences.edit().putBoolean("gameRated", true).commit();
						}
					});
					builder2.show();
				}
			});
		}			
				
	}


}
