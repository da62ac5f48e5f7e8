/*
 * Menu button on the level-complete overlay, fixed at y -20, that leaves the finished level for
 * the level select screen. It arms on an e() event, playing the click if loaded. It acts on an f()
 * event only when armed and the overlay's canInteract is set.
 */
package com.renrorix.adventure.run.levelend;

import com.renrorix.adventure.run.context.GameContext;
import com.renrorix.adventure.run.context.SceneManager;
import com.renrorix.adventure.run.level.LevelScene;

final class MenuButton extends org.andengine.c.e.c {
    final LevelCompleteScene levelCompleteScene;
    final GameContext context;
    final int levelNumber;
    final LevelScene levelScene;
    boolean pressed;

    MenuButton(final LevelCompleteScene levelCompleteScene, final float x,
            final org.andengine.opengl.c.c.c texture, final org.andengine.opengl.d.e vbo,
            final GameContext context, final int levelNumber, final LevelScene levelScene) {
        super(x, -20.0f, texture, vbo);
        this.pressed = false;
        this.levelCompleteScene = levelCompleteScene;
        this.context = context;
        this.levelNumber = levelNumber;
        this.levelScene = levelScene;
    }

    @Override
    public final boolean a(final org.andengine.e.b.a_2 touchEvent, final float localX,
            final float localY) {
        super.a(touchEvent, localX, localY);
        if (touchEvent.e()) {
            if (GameContext.getInstance().clickSound != null) {
                GameContext.getInstance().clickSound.e();
            }
            this.pressed = true;
        }
        else if (touchEvent.f() && this.pressed && this.levelCompleteScene.canInteract) {
            // These camera steps match NextLevelButton and ReplayButton except for this first
            // a(null) and the 240 passed to the last a() instead of 352.
            this.context.camera.a((org.andengine.b.a.a.a_2) null);
            this.context.camera.a(0.0f, 1200.0f, 704.0f);
            this.context.camera.p = null;
            this.context.camera.a(600.0f, 240.0f);
            // Stores the world index of the finished level: level 23 gives 22 / 20 = 1, and level
            // 20 gives 0.
            GameContext.getInstance().selectedLevel = (this.levelNumber - 1) / 20;
            GameContext.getInstance();
            // Unlike ReplayButton, the shared GameContext is reset before leaving the level.
            GameContext.reset();
            this.levelScene.leaveLevel();
            GameContext.getInstance().isMuted = false;
            SceneManager.getInstance().loadLevelSelect(this.context.engine);
        }
        return true;
    }
}
