/*
 * Checks start-up through the splash, the main menu's buttons, the sound settings sliders and
 * their storage in prefs "sound", quitting, and how pausing and resuming the app mute and restore
 * volumes. sfx and mfx read the master volumes of what i_3.c() and i_3.d() return. drag moves a
 * slider knob along a fixed y with a down, two moves and an up.
 */
package com.renrorix.adventure.run;

import static org.junit.Assert.*;

import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.renrorix.adventure.run.context.GameContext;
import com.renrorix.adventure.run.context.SceneManager;
import com.renrorix.adventure.run.level.LevelSelectScene;
import com.renrorix.adventure.run.level.LoadingScene;
import com.renrorix.adventure.run.level.MainMenuScene;
import com.renrorix.adventure.run.level.SplashScene;
import com.renrorix.adventure.run.levelend.SoundSettingsScene;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.security.Permission;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Jobs 1 and 2 (start, main menu, sound settings, quit) and the volume half of job 15. */
public class MenuTest extends GameTestBase {
	/**
	 * Camera-unit y of the effects slider and the music slider on the settings screen.
	 */
	private static final float SFX_Y = 552, MFX_Y = 387;

	private float sfx() {
		return activity.i_3.c().getMasterVolume();
	}

	private float mfx() {
		return activity.i_3.d().getMasterVolume();
	}

	private void drag(float x, float y, float to) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		idle(0.05);
		// The first move stops halfway, so the knob follows in two steps; time passes only after
		// the down and after the up.
		touch(MotionEvent.ACTION_MOVE, (x + to) / 2, y);
		touch(MotionEvent.ACTION_MOVE, to, y);
		touch(MotionEvent.ACTION_UP, to, y);
		idle(0.05);
	}

	/** Job 1: the splash first, then the resources, the main menu on screen with its music, the splash freed. */
	@Test
	public void startShowsSplashThenMenuWithMusic() throws Exception {
		// startGame() without its wait, to see the splash
		final Method renew = GameTestBase.class.getDeclaredMethod("renew", Object.class);
		renew.setAccessible(true);
		renew.invoke(null, GameContext.getInstance());
		renew.invoke(null, SceneManager.getInstance());
		controller = Robolectric.buildActivity(GameActivity.class).setup();
		activity = controller.get();
		final Field engine = SceneManager.class.getDeclaredField("engine");
		engine.setAccessible(true);
		// Unlike startGame, the engine written here comes from activity.i_3.
		engine.set(SceneManager.getInstance(), activity.i_3);
		gc = GameContext.getInstance();
		assertTrue(scene() instanceof SplashScene);
		assertSame(scene(), activity.i_3.getScene());
		idle(3);
		assertTrue(scene() instanceof MainMenuScene);
		assertSame(scene(), activity.i_3.getScene());
		assertTrue(gc.menuMusic.k() && gc.menuMusic.isLooping());
		assertNotNull(gc.clickSound);
		assertNotNull(gc.bigFont);
		// Once the menu is up, the splash's atlas and titleScene have been released.
		assertNull(gc.splashTextureAtlas);
		assertNull(SceneManager.getInstance().titleScene);
	}

	/** Job 2: Settings; both sliders dragged change the master volumes and are saved; back; Play through loading to level select. */
	@Test
	public void settingsSlidersSaveVolumesThenPlay() {
		startGame();
		final org.andengine.c.c.e menu = scene().getChildScene();
		tap(880, 130);
		assertTrue(scene().getChildScene() instanceof SoundSettingsScene);
		// effects knob at 1.0 (right end), music knob at the default 0.2
		drag(800, SFX_Y, 610);
		drag(480, MFX_Y, 710);
		// Both values land within 0.01 of the expected volume and are saved under the same keys
		// right away.
		assertEquals(0.5f, sfx(), 0.01f);
		assertEquals(0.75f, mfx(), 0.01f);
		final SharedPreferences sound = prefs("sound");
		assertEquals(0.5f, sound.getFloat("sound_effects", -1), 0.01f);
		assertEquals(0.75f, sound.getFloat("sound_music", -1), 0.01f);
		// (600, 142) is the settings back button; it brings back the same menu child scene object.
		tap(600, 142);
		assertSame(menu, scene().getChildScene());
		tap(600, 130);
		assertTrue(scene() instanceof LoadingScene);
		idle(1);
		assertTrue(scene() instanceof LevelSelectScene);
	}

	/** Job 2: Quit and the back key on the menu both end the process. */
	@Test
	public void quitAndBackKeyExit() {
		startGame();
		final int[] exits = { 0 };
		// A security manager turns System.exit into a counted SecurityException, so the JVM
		// survives; the empty checkPermission keeps it from refusing anything else.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				exits[0]++;
				throw new SecurityException("exit " + status);
			}
		});
		try {
			try {
				// Quit at (320, 130); its exception comes back out through the view's dispatch and
				// tap.
				tap(320, 130);
				fail("Quit did not exit");
			} catch (SecurityException expected) {
			}
			// No catch surrounds this call, so the test only passes if the back key's exit attempt
			// does not throw out of onKeyDown.
			activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		} finally {
			// Cleared in finally, so later tests run without the counting manager even when an
			// assertion fails.
			System.setSecurityManager(null);
		}
		assertEquals(2, exits[0]);
	}

	/** Volumes: empty or negative prefs give 0.2 music / 1 effects, saved; stored ones are applied and place the sliders. */
	@Test
	public void menuAppliesStoredVolumesOrDefaults() {
		startGame();
		assertEquals(0.2f, mfx(), 0f);
		assertEquals(1f, sfx(), 0f);
		// Defaults are also written back to the prefs, not only applied.
		assertEquals(0.2f, prefs("sound").getFloat("sound_music", -1), 0f);
		assertEquals(1f, prefs("sound").getFloat("sound_effects", -1), 0f);

		// A stored -1 for music counts as invalid and falls back to 0.2, while a valid 0.25 for
		// effects is kept; the second startGame first stops the engine of the first.
		prefs("sound").edit().putFloat("sound_music", -1).putFloat("sound_effects", 0.25f).commit();
		startGame();
		assertEquals(0.2f, mfx(), 0f);
		assertEquals(0.25f, sfx(), 0f);
		tap(880, 130);
		// the effects knob sits at 0.25 of the span: dragging it from there moves it
		drag(500, SFX_Y, 810);
		assertEquals(1f, sfx(), 0.01f);
		drag(480, MFX_Y, 410);
		assertEquals(0f, mfx(), 0.01f);
		assertEquals(0f, prefs("sound").getFloat("sound_music", -1), 0.01f);
	}

	/** Job 15: pausing the app mutes sound and music; resuming restores them from prefs "sound" (0.25 / 1 when empty). */
	@Test
	public void pauseMutesAndResumeRestoresVolumes() {
		startGame();
		// The prefs change after start, so only a fresh read on resume can produce 0.4 and 0.6.
		prefs("sound").edit().putFloat("sound_music", 0.4f).putFloat("sound_effects", 0.6f).commit();
		controller.pause();
		assertEquals(0f, mfx(), 0f);
		assertEquals(0f, sfx(), 0f);
		controller.resume();
		idle(0.1);
		assertEquals(0.4f, mfx(), 0f);
		assertEquals(0.6f, sfx(), 0f);
		assertTrue(scene() instanceof MainMenuScene);

		// With empty prefs, resume falls back to 0.25 for music, not the 0.2 the menu uses.
		prefs("sound").edit().clear().commit();
		controller.pause();
		controller.resume();
		// No idle is needed after this resume: the volumes are set within the resume call itself.
		assertEquals(0.25f, mfx(), 0f);
		assertEquals(1f, sfx(), 0f);
	}
}
