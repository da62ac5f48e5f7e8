/*
 * Holds one shared instance of game-wide state that the rest of the program reaches through
 * getInstance. The engine, activity, camera and vertex buffer manager are set by initialize, and
 * public fields hold fonts, atlases, regions, sounds, music and play-state flags. Apart from
 * initialize, setLevelScene and reset, this class assigns none of the asset fields, so they stay
 * null until other code fills them. The instance methods call g() on atlas fields or run calls on
 * a scene, then call System.gc, so those fields must already be set. detachEntities also needs
 * initialize to have supplied the activity.
 */
package com.renrorix.adventure.run.context;

import com.google.android.gms.common.api.GoogleApiClient;
import com.renrorix.adventure.run.GameActivity;
import com.renrorix.adventure.run.level.AdState;
import com.renrorix.adventure.run.level.CountDownScene;
import com.renrorix.adventure.run.level.LevelScene;
import com.renrorix.adventure.run.level.LevelSelectScene;

import java.util.ArrayList;
import java.util.Random;

import org.andengine.c.b_2;
import org.andengine.d.b.m;
import org.andengine.d.b.n;
import org.andengine.opengl.d.e;

public final class GameContext {

    /**
     * Created eagerly when the class loads, so getInstance never returns null and every caller
     * shares this one object without any locking.
     */
    private static final GameContext instance = new GameContext();

    /**
     * Asset fields from here on are public, mutable and start null; any holder of the instance can
     * replace one, and every later reader sees the replacement.
     */
    public org.andengine.opengl.a.a_2 titleFont;
    public org.andengine.opengl.a.a_2 menuFont;
    public LevelScene levelScene;

    public org.andengine.opengl.c.c.c splashRegion;
    public org.andengine.opengl.c.c.c menuBackgroundRegion;
    public org.andengine.opengl.c.c.b fadeRegion;
    public org.andengine.opengl.c.c.c vignetteRegion;
    public org.andengine.opengl.c.c.b playButtonRegion;
    public org.andengine.opengl.c.c.b optionsButtonRegion;
    public org.andengine.opengl.c.c.c aboutButtonRegion;
    public org.andengine.opengl.c.c.b helpButtonRegion;
    public org.andengine.opengl.c.c.c backButtonRegion;
    public org.andengine.opengl.c.c.c creditsButtonRegion;
    public org.andengine.opengl.c.c.b sliderBarRegion;
    public org.andengine.opengl.c.c.c sliderButtonRegion;

    /**
     * These share the type org.andengine.opengl.c.a.a.c with the atlas fields near the end of the
     * class.
     */
    public org.andengine.opengl.c.a.a.c coinTiles;
    public org.andengine.opengl.c.a.a.c playerTiles;
    public org.andengine.opengl.c.a.a.c enemyTiles;
    public org.andengine.opengl.c.a.a.c spikeTiles;
    public org.andengine.opengl.c.a.a.c platformTiles;
    public org.andengine.opengl.c.a.a.c doorTiles;
    public org.andengine.opengl.c.a.a.c keyTiles;
    public org.andengine.opengl.c.a.a.c gemTiles;

    public org.andengine.opengl.c.c.c pauseButtonRegion;
    public org.andengine.opengl.c.c.c homeButtonRegion;
    public org.andengine.opengl.c.c.c heartRegion;
    public org.andengine.opengl.c.c.c arrowRegion;
    public org.andengine.opengl.c.c.b pauseIconRegion;
    public org.andengine.opengl.c.c.b soundIconRegion;
    public org.andengine.opengl.c.c.c musicIconRegion;
    public org.andengine.opengl.c.c.c sfxIconRegion;
    public org.andengine.opengl.c.c.c checkRegion;
    public org.andengine.opengl.c.c.c crossRegion;
    public org.andengine.opengl.c.c.c lockRegion;
    public org.andengine.opengl.c.c.c shopIconRegion;
    public org.andengine.opengl.c.c.c achievementIconRegion;
    public org.andengine.opengl.c.c.c leaderboardIconRegion;
    public org.andengine.opengl.c.c.c shareRegion;
    public org.andengine.opengl.c.c.c rateRegion;
    public org.andengine.opengl.c.c.c moreGamesRegion;
    public org.andengine.opengl.c.c.c exitIconRegion;
    public org.andengine.opengl.c.c.c restartRegion;
    public org.andengine.opengl.c.c.c nextRegion;
    public org.andengine.opengl.c.c.c homeIconRegion;
    public org.andengine.opengl.c.c.c retryRegion;
    public org.andengine.opengl.c.c.c starOnRegion;
    public org.andengine.opengl.c.c.c starOffRegion;
    public org.andengine.opengl.c.c.c medalGoldRegion;
    public org.andengine.opengl.c.c.c medalSilverRegion;
    public org.andengine.opengl.c.c.c medalBronzeRegion;
    public org.andengine.opengl.c.c.c scoreBoardRegion;
    public org.andengine.opengl.c.c.c groundRegion;
    public org.andengine.opengl.c.c.c cloudRegion;
    public org.andengine.opengl.c.c.c hillRegion;
    public org.andengine.opengl.c.c.b bushRegion;
    public org.andengine.opengl.c.c.b waterRegion;
    public org.andengine.opengl.c.c.b coinBlinkRegion;
    public org.andengine.opengl.c.c.b keyIconRegion;
    public org.andengine.opengl.c.c.b gemIconRegion;
    public org.andengine.opengl.c.c.b lifeIconRegion;
    public org.andengine.opengl.c.c.c timerIconRegion;
    public org.andengine.opengl.c.c.b scoreIconRegion;
    public org.andengine.opengl.c.c.c bonusRegion;
    public org.andengine.opengl.c.c.c pointerRegion;
    public org.andengine.opengl.c.c.c bridgeRegion;
    public org.andengine.opengl.c.c.c ladderRegion;
    public org.andengine.opengl.c.c.c barrelRegion;
    public org.andengine.opengl.c.c.c crateRegion;
    public org.andengine.opengl.c.c.c pipeRegion;
    public org.andengine.opengl.c.c.c tubeRegion;
    public org.andengine.opengl.c.c.c ropeRegion;
    public org.andengine.opengl.c.c.c flagRegion;
    public org.andengine.opengl.c.c.c lavaRegion;
    public org.andengine.opengl.c.c.c iceRegion;

    /**
     * Sound fields share the type a.c.a_2; SoundSettingsScene checks clickSound for null before
     * calling e() on it, which is the way to handle any of these that may still be unset.
     */
    public org.andengine.a.c.a_2 hitSound;
    public org.andengine.a.c.a_2 landSound;
    public org.andengine.a.c.a_2 slideSound;
    public org.andengine.a.c.a_2 stompSound;
    public org.andengine.a.c.a_2 bounceSound;
    public org.andengine.a.c.a_2 buttonSound;
    public org.andengine.a.c.a_2 coinPickupSound;
    public org.andengine.a.c.a_2 gemPickupSound;
    public org.andengine.a.c.a_2 keyPickupSound;
    public org.andengine.a.c.a_2 powerUpSound;
    public org.andengine.a.c.a_2 powerDownSound;
    public org.andengine.a.c.a_2 lifeUpSound;
    public org.andengine.a.c.a_2 hurtSound;
    public org.andengine.a.c.a_2 fallSound;
    public org.andengine.a.c.a_2 splashSound;
    public org.andengine.a.c.a_2 breakSound;
    public org.andengine.a.c.a_2 doorSound;
    public org.andengine.a.c.a_2 unlockSound;
    public org.andengine.a.c.a_2 switchSound;
    public org.andengine.a.c.a_2 springSound;
    public org.andengine.a.c.a_2 explosionSound;
    public org.andengine.a.c.a_2 shootSound;
    public org.andengine.a.c.a_2 swooshSound;
    public org.andengine.a.c.a_2 fanfareSound;
    public org.andengine.a.c.a_2 failSound;

    public org.andengine.opengl.c.c.c sandRegion;
    public org.andengine.opengl.c.c.c snowRegion;
    public org.andengine.opengl.c.c.c boxRegion;
    public org.andengine.opengl.c.c.c coinRegion;
    public org.andengine.opengl.c.c.c mushroomRegion;
    public org.andengine.opengl.c.c.c flowerRegion;
    public org.andengine.opengl.c.c.b starRegion;
    public org.andengine.opengl.c.c.b bombRegion;
    public org.andengine.opengl.c.c.c explosionRegion;
    public org.andengine.opengl.c.a.a.a_2 tileSet;
    public org.andengine.opengl.c.a.a.c menuTilesPrimary;
    public org.andengine.opengl.c.a.a.c menuTiles;
    /**
     * Package-private, unlike its neighbours, so only classes in this package can read or set it.
     */
    org.andengine.opengl.c.a.a.c gameTiles;
    public org.andengine.opengl.c.c.b smokeRegion;
    public org.andengine.opengl.c.c.c shadowRegion;
    public org.andengine.opengl.c.c.c sparkRegion;
    public org.andengine.opengl.c.c.c dustRegion;
    public org.andengine.opengl.c.c.c glowRegion;
    public org.andengine.opengl.c.c.c ringRegion;
    public org.andengine.opengl.c.c.b beamRegion;
    public org.andengine.opengl.c.c.c orbRegion;
    public org.andengine.opengl.c.c.c trailRegion;
    public org.andengine.opengl.c.a.a.c endTiles;
    public org.andengine.opengl.c.c.b fogRegion;
    public org.andengine.opengl.c.c.b rainRegion;
    public org.andengine.opengl.a.a_2 hudFont;

    public org.andengine.a.c.a_2 levelStartSound;
    public org.andengine.a.c.a_2 levelCompleteSound;
    public org.andengine.a.c.a_2 countdownSound;
    public org.andengine.a.c.a_2 tickSound;
    public org.andengine.a.c.a_2 popupSound;

    /**
     * These eight share the type org.andengine.a.b.a_2 rather than the a.c.a_2 of the sound
     * fields, so victorySound, deathSound and pickupSound take that type's methods despite their
     * names.
     */
    public org.andengine.a.b.a_2 menuMusic,
        gameMusic,
        victorySound,
        deathSound,
        castleMusic,
        world1Music,
        starBonusMusic,
        pickupSound;

    public GoogleApiClient googleApiClient;
    public CountDownScene countDownScene;
    /**
     * Starts at 0, and reset() does not touch it, so the count carries over when a level is reset.
     */
    public int coinCount;

    /**
     * Set only by initialize and null until it runs; detachEntities dereferences activity without
     * a check.
     */
    public org.andengine.b.a_2 engine;
    public GameActivity activity;
    public org.andengine.b.a.a_2 camera;
    public e vertexBufferObjectManager;

    /**
     * Nothing in this class assigns screenScale, so it stays 0 until set, and a float division by
     * it before then yields Infinity or NaN.
     */
    public float screenScale;
    public org.andengine.opengl.a.a_2 gameFont;

    /**
     * Among these booleans reset() clears only bossFightActive; levelEnded, paused, isGameOver and
     * the others keep their values.
     */
    public boolean musicEnabled = false;
    public boolean isLoggedIn = false;
    public boolean ratePromptDismissed = false;
    public int selectedLevel = -1;
    public boolean levelEnded = false;
    public LevelSelectScene levelSelectScene = null;
    public AdState storeScene = null;

    /**
     * Default logical screen size; SoundSettingsScene halves screenWidth for its centre line,
     * which gives 310 with this value.
     */
    public float screenWidth = 620;
    public float screenHeight = 1000;

    public int loadingLevel =0;
    public boolean bossFightActive = false;
    public String playerName = "";
    public boolean paused =false;
    public int lives = 0;
    public float velocityX = 0;
    public float velocityY = 0;

    /**
     * A single Random, seeded when the instance is built, is shared by every caller of the
     * singleton.
     */
    public Random random = new Random();

    public boolean isGameOver = false;
    public boolean isMuted =false;

    public org.andengine.a.c.a_2 activeSound = null;
    /**
     * Built empty rather than null so callers can add to it at once; reset() leaves it as it is.
     */
    public ArrayList<org.andengine.opengl.c.c.b> regionList = new ArrayList<>();
    /**
     * Package-private like gameTiles, and starts at 0.
     */
    int sceneIndex =0;

    public org.andengine.a.c.a_2 ambientSound = null;
    public org.andengine.a.c.a_2 windSound = null;
    public org.andengine.a.c.a_2 rainSound = null;
    public org.andengine.a.c.a_2 thunderSound = null;
    public org.andengine.a.c.a_2 birdSound = null;
    public org.andengine.a.c.a_2 waterSound = null;
    public org.andengine.a.c.a_2 fireSound = null;
    public org.andengine.a.c.a_2 alarmSound = null;
    public org.andengine.a.c.a_2 bonusSound = null;

    public boolean googleServicesDisabled = false;
    public boolean videoAdAvailable = false;
    public ArrayList<org.andengine.opengl.c.c.c> sprites = new ArrayList<>();

    public org.andengine.opengl.a.a_2 bigFont, largeFont, smallFont, baseFont;
    public org.andengine.a.b.a_2 bossMusic, cloudsBonusMusic, waterBonusMusic, undergroundBonusMusic;

    /**
     * leaderboardScene, levelScene5 and optionsScene are declared with the sound type a.c.a_2, so
     * they hold values of that type like the fields around them.
     */
    public org.andengine.a.c.a_2 clickSound, coinSound, jumpSound, jumpWaterSound, mushroomSound, pipeEnterSound, trampolineSound,
        trampolineJumpSound, gameOverSound, blockSound, blockBreakSound, shotSound, killedByBulletSound, levelClearSound,
        flagDownSound, coinAppearSound, iceBlockSound, slidingBounceSound, fallingBlockSound, balloonSound,
        birdStoneSound, ghostSound, flyingFishSound, highScoreSound, runningTimeSound, snowmanSound,
        boss2GroundSound, currentBossSound, leaderboardScene, levelScene5, optionsScene;
    public org.andengine.a.c.a_2 boss1WalkSound, boss2WalkSound, boss2LandingSound, boss2JumpSound, boss2StartFightSound, boss5Sound, boss6AttackSound,
        boss7CatchSound, boss7ShotSound;

    /**
     * splashTextureAtlas has type a.a.a_2 like tileSet, while the other atlases share type a.a.c;
     * the unload helpers below call g() only on the a.a.c ones.
     */
    public org.andengine.opengl.c.a.a.a_2 splashTextureAtlas;
    public org.andengine.opengl.c.a.a.c loadingTextureAtlas, menuTextureAtlas, buttonsTextureAtlas, levelSelectAtlas, gameAtlas,
        enemyAtlas, hudAtlas, backgroundAtlas, worldAtlas, bossAtlas, underBonusAtlas, destroyBlockAtlas;

    public org.andengine.opengl.c.c.c backgroundRegion, loadingBackgroundRegion, soundAdjustScreenRegion, menuExitRegion,
        menuSoundRegion, castleRegion, balloonTexture, undergroundBonusBackRegion, seaBackRegion,
        platformCircleRegion, swimBubbleRegion, castleFinishRegion, dPadRegion, chainRegion, chain2Region,
        flagStandRegion, backgroundUnderBonusRegion, shadowTextureRegion;
    public org.andengine.opengl.c.c.b menuEffectsRegion, buttonConfirmRegion, buttonCancelRegion, achievementsButtonRegion,
        leaderboardsButtonRegion, storeButtonRegion, storeSmallButtonRegion, storeIconsRegion, buyButtonRegion,
        blankButtonRegion, prevButtonRegion, changeArrowRegion, resetButtonRegion, starsRegion,
        bonusBlockRegion, destroyBlockRegion, standDestBlockRegion, mushroomTexture, powerUpTexture, bstarRegion,
        coinTexture, diamondTexture, flameBulletRegion, cloudsBonusRegion, movingPlatformRegion, platformsRegion,
        plusCoinsButtonRegion, resumeButtonRegion, restartButtonRegion, selectLevelButtonRegion,
        nextLevelButtonTexture, starTexture, trampolineRegion, beetleRegion, snowballRegion,
        enemyProjectileTexture, frogRegion, spiderRegion, cannonRegion, fallBlockEnemyRegion, flyingFishRegion,
        snailRegion, vbirdRegion, seaBombRegion, seaFishRegion, crabRegion, octopusRegion, beeRegion,
        hedgehogRegion, turtleRegion, birdRegion, jumpArrowRegion, downButtonRegion, shotButtonRegion,
        dpadButtonRegion, playerRegion, arrow150Region, bossBoneRegion, cactusRegion, sawRegion,
        flagWavingRegion, bossProjectileTexture, bossRegion;

    /**
     * menuTextureAtlas must be non-null before this call, otherwise g() throws NullPointerException.
     */
    public final void unloadMenuTextureAtlas(){
        menuTextureAtlas.g();
        // System.gc only asks the VM to collect; menuTextureAtlas still references the atlas
        // afterwards, so that object itself stays reachable.
        System.gc();
    }

    /**
     * Static, so no instance is needed; it nulls levelScene and currentBossSound and clears
     * bossFightActive without calling anything on the old objects, and leaves loaded assets,
     * counters and all other fields untouched.
     */
    public static void reset(){
        instance.levelScene = null;
        instance.currentBossSound = null;
        instance.bossFightActive = false;
    }

    /**
     * Same shape as unloadMenuTextureAtlas but on menuTilesPrimary; with no null check, calling it
     * before menuTilesPrimary is set throws NullPointerException.
     */
    public final void releaseMenuTextures(){
        menuTilesPrimary.g();
        System.gc();
    }

    // Unloads the level atlases SceneManager loads again for the next level; none exist before the first level.
    public final void unloadLevelAtlases(){
        // Only gameAtlas is tested, so when it is non-null the other four must be set too;
        // otherwise the first null one throws and the atlases after it are skipped.
        if (gameAtlas != null) {
            gameAtlas.g();
            enemyAtlas.g();
            hudAtlas.g();
            bossAtlas.g();
            backgroundAtlas.g();
        }
    }

    /**
     * No null check, so levelSelectAtlas must be set; unlike the other unload helpers this one
     * does not call System.gc.
     */
    public final void unloadLevelSelectAtlas(){
        levelSelectAtlas.g();
    }

    // Clears the scene and all of its children on the UI thread, ignoring any failure.
    public final void detachEntities(final org.andengine.c.c.e scene){

        // runOnUiThread runs the block at once on the UI thread and queues it from any other
        // thread, so such callers get control back before any clearing happens.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The bound scene.M() is read again on each pass; the inner try skips one
                    // failing child and goes on with the rest, while the outer try catches a
                    // failure from M() or c(i) itself.
                    for (int i = 0; i < scene.M(); i++) {
                        try {
                            b_2 child = scene.c(i);
                            child.N();
                            child.V();
                        }catch(Exception ex){}
                    }
                }catch(Exception ex){}

                try {
                    // One try covers all these calls, so if any of them throws, every call after
                    // it, System.gc included, is skipped.
                    scene.p();
                    scene.o();
                    scene.R();
                    scene.Q();
                    scene.O();
                    scene.N();
                    scene.q();
                    scene.V();
                    System.gc();
                }catch(Exception ex){}
            }
        });
    }

    /**
     * Static; walks textureRegions.e in order and calls g() on each element's d with no try, so a
     * null element or null d throws NullPointerException and the remaining elements are left
     * untouched.
     */
    public static void releaseMapTextures(n textureRegions){
        for (m region : textureRegions.e) {
            region.d.g();
        }
    }

    /**
     * Overwrites all four fields on every call, so a second call replaces the references seen by
     * every holder of the singleton.
     */
    public static void initialize(org.andengine.b.a_2 engine, GameActivity activity , org.andengine.b.a.a_2 camera, e vertexBufferObjectManager) {
        instance.engine = engine;
        instance.activity = activity;
        instance.camera = camera;
        instance.vertexBufferObjectManager = vertexBufferObjectManager;
    }

    /**
     * Replaces levelScene directly; reset() is the only other writer and sets it back to null.
     */
    public static void setLevelScene(LevelScene state){
       instance.levelScene=state;
    }

    /**
     * Returns the instance built at class load; no lazy creation or synchronization is involved.
     */
    public static GameContext getInstance() {
        return instance;
    }

}
