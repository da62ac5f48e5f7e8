/*
 * Opens the Google Play Games all-leaderboards screen from the level-complete overlay. It follows
 * the same arm-then-act pattern as AchievementsButton: an e() event plays the click and sets
 * pressed, and a later f() event acts. When the shared client is not connected, that event only
 * calls connect().
 */
package com.renrorix.adventure.run.levelend;

import com.google.android.gms.games.Games;
import com.renrorix.adventure.run.context.GameContext;

final class LeaderboardsButton extends org.andengine.c.e.c {
    final LevelCompleteScene levelCompleteScene;
    boolean pressed;

    LeaderboardsButton(final LevelCompleteScene levelCompleteScene, final float x,
            final org.andengine.opengl.c.c.c texture, final org.andengine.opengl.d.e vbo) {
        super(x, 520.0f, texture, vbo);
        this.pressed = false;
        this.levelCompleteScene = levelCompleteScene;
    }

    @Override
    public final boolean a(final org.andengine.e.b.a_2 touchEvent, final float localX, final float localY) {
        super.a(touchEvent, localX, localY);
        if (touchEvent.e()) {
            if (GameContext.getInstance().clickSound != null) {
                GameContext.getInstance().clickSound.e();
            }
            // pressed is never cleared, so once armed every later f() event repeats the action.
            this.pressed = true;
        }
        else if (touchEvent.f() && this.pressed) {
            if (GameContext.getInstance().googleApiClient.isConnected()) {
                // Unlike AchievementsButton, the intent is built from GameContext's
                // googleApiClient directly, and 123456 is the request code passed with it.
                GameContext.getInstance().activity
                        .startActivityForResult(Games.Leaderboards
                                .getAllLeaderboardsIntent(GameContext.getInstance().googleApiClient), 123456);
            }
            else {
                GameContext.getInstance().googleApiClient.connect();
            }
        }
        return true;
    }
}
