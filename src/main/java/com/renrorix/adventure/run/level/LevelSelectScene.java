/*
 * Builds the level select screen in one initScene pass. It reads unlock flags from two preference
 * files and the stored results of the shown world. It then creates every world, level, arrow, back
 * and reset button as a SelectButton inside container, and registers only the unlocked ones as
 * touch areas. A tap reaches tapped with the button's id, which starts a level, returns to the
 * main menu, opens the reset confirmation or rebuilds this scene for another world.
 */
package com.renrorix.adventure.run.level;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.KeyEvent;

import com.renrorix.adventure.run.context.SceneManager;
import com.renrorix.adventure.run.levelend.GameOverScene;
import com.renrorix.adventure.run.scene.BaseScene;

/**
 * Level select, built by SceneManager.loadLevelSelect: the 20 levels of the world in GameContext.selectedLevel
 * with the stars stored in prefs "levels", the world buttons and arrows, reset (with its confirm overlay) and back.
 * BaseScene runs initScene before this class's field initializers, so the fields have none.
 */
public final class LevelSelectScene extends BaseScene
{
	/**
	 * Button ids: levels use 0 to 19 and worlds use WORLD plus their index, 100 to 103, so tapped
	 * can single out level taps with id < 20.
	 */
	private static final int WORLD = 100, PREV = 200, NEXT = 201, BACK = 300, RESET = 301;

	/** Purchased world unlocks; GameActivity.onResume reads them again after a purchase. */
	public SharedPreferences prefs;
	/** One button per world; lockState 2 = locked (then it is not a touch area). */
	public SelectButton[] worldButtons;
	/** Holds every button and label; the reset overlay moves it away and puts it back at y 0. */
	public org.andengine.c.a_2 container;
	/**
	 * Index 0 to 3 of the shown world; a level button's number adds world * 20 to its id.
	 */
	private int world;

	public final class SelectButton extends org.andengine.c.e.c
	{
		public int lockState;
		private final int id;

		/**
		 * Each button adds itself to container, so container must exist before the first button is
		 * built; being added there does not make it touchable.
		 */
		SelectButton(float x, float y, org.andengine.opengl.c.c.c region, int id)
		{
			super(x, y, region, vertexBufferObjectManager);
			this.id = id;
			container.c(this);
		}

		@Override
		public boolean a(org.andengine.e.b.a_2 event, float localX, float localY)
		{
			super.a(event, localX, localY);
			if (event.e())
			{
				if (resources.clickSound != null)
					resources.clickSound.e();
			}
			else if (event.f())
				tapped(id);
			// Returns true for every event, so the touch is always consumed.
			return true;
		}

		private void lock()
		{
			lockState = 2;
			aM = 2;
		}

		/** The locked tile goes once an unlock (GameActivity.onResume) sets lockState back. */
		@Override
		protected void a(float pSecondsElapsed)
		{
			super.a(pSecondsElapsed);
			if (lockState != 2 && aM == 2)
				aM = 0;
		}
	}

	@Override
	public final void initScene()
	{
		resources.levelSelectScene = this;
		// back from a level, whose own tracks stopped the menu music
		if (resources.menuMusic != null && !resources.menuMusic.k())
			resources.menuMusic.e();
		// selectedLevel is -1 until a level has been played: world 0
		world = Math.max(0, resources.selectedLevel);
		prefs = activity.getSharedPreferences("in_app_billing_prefs", Context.MODE_PRIVATE);
		final SharedPreferences levels = activity.getSharedPreferences("levels", Context.MODE_PRIVATE);
		container = new org.andengine.c.a_2();
		c(container);

		// world 0 is always open; world i opens with a boss win (prefs "levels") or a purchase
		worldButtons = new SelectButton[4];
		for (int i = 0; i < 4; i++)
		{
			// Worlds sit in one row at x 330, 510, 690 and 870.
			worldButtons[i] = new SelectButton(330 + i * 180, 560, resources.blankButtonRegion, WORLD + i);
			if (i > 0 && !levels.getBoolean("world_unlocked" + i, false) && !prefs.getBoolean("world_unlocked" + i, false))
				worldButtons[i].lock();
			else
			{
				a(worldButtons[i]);
				// Labels read 1, 20, 40 and 60.
				label(worldButtons[i], i == 0 ? "1" : String.valueOf(i * 20));
			}
		}

		// results are stored in level order, "score,stars;" each: a level opens once the one before it has one
		final String stored = levels.getString("points" + world, "");
		final String[] results = stored.split(";");
		// Splitting an empty string yields one empty element, so that case is tested apart. For
		// example, "900,3;700,2;" gives done 2, which puts stars on the first two levels and opens
		// the first three.
		final int done = stored.equals("") ? 0 : results.length;
		for (int i = 0; i < 20; i++)
		{
			// Five columns by four rows: i = 7 lands at x 600, y 340.
			final SelectButton level = new SelectButton(240 + i % 5 * 180, 450 - i / 5 * 110, resources.blankButtonRegion, i);
			label(level, String.valueOf(world * 20 + i + 1));
			if (i < done)
			{
				final org.andengine.c.e.f stars = new org.andengine.c.e.f(level.z(), level.A() - 45, resources.starsRegion, vertexBufferObjectManager);
				// Second field of "score,stars" minus one, so three stars set aM to 2.
				stars.aM = Integer.parseInt(results[i].split(",")[1]) - 1;
				container.c(stars);
			}
			// Adds a castle beside the 10th and the 20th level.
			if (i % 10 == 9)
				container.c(new org.andengine.c.e.e(level.z() + 60, level.A() + 35, resources.castleRegion, vertexBufferObjectManager));
			// A locked world keeps every level locked, whatever its stored results.
			if (worldButtons[world].lockState != 2 && i <= done)
				a(level);
			else
				level.lock();
		}

		final SelectButton next = new SelectButton(1100, 300, resources.changeArrowRegion, NEXT);
		next.d(true);
		a(new SelectButton(100, 300, resources.changeArrowRegion, PREV));
		a(next);
		a(new SelectButton(90, 60, resources.prevButtonRegion, BACK));
		a(new SelectButton(1110, 60, resources.resetButtonRegion, RESET));
		aL = true;
	}

	private void label(final org.andengine.c.a_2 button, final String text)
	{
		final org.andengine.c.f.b_2 label = new org.andengine.c.f.b_2(button.z(), button.A() - 5, resources.largeFont, text, vertexBufferObjectManager);
		label.g(0.75f);
		container.c(label);
	}

	private void tapped(final int id)
	{
		// Absolute level number: world 1 with id 4 loads level 25.
		if (id < 20)
		{
			// Cleared before leaving, as onBackKeyPressed also does.
			resources.levelSelectScene = null;
			SceneManager.getInstance().loadStageAssets(engine, world * 20 + id + 1);
		}
		else if (id == BACK)
			onBackKeyPressed();
		else if (id == RESET)
		{
			// le/GameOverScene asks to confirm: confirm clears prefs "levels" and reloads, cancel puts container back
			container.c(-1000f);
			// placed over the camera as the level-end overlays are, so its buttons show at the bottom of the screen
			final GameOverScene confirm = new GameOverScene(vertexBufferObjectManager, this, container);
			confirm.b(camera.m(), camera.n() + 80);
			c(confirm);
		}
		else
		{
			// From world 0, PREV gives -1 and NEXT gives 1; a world button gives its own index, so
			// 102 gives 2.
			final int to = id == PREV ? world - 1 : id == NEXT ? world + 1 : id - WORLD;
			if (to >= 0 && to < 4 && to != world && worldButtons[to].lockState != 2)
			{
				// The scene built by loadLevelSelect reads selectedLevel back as its world in
				// initScene.
				resources.selectedLevel = to;
				SceneManager.getInstance().loadLevelSelect(engine);
			}
		}
	}

	/** The back key and the back button: to the main menu. */
	@Override
	public final void onBackKeyPressed()
	{
		resources.levelSelectScene = null;
		SceneManager.getInstance().loadMainMenu(engine);
	}

	@Override
	public final int getSceneType()
	{
		return SceneManager.Stage.THIRD;
	}

	@Override
	public final void onUnloadScene()
	{
		//
	}

	@Override
	public final boolean onKeyEvent(int pKeyCode, KeyEvent pEvent)
	{
		// Returning false leaves key events unhandled by this scene.
		return false;
	}
}
