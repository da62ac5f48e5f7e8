/*
 * Builds the main menu when initScene runs: a background sprite, a menu scene with play, settings
 * and quit buttons, and ten star sprites at fixed spots, each given modifiers with random
 * durations. The same method sets up shared sound state: it counts entries in the "sound"
 * preferences, seeds the two volume keys, applies them to the engine, shows a dialog when
 * resources.paused is set, and calls e() on the menu music when it exists and k() is false. Button
 * taps come back through a(pMenuItem), which dispatches on the id each button was built with. The
 * back key and the quit button both end the process.
 */
package com.renrorix.adventure.run.level;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.KeyEvent;

import com.renrorix.adventure.run.scene.BaseScene;
import com.renrorix.adventure.run.context.GameContext;
import com.renrorix.adventure.run.context.SceneManager;
import com.renrorix.adventure.run.levelend.SoundSettingsScene;

import java.util.Random;

import org.andengine.c.a.n;
import org.andengine.c.a.o;
import org.andengine.c.a.p;

public final class MainMenuScene extends BaseScene implements org.andengine.c.c.b.a_2.a_3
{
	private org.andengine.c.c.b.a_2 menuScene;

	/**
	 * Ids given to the menu item sprites and read back through pMenuItem.b() in the click handler.
	 * They are final fields with constant values, which lets them serve as case labels. Only
	 * itemStart, itemInfo and itemQuit are attached to buttons in initScene.
	 */
	private final int itemStart = 0;
	private final int itemResume = 1;
	private final int itemQuit = 2;
	private final int itemInfo = 3;
	private final int itemRate = 4;
	private final int itemSpare = 5;
	private final int itemMoreApps = 6;

	private boolean firstRun = true;

	p sequenceModifier = null;

	private org.andengine.a.b.a_2 musicPlayer;

	private SharedPreferences soundPrefs, facebookPrefs;

	@Override
	public final void initScene()
	{
		aL = true;

		// background sprite
		org.andengine.c.e.e bgEntity = new org.andengine.c.e.e(600, 352, 1200, 704, this.resources.backgroundRegion, this.vertexBufferObjectManager)
		{
			@Override
			protected final void b(org.andengine.opengl.util.c pGLState, org.andengine.b.a.b pCamera)
			{
				super.b(pGLState, pCamera);

				pGLState.c();
			}
		};
        this.c(bgEntity);

		final org.andengine.b.a.a_2 scene = this.camera;

		// Create the menu scene
		menuScene = new org.andengine.c.c.b.a_2(scene);
		org.andengine.c.c.b.b.a_2 playItem, settingsItem, quitItem;
		
		// load game button
		org.andengine.c.c.b.b.b playRegion = new org.andengine.c.c.b.b.b(itemStart, this.resources.playButtonRegion,
				this.vertexBufferObjectManager);
		playItem = new org.andengine.c.c.b.b.a.b(playRegion);
		
		// settings button
		org.andengine.c.c.b.b.b settingsSprite = new org.andengine.c.c.b.b.b(itemInfo, this.resources.menuSoundRegion,
				this.vertexBufferObjectManager);
		settingsItem = new org.andengine.c.c.b.b.a.b(settingsSprite);
		
		// quit button
		org.andengine.c.c.b.b.b quitSprite = new org.andengine.c.c.b.b.b(itemQuit, this.resources.menuExitRegion,
				this.vertexBufferObjectManager);
		quitItem = new org.andengine.c.c.b.b.a.b(quitSprite);
		
		// Add the menu items
		menuScene.a(playItem);
		menuScene.a(settingsItem);
		menuScene.a(quitItem);

		menuScene.d.a(menuScene);
		menuScene.aK = false;
		
		// Set all the menu items' positions on the scene
		float x = 600;
		// Play sits in the centre at x 600, with quit 280 to its left and settings 280 to its
		// right, all on y 130.
		playItem.b(x, 130);
		settingsItem.b(880, 130);
		quitItem.b(320, 130);

		// menu click listener
		menuScene.c = this;

		// Star positions pair by index, so xCoo[3] and yCoo[3] place a star at (530, 370). Both
		// arrays hold ten entries to match the loop bound, so adding a star means changing all
		// three.
		float[] xCoo = new float[] { 410, 314, 450, 530, 670, 750, 890, 640, 320, 790 };
		float[] yCoo = new float[] { 530, 370, 430, 370, 460, 370, 470, 360, 460, 450 };

		for (int i = 0; i < 10; i++)
		{
			org.andengine.c.e.a_2 star = new org.andengine.c.e.a_2(xCoo[i], yCoo[i], this.resources.starTexture, this.vertexBufferObjectManager);
			star.g(0);
			this.c(star);

			Random rnd = new Random();

			// The first step's duration is (nextInt(2) + 1) * (nextFloat() + 1). The first factor
			// is 1 or 2 and the second lies in [1, 2), so the product falls in [1, 4); for
			// example, 2 * 1.5 gives 3. The two o steps that follow last 0.6 each, going from 0 to
			// 0.35 and back, and their listener does nothing.
			final org.andengine.c.a.h[] modifier = new org.andengine.c.a.h[] { new org.andengine.c.a.c((rnd.nextInt(2) + 1) * 
					(rnd.nextFloat() + 1)),
					new o(0.6f, 0, 0.35f),
					new o(0.6f, 0.35f, 0, new org.andengine.c.a.h.a_2()
					{
						@Override
						public void a(Object pItem)
						{
							// Empty
						}

						@Override
						public void a(org.andengine.g.g.g pItemModifier, Object pItem)
						{
							// Empty
						}
					}) };
			final p cycle = new p(modifier);

			final org.andengine.c.a.i mod = new org.andengine.c.a.i(cycle);
			// The second value is nextInt(2) + 1 + nextFloat(), which lies in [1, 3); draws of 0
			// and 0.25 give 1.25. Each star draws its own numbers, so each gets its own timing.
			n onc = new n(0.06f, rnd.nextInt(2) + 1 + rnd.nextFloat());

			star.a(new org.andengine.c.a.i(onc));

			star.a(mod);
		}

		this.a(menuScene);

		camera.p = null;

		// Goes up by one on each initScene call; a missing key reads as 0, so the first call
		// stores 1.
		soundPrefs = (GameContext.getInstance().activity).getSharedPreferences("sound", Context.MODE_PRIVATE); // sound preferences
		soundPrefs.edit().putInt("firstStart", soundPrefs.getInt("firstStart", 0) + 1).commit();

		// A missing key reads as -100, and any negative value, missing or stored, is replaced by
		// its default: 0.2 for music and 1 for effects. The reads below therefore find a stored
		// value, and their fallback of 1 is not used.
		if (soundPrefs.getFloat("sound_music", -100) < 0)
			soundPrefs.edit().putFloat("sound_music", 0.2f).commit();

		if (soundPrefs.getFloat("sound_effects", -100) < 0)
			soundPrefs.edit().putFloat("sound_effects", 1f).commit();

		GameContext.getInstance().engine.d().a(soundPrefs.getFloat("sound_music", (float) 1));
		GameContext.getInstance().engine.c().a(soundPrefs.getFloat("sound_effects", (float) 1));

        if (resources.paused) {

            // Android dialogs must be built on the UI thread, so the builder runs inside
            // runOnUiThread rather than directly here.
            this.resources.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
        AlertDialog.Builder builder = new AlertDialog.Builder(resources.activity);
        builder.setTitle("Congrats!");
        builder.setMessage(resources.playerName);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });

        builder.show();
    }
});
        }


		musicPlayer = GameContext.getInstance().menuMusic;

		if (musicPlayer != null && !musicPlayer.k())
			musicPlayer.e();
        facebookPrefs = activity.getSharedPreferences("facebook", Context.MODE_PRIVATE);

        GameContext.getInstance().countDownScene = new CountDownScene(this.resources, vertexBufferObjectManager);

        SharedPreferences playGamesPrefs = GameContext.getInstance().activity.getSharedPreferences("play_games", Context.MODE_PRIVATE);
        playGamesPrefs.edit().putInt("timesPlayedGP", playGamesPrefs.getInt("timesPlayedGP", 0) + 1).commit();
    }

	@Override
	public final void onBackKeyPressed()
	{
		// kill ads

            this.resources.activity.destroyAds();

        // System.exit ends the process at once, so destroyAds has to come before it.
        System.exit(0);
	}

	@Override
	public final int getSceneType()
	{
		return SceneManager.Stage.SECOND;
	}

	@Override
	public final void onUnloadScene()
	{
		//
	}

	/**
	 * Returns true for every id with a case, including itemResume, which does nothing, and false
	 * for any other id such as itemSpare. The click sound plays before the id is checked, so
	 * unknown ids still make the sound.
	 */
	@Override
	public final boolean a(final org.andengine.c.c.b.b.a_2 pMenuItem)
	{
		if (this.resources.clickSound != null)
			this.resources.clickSound.e();

		boolean handleClick = true;

		switch(pMenuItem.b())
		{
			case itemStart:
			{
				GameContext.getInstance().unloadMenuTextureAtlas();
				SceneManager.getInstance().loadLevelSelect(engine);
				break;
			}
			case itemResume:
			{
				break;
			}
			case itemQuit: // quit
			{
				System.exit(0);
				break;
			}
			case itemInfo: // settings
			{
				this.a(new SoundSettingsScene(this.vertexBufferObjectManager, this, menuScene));
				break;
			}
			case itemRate:
			{
				activity.startActivity(new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
				break;
			}
			case itemMoreApps:
			{
				activity.startActivity(new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:Example+Studio")));
				break;
			}
		default:
			handleClick = false;
			break;
		}

		return handleClick;
	}

	@Override
	public final boolean onKeyEvent(int pKeyCode, KeyEvent pEvent)
	{
		return false;
	}
}
