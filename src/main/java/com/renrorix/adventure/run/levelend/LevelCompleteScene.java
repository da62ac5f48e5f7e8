/*
 * Overlay shown when a level ends. showResult saves the level's score and stars, updates lifetime
 * counters, builds text and buttons, and attaches itself to the level scene. Scores are kept in
 * the "levels" preferences as one string per world of 20 levels, under "points0" to "points3". The
 * counters are kept in "play_games". The replay, menu and next-level buttons act only after
 * showResult sets canInteract.
 */
package com.renrorix.adventure.run.levelend;

import android.app.Activity;
import android.content.SharedPreferences;

import com.google.android.gms.common.api.GoogleApiClient;
import com.renrorix.adventure.run.R;
import com.renrorix.adventure.run.context.GameContext;
import com.renrorix.adventure.run.level.LevelScene;

import org.andengine.c.f.b_2;

public final class LevelCompleteScene extends org.andengine.c.b.b {
    private org.andengine.c.e.f hudLayer;
    private String currentScore;
    private float centerX;
    /**
     * Starts false; only showResult sets it true, and the replay, menu and next-level buttons
     * check it before acting.
     */
    boolean canInteract;
    /**
     * Read by AchievementsButton to build the achievements intent.
     */
    GoogleApiClient apiClient;
    private Activity activity;

    public LevelCompleteScene(final org.andengine.opengl.d.e vertexBufferObjectManager) {
        super(0.0f, 0.0f, GameContext.getInstance().screenWidth, GameContext.getInstance().screenWidth,
                vertexBufferObjectManager);
        this.currentScore = "0";
        this.canInteract = false;
        this.a(org.andengine.g.a.c.a_2.i);
        this.apiClient = GameContext.getInstance().googleApiClient;
        this.activity = GameContext.getInstance().activity;
        final float screenWidth = GameContext.getInstance().screenWidth;
        final float screenHeight = GameContext.getInstance().screenHeight;
        this.centerX = screenWidth / 2.0f;
        final org.andengine.c.b.b background = new org.andengine.c.b.b(this.B() / 2.0f, this.D() / 2.0f,
                screenWidth, screenHeight, vertexBufferObjectManager);
        background.a(org.andengine.g.a.c.a_2.b_3);
        background.h(0.5f);
        this.c(background);
        this.h(0.0f);
    }

    public final void showResult(final LevelScene levelScene, final org.andengine.b.a.b camera, final int currentLevel,
            final int finalScore, final int totalScore, final int totalCoins, final int totalEnemies,
            final int totalBlocks, final int totalHiddenBlocks) {
        this.canInteract = true;
        GameContext.getInstance().levelEnded = true;
        this.currentScore = "0";
        // Each world of 20 levels keeps its results as "score,stars;" entries
        final SharedPreferences sharedPreferences = GameContext.getInstance().activity.getSharedPreferences("levels", 0);
        // The world index uses integer division: level 20 reads "points0" and level 21 reads
        // "points1". An absent key yields "", and "".split(";") gives one empty element, which the
        // branch below treats as no records.
        String string = sharedPreferences.getString("points" + (currentLevel - 1) / 20, "");
        final String[] split = string.split(";");
        final SharedPreferences playGamesPreferences = GameContext.getInstance().activity
                .getSharedPreferences("play_games", 0);
        final SharedPreferences.Editor edit = playGamesPreferences.edit();
        // Score, enemies, blocks and hidden blocks are added to the stored totals, which count as
        // 0 when absent. coinsCollectedGP is written as given, not summed.
        final int newTotalScore = playGamesPreferences.getInt("totalScoreGP", 0) + finalScore;
        final int newEnemiesKilled = playGamesPreferences.getInt("enemiesKilledGP", 0) + totalEnemies;
        final int newBlocksDestroyed = playGamesPreferences.getInt("blocksDestroyedGP", 0) + totalBlocks;
        final int newHiddenBlocks = playGamesPreferences.getInt("hiddenBlocksGP", 0) + totalHiddenBlocks;
        int levelsFinished = 0;
        // Counts entries across the four world keys. split drops the empty string after the final
        // ";", so "300,1;450,2;" counts 2. Empty keys are skipped because "" would count as one.
        for (int world = 0; world < 4; ++world) {
            final String worldPoints = sharedPreferences.getString("points" + world, "");
            if (!worldPoints.equals("")) {
                final String[] worldLevels = worldPoints.split(";");
                levelsFinished += worldLevels.length;
            }
        }
        new StringBuilder().append(levelsFinished);
        edit.putInt("levelsFinishedGP", levelsFinished);
        edit.putInt("totalScoreGP", newTotalScore);
        edit.putInt("coinsCollectedGP", totalCoins);
        edit.putInt("enemiesKilledGP", newEnemiesKilled);
        edit.putInt("blocksDestroyedGP", newBlocksDestroyed);
        edit.putInt("hiddenBlocksGP", newHiddenBlocks);
        edit.commit();
        if (apiClient != null) {
            apiClient.isConnected();
        }
        // Position within the world, from 1 to 20: level 23 gives (22 % 20) + 1 = 3.
        final int levelInWorld = (currentLevel - 1) % 20 + 1;
        // The new record is appended at the end of the string. It lands at index levelInWorld - 1
        // only when every earlier level of the world already has an entry.
        if (split.length < levelInWorld || split[0].equals("")) {
            String s = "1";
            // Stars are 1 by default, 2 from 60% of totalScore and 3 from 80%. With totalScore
            // 500, a finalScore of 350 passes 300 but not 400 and gets 2; 420 gets 3.
            if (finalScore >= 6.0f * totalScore / 10.0f) {
                s = "2";
                if (finalScore >= 8.0f * totalScore / 10.0f) {
                    s = "3";
                }
            }
            string = string + finalScore + "," + s + ";";
            // counted above before this record was written
            edit.putInt("levelsFinishedGP", levelsFinished + 1).commit();
        } else {
            // Throws NumberFormatException when the stored score is not an integer. The entry is
            // replaced only by a strictly higher score, with the same stars as a first result.
            this.currentScore = split[(currentLevel - 1) % 20].split(",")[0];
            if (finalScore > Integer.valueOf(this.currentScore)) {
                String s2 = "1";
                if (finalScore >= 6.0f * totalScore / 10.0f) {
                    s2 = "2";
                    if (finalScore >= 8.0f * totalScore / 10.0f) {
                        s2 = "3";
                    }
                }
                // Example: "300,1;450,2;" for level 2 with finalScore 480 of 500 becomes
                // "300,1;480,3;" once the loop rejoins every entry with ";".
                split[(currentLevel - 1) % 20] = finalScore + "," + s2;
                string = "";
                final int length = split.length;
                for (int index = 0; index < length; ++index) {
                    string = string + split[index] + ";";
                }
            }
        }
        // Written back on every path; when the stored score is not beaten, string is unchanged and
        // the same value is stored again.
        sharedPreferences.edit().putString("points" + (currentLevel - 1) / 20, string).commit();
        final b_2 text = new b_2(this.centerX, 400.0f, GameContext.getInstance().largeFont,
                GameContext.getInstance().activity.getString(R.string.game_finished_title),
                new org.andengine.c.f.c(org.andengine.g.a.a.a_2.CENTER), GameContext.getInstance().vertexBufferObjectManager);
        text.g(0.75f);
        this.c(text);
        final b_2 text2 = new b_2(this.centerX, 220.0f, GameContext.getInstance().largeFont, GameContext
                .getInstance().activity.getString(R.string.game_finished),
                new org.andengine.c.f.c(org.andengine.g.a.a.a_2.CENTER), GameContext.getInstance().vertexBufferObjectManager);
        text2.g(0.6f);
        this.c(text2);
        final GameContext getResources = GameContext.getInstance();
        final org.andengine.opengl.d.e getVbo = getResources.vertexBufferObjectManager;
        // Replay sits 200 left of centre, menu at centre and next level 200 right. Each of those
        // classes fixes its own y at -20.
        new ReplayButton(this, this.centerX - 200.0f, getResources.restartButtonRegion,
                getVbo, getResources, levelScene, currentLevel);
        final org.andengine.c.e.c menuButton = new MenuButton(this, this.centerX, getResources.selectLevelButtonRegion,
                getVbo, getResources, currentLevel, levelScene);
        new NextLevelButton(this, this.centerX + 200.0f, getResources.nextLevelButtonTexture,
                getVbo, getResources, levelScene, currentLevel);
        // Achievements and leaderboards sit 60 either side of centre at y 520. With Google
        // services disabled, both are still built and registered but placed at x -1000.
        float achievementsX = this.centerX - 60.0f;
        float leaderboardsX = this.centerX + 60.0f;
        if (GameContext.getInstance().googleServicesDisabled) {
            achievementsX = -1000.0f;
            leaderboardsX = -1000.0f;
        }
        final org.andengine.c.e.c achievementsButton = new AchievementsButton(this, achievementsX,
                getResources.achievementsButtonRegion, getVbo);
        final org.andengine.c.e.c leaderboardsButton = new LeaderboardsButton(this, leaderboardsX,
                getResources.leaderboardsButtonRegion, getVbo);
        // Buttons become children of this overlay through c() and are also passed to
        // levelScene.a(), the same pairing GameOverScene uses with its scene.
        this.c(menuButton);
        achievementsButton.g(0.6f);
        leaderboardsButton.g(0.6f);
        this.c(achievementsButton);
        this.c(leaderboardsButton);
        levelScene.a((org.andengine.c.c.d) menuButton);
        levelScene.a((org.andengine.c.c.d) achievementsButton);
        levelScene.a((org.andengine.c.c.d) leaderboardsButton);
        camera.a((org.andengine.b.a.a.a_2) null);
        camera.p = null;
        new StringBuilder().append(camera.m()).append("  ").append(camera.n());
        // Position comes from the camera's m() and n(), with 80 added to the second. This happens
        // after the camera's a() is given null and p is cleared.
        this.b(camera.m(), camera.n() + 80.0f);
        // Attached last, once the records, counters and buttons are all in place.
        levelScene.c(this);
    }
}
