package com.renrorix.adventure.run.level;

import android.view.KeyEvent;

import com.renrorix.adventure.run.R;
import com.renrorix.adventure.run.scene.BaseScene;
import com.renrorix.adventure.run.context.SceneManager;

import org.andengine.c.f.b_2;

/**
 * Scene type FOURTH; key events are never consumed and both load and unload do nothing.
 */
public final class LoadingScene extends BaseScene
{
	org.andengine.c.e.e loadingBar;

	@Override
	public final void initScene()
	{
		// bar
		loadingBar = new org.andengine.c.e.e(2475, 352, 5000, 720, this.resources.loadingBackgroundRegion, this.vertexBufferObjectManager)
		{
			@Override
			protected final void b(org.andengine.opengl.util.c pGLState, org.andengine.b.a.b pCamera)
			{
				super.b(pGLState, pCamera);

				pGLState.c();
			}
		};
		this.c(loadingBar);

		// loading label
		b_2 loadingText = new org.andengine.c.f.b_2(600, 352, this.resources.bigFont,
				this.activity.getString(R.string.loading), this.vertexBufferObjectManager);
		this.c(loadingText);
	}

	@Override
	public final void onBackKeyPressed()
	{
		//
	}

	// moves the bar in steps of 20
	public final void updateProgress()
	{
		// Four fixed values, each 1250 below the last: up to 20 gives 2475 (the x passed to the
		// constructor), 21 to 40 gives 1225, 41 to 60 gives -25, above 60 gives -1275. Zero and
		// negative levels take the first branch.
		if (resources.loadingLevel <= 20)
		{
			loadingBar.b(2475);
		}
		else if (resources.loadingLevel > 20 && resources.loadingLevel <= 40)
		{
			loadingBar.b(1225);
		}
		else if (resources.loadingLevel > 40 && resources.loadingLevel <= 60)
		{
			loadingBar.b(-25);
		}
		else
		{
			loadingBar.b(-1275);
		}
	}

	@Override
	public final int getSceneType()
	{
		return SceneManager.Stage.FOURTH;
	}

	@Override
	public final void onUnloadScene()
	{
		//
	}

	@Override
	public final boolean onKeyEvent(int pKeyCode, KeyEvent pEvent)
	{
		return false;
	}
}
