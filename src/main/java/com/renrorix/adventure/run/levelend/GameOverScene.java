/*
 * Builds a half-screen overlay over a given scene with a confirm and a cancel button, whose
 * handlers act on any f() event without an armed flag. Confirm erases the whole "levels"
 * preferences file, which holds every "pointsN" score record that LevelCompleteScene writes. It
 * then detaches the scene's entities through GameContext and loads level select. Cancel calls d
 * with the overlay and b with both buttons on that scene, pairing with the a() calls at the end of
 * the constructor, then calls c(0) on the container passed in.
 */
package com.renrorix.adventure.run.levelend;

import com.renrorix.adventure.run.GameActivity;
import com.renrorix.adventure.run.context.GameContext;
import com.renrorix.adventure.run.context.SceneManager;

public final class GameOverScene extends org.andengine.c.b.b {
    private org.andengine.c.a_2 container;
    private String scoreText;
    private float centerX;
    private float centerY;

    public GameOverScene(final org.andengine.opengl.d.e vertexBufferObjectManager, final org.andengine.c.c.e scene,
            final org.andengine.c.a_2 container) {
        super(0.0f, 0.0f, GameContext.getInstance().screenWidth, GameContext.getInstance().screenWidth,
                vertexBufferObjectManager);
        this.scoreText = "0";
        this.a(org.andengine.g.a.c.a_2.i);
        final float screenWidth = GameContext.getInstance().screenWidth;
        final float screenHeight = GameContext.getInstance().screenHeight;
        // Half the screen size from GameContext; a 1280 by 720 screen gives 600 less than nothing
        // to guess: centerX 640 and centerY 360.
        this.centerX = screenWidth / 2.0f;
        this.centerY = screenHeight / 2.0f;
        final org.andengine.c.b.b blackBackground = new org.andengine.c.b.b(this.B() / 2.0f, this.D() / 2.0f,
                screenWidth, screenHeight, vertexBufferObjectManager);
        blackBackground.a(org.andengine.g.a.c.a_2.b_3);
        blackBackground.h(0.5f);
        this.c(blackBackground);
        // container is kept only for the cancel path, which calls c(0) on it.
        this.container = container;
        final GameContext getResources = GameContext.getInstance();
        final org.andengine.opengl.d.e getVbo = getResources.vertexBufferObjectManager;
        // The confirm button sits 120 to the right of centre and 400 off centre on y. The cancel
        // button mirrors it at 120 to the left.
        final org.andengine.c.e.c confirmButton = new org.andengine.c.e.c(120.0f + this.centerX,
                this.centerY - 400.0f, getResources.buttonConfirmRegion, getVbo) {
            boolean isPressed = false;

            @Override
            public final boolean a(final org.andengine.e.b.a_2 touchEvent, final float localX, final float localY) {
                super.a(touchEvent, localX, localY);
                if (touchEvent.f()) {
                    final GameActivity activity = GameContext.getInstance().activity;
                    GameContext.getInstance();
                    // Mode 0 is Context.MODE_PRIVATE. clear() followed by commit() removes every
                    // key in the file synchronously, so all saved scores and stars in every world
                    // are gone before level select loads.
                    activity.getSharedPreferences("levels", 0).edit().clear().commit();
                    GameContext.getInstance().detachEntities(scene);
                    SceneManager.getInstance().loadLevelSelect(getResources.engine);
                } else if (touchEvent.e()) {
                    // clickSound may be null here, so it is checked first.
                    if (GameContext.getInstance().clickSound != null) {
                        GameContext.getInstance().clickSound.e();
                    }
                }
                return true;
            }
        };
        final org.andengine.c.e.c cancelButton = new org.andengine.c.e.c(this.centerX - 120.0f,
                this.centerY - 400.0f, getResources.buttonCancelRegion, getVbo) {
            @Override
            public final boolean a(final org.andengine.e.b.a_2 touchEvent, final float localX, final float localY) {
                super.a(touchEvent, localX, localY);
                // Cancel touches no saved data. Its removal steps run inside a Runnable handed to
                // the engine rather than directly in this touch callback.
                if (touchEvent.f()) {
                    // this is captured as button because inside the Runnable, this would refer to
                    // the anonymous Runnable instead.
                    final org.andengine.c.c.d button = this;
                    getResources.engine.a(new Runnable() {
                        @Override
                        public final void run() {
                            scene.d(GameOverScene.this);
                            // The Runnable can reach confirmButton because it is a final local of
                            // the enclosing constructor, declared before cancelButton.
                            scene.b((org.andengine.c.c.d) confirmButton);
                            scene.b(button);
                            GameOverScene.this.container.c(0.0f);
                        }
                    });
                } else if (touchEvent.e()) {
                    if (GameContext.getInstance().clickSound != null) {
                        GameContext.getInstance().clickSound.e();
                    }
                }
                return true;
            }
        };
        this.c(confirmButton);
        this.c(cancelButton);
        // The buttons are added as children through c() above and also passed to the scene's a();
        // the cancel Runnable later passes the same two objects to b().
        scene.a((org.andengine.c.c.d) confirmButton);
        scene.a((org.andengine.c.c.d) cancelButton);
    }
}
