/*
 * Next-level button on the level-complete overlay, fixed at y -20. It arms on an e() event with a
 * click sound and acts on a later f() event only when the overlay's canInteract is set. It resets
 * GameContext, leaves the finished level and loads the assets for the following level number.
 */
package com.renrorix.adventure.run.levelend;

import com.renrorix.adventure.run.context.GameContext;
import com.renrorix.adventure.run.context.SceneManager;
import com.renrorix.adventure.run.level.LevelScene;

final class NextLevelButton extends org.andengine.c.e.c {
    final LevelCompleteScene levelCompleteScene;
    final GameContext context;
    final LevelScene levelScene;
    final int levelNumber;
    boolean pressed;

    NextLevelButton(final LevelCompleteScene levelCompleteScene, final float x,
            final org.andengine.opengl.c.c.c texture, final org.andengine.opengl.d.e vbo,
            final GameContext context, final LevelScene levelScene,
            final int levelNumber) {
        super(x, -20.0f, texture, vbo);
        this.pressed = false;
        this.levelCompleteScene = levelCompleteScene;
        this.context = context;
        this.levelScene = levelScene;
        this.levelNumber = levelNumber;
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
            this.context.camera.a(0.0f, 1200.0f, 704.0f);
            this.context.camera.p = null;
            this.context.camera.a(600.0f, 352.0f);
            GameContext.getInstance();
            // Reset comes before leaveLevel and the stage load, in the same order MenuButton uses.
            GameContext.reset();
            this.levelScene.leaveLevel();
            GameContext.getInstance().isMuted = false;
            // Finishing level 20 loads level 21, which is the first level of world 1 because (21 -
            // 1) / 20 = 1.
            SceneManager.getInstance().loadStageAssets(this.context.engine, this.levelNumber + 1);
        }
        return true;
    }
}
