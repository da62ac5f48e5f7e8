/*
 * Shows a logo sprite centred at (600, 352). A timer handler set to 0.2 later gives the sprite an
 * o modifier built on a shared easing instance. onUnloadScene calls N() and V() first on the
 * sprite and then on the scene itself.
 */
package com.renrorix.adventure.run.level;

import android.view.KeyEvent;

import com.renrorix.adventure.run.scene.BaseScene;
import com.renrorix.adventure.run.context.SceneManager;

import org.andengine.c.a.o;

public final class SplashScene extends BaseScene
{
	private org.andengine.c.e.e logoSprite;

	@Override
	public final void initScene()
	{
		// splash
        logoSprite = new org.andengine.c.e.e(600, 352, this.resources.splashRegion,
                this.vertexBufferObjectManager)
		{
                    @Override
                    protected final void b(final org.andengine.opengl.util.c pGLState,
                            final org.andengine.b.a.b pCamera)
				{
                        super.b(pGLState, pCamera);

					pGLState.c();
				}
			};

        logoSprite.g(0);

        // The easing field is static and outlives this scene, so later runs reuse the instance
        // created the first time.
        a(new org.andengine.b.b.b.b(0.2f, new org.andengine.b.b.b.a_2()
        {
                    @Override
                    public final void a(final org.andengine.b.b.b.b pTimerHandler)
                    {
                        // shared easing instance, created on first use
                        if (org.andengine.g.g.a.c.a == null)
                        {
                            org.andengine.g.g.a.c.a = new org.andengine.g.g.a.c();
                        }
                        logoSprite.a(new o(org.andengine.g.g.a.c.a));
	}
        }));

        c(logoSprite);
	}

	@Override
	public final void onBackKeyPressed()
	{
		//
	}

	@Override
	public final int getSceneType()
	{
		return SceneManager.Stage.FIRST;
	}

	@Override
	public final void onUnloadScene()
	{
        // The sprite is handled before the scene, with the same two calls in the same order for
        // each.
        logoSprite.N();
        logoSprite.V();

        N();
        V();
	}

	@Override
	public final boolean onKeyEvent(int pKeyCode, KeyEvent pEvent)
	{
		return false;
	}
}
