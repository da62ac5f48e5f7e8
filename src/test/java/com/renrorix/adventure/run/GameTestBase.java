/*
 * Starts GameActivity under Robolectric and gives subclasses one way to drive it. startGame gives
 * the GameContext and SceneManager singletons freshly constructed field values, builds and sets up
 * the activity, writes the engine into SceneManager, then advances the looper past the splash. The
 * other helpers read the activity and gc fields, so they need startGame to have run first. Game
 * time only moves when idle advances the main looper's clock, which is why every touch helper
 * idles after its events. Coordinates passed in are camera units; touch converts them to view
 * pixels.
 */
package com.renrorix.adventure.run;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.renrorix.adventure.run.context.GameContext;
import com.renrorix.adventure.run.context.SceneManager;
import com.renrorix.adventure.run.level.LevelScene;
import com.renrorix.adventure.run.scene.BaseScene;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Starts GameActivity as its host does and drives it: the engine's frames on the looper's clock, touches as MotionEvents. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
	/**
	 * Kept so subclasses can pause and resume the activity's lifecycle.
	 */
	protected ActivityController<GameActivity> controller;
	protected GameActivity activity;
	protected GameContext gc;

	/**
	 * Starts the game and waits for the main menu. The tests share one process, so the game's singletons are first
	 * given the state a new process has (SceneManager reads the engine only when it is built).
	 */
	protected void startGame() {
		// JUnit builds a new instance per test, so activity is non-null only when startGame runs a
		// second time within one test.
		if (activity != null) {
			activity.i_3.stop(); // a game started before in this test ends with its process
		}
		try {
			// The singletons are reset before the activity is built, so onCreate fills fresh state
			// instead of values a previous test left behind.
			renew(GameContext.getInstance());
			renew(SceneManager.getInstance());
			controller = Robolectric.buildActivity(GameActivity.class).setup();
			activity = controller.get();
			// renew copied whatever a fresh SceneManager constructor put in engine, so it is
			// overwritten with the engine GameContext now holds from this activity's setup.
			final Field engine = SceneManager.class.getDeclaredField("engine");
			engine.setAccessible(true);
			engine.set(SceneManager.getInstance(), GameContext.getInstance().engine);
		} catch (ReflectiveOperationException e) {
			// Reflection failures surface as test failures instead of checked exceptions.
			throw new AssertionError(e);
		}
		// Three seconds of looper time lets the splash give way to the main menu before any test
		// touches it.
		idle(3);
		gc = GameContext.getInstance();
	}

	/**
	 * Builds a throwaway instance through the no-argument constructor, private or not, then copies
	 * each of its instance fields into the existing object. Static fields are skipped, so whatever
	 * reference getInstance returns stays the same object while its contents become those of a new
	 * one.
	 */
	private static void renew(Object singleton) throws ReflectiveOperationException {
		final Constructor<?> constructor = singleton.getClass().getDeclaredConstructor();
		constructor.setAccessible(true);
		final Object fresh = constructor.newInstance();
		for (Field field : singleton.getClass().getDeclaredFields()) {
			if (!Modifier.isStatic(field.getModifiers())) {
				field.setAccessible(true);
				field.set(singleton, field.get(fresh));
			}
		}
	}

	/**
	 * Seconds are converted to whole milliseconds, truncating (0.05 gives 50 ms), and idleFor runs
	 * every looper task due within that span.
	 */
	protected static void idle(double seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	protected static BaseScene scene() {
		return SceneManager.getInstance().currentScene;
	}

	protected LevelScene level() {
		return gc.levelScene;
	}

	protected SharedPreferences prefs(String name) {
		return activity.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	/** A touch at camera coordinates (1200 x 704, y up), as a MotionEvent on the render view. */
	protected void touch(int action, float x, float y) {
		final View view = activity.j;
		final long now = SystemClock.uptimeMillis();
		// Scales camera units to the view's size and flips y, because camera y grows upward and
		// view y grows downward; on a 2400 x 1408 view, (600, 130) becomes (1200, 1148).
		final MotionEvent event = MotionEvent.obtain(now, now, action, x * view.getWidth() / 1200f, (704 - y) * view.getHeight() / 704f, 0);
		view.dispatchTouchEvent(event);
		// Events from obtain come from a shared pool and are handed back once dispatched.
		event.recycle();
	}

	/**
	 * The 50 ms idles let the game's frames see the press and the release as separate states.
	 */
	protected void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		idle(0.05);
		touch(MotionEvent.ACTION_UP, x, y);
		idle(0.05);
	}

	/** Taps an entity of the scene where the camera shows it. */
	protected void tap(org.andengine.c.a_2 entity) {
		final float[] p = entity.getSceneCenterCoordinates();
		// Subtracting gc.camera.m() and n() and adding half the 1200 x 704 screen puts a scene
		// point equal to those two values at the screen centre.
		tap(p[0] - gc.camera.m() + 600, p[1] - gc.camera.n() + 352);
	}

	/** Holds a control down for a while, then lets go. */
	protected void hold(float x, float y, double seconds) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		idle(seconds);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	/** From the main menu: Play, then a level of the world shown. */
	protected void playLevel(int n) {
		// (600, 130) is Play on the main menu; 1.5 s covers the loading screen.
		tap(600, 130);
		idle(1.5);
		// The level's slot within its world of 20 sits on a five-column grid, 180 apart from x 240
		// and 110 apart from y 450; level 12 gives slot 11, column 1, row 2, so the tap lands at
		// (420, 230). Levels of later worlds land on the same slots, so they only work while that
		// world is the one shown.
		final int i = (n - 1) % 20;
		tap(240 + i % 5 * 180, 450 - i / 5 * 110);
		idle(2);
	}
}
