/*
 * Switches the game between its loading, level-select, level and main-menu scenes through one
 * shared instance, and fills the shared GameContext with the textures and sounds those scenes use.
 * Each load method first refreshes and shows loadingScene, then passes a callback object to
 * engine.a. That callback first hands its own handler to engine.b, then builds or reuses atlases
 * and regions, and ends by showing the target scene through setScene. setScene keeps currentScene
 * and currentStage in step with the scene the engine was last given. Level-select and level atlas
 * groups are built only while their guard fields are null and are reused on later calls, so the
 * first call decides which regions exist.
 */
package com.renrorix.adventure.run.context;

import com.renrorix.adventure.run.scene.BaseScene;
import com.renrorix.adventure.run.level.LevelScene;
import com.renrorix.adventure.run.level.LevelSelectScene;
import com.renrorix.adventure.run.level.LoadingScene;

import java.io.IOException;

import org.andengine.opengl.c.a.a.c;
import org.andengine.opengl.c.f;

/**
 * Holds the scene references and runs every scene change. The load methods write many GameContext
 * fields, so their order of calls decides which textures and sounds are present when a scene is
 * built.
 */
public final class SceneManager {
    /**
     * Stage numbers run from 1 to 5. currentStage starts at FIRST and afterwards only takes values
     * returned by a scene's getSceneType.
     */
    public static final class Stage {
        public static final int FIRST = 1;
        public static final int SECOND = 2;
        public static final int THIRD = 3;
        public static final int FOURTH = 4;
        public static final int FIFTH = 5;
        
        private static final int[] VALUES = {
                FIRST, SECOND, THIRD, FOURTH, FIFTH
        };
        
        /**
         * Stage is final and its constructor is protected, so it can have no subclass, and only
         * code in this package can create instances.
         */
        protected Stage() {
            
        }
    }
    
    /**
     * Built eagerly when the class is first initialized, so constructing it also runs the engine
     * field initializer below at that moment.
     */
    private static final SceneManager instance = new SceneManager();
    
    /**
     * Returns that single eager instance. There is no lazy creation and no locking, and every
     * caller gets the same object.
     */
    public static SceneManager getInstance() {
        return instance;
    }
    
    /**
     * Every load method calls updateProgress on loadingScene as its first step, and no method in
     * this class assigns it, so it must be set before any load method runs.
     */
    public LoadingScene loadingScene;
    public BaseScene mainMenuScene;
    public BaseScene titleScene;
    /**
     * This field is public, but only setScene updates currentStage with it. Assigning currentScene
     * directly leaves currentStage describing the previous scene.
     */
    public BaseScene currentScene;
    /**
     * Besides holding the scene, a null value here is what makes loadLevelSelect build the
     * level-select atlas. Nothing in this class sets it back to null.
     */
    private BaseScene levelSelectScene;
    /**
     * Set to null when leaving for level select, and replaced by a new LevelScene on each
     * loadStageAssets or replayLevel.
     */
    private BaseScene levelScene;
    private int currentStage = Stage.FIRST;
    /**
     * Read once, when the singleton is constructed. If GameContext's engine is still null at that
     * point, this field stays null and every setScene call fails. Later changes to GameContext's
     * engine are not seen here.
     */
    private org.andengine.b.a_2 engine = GameContext.getInstance().engine;

            
    /**
     * scene must be non-null, because getSceneType is called on it. Note that engine.setScene has
     * already run before that call.
     */
    public final void setScene(final BaseScene scene) {
        engine.setScene(scene);
        this.currentScene = scene;
        // The stage follows whatever scene was shown. For example, showing loadingScene at the
        // start of loadStageAssets sets currentStage to that scene's type, not to the level's
        // type, until the level scene replaces it.
        this.currentStage  = this.currentScene.getSceneType();
    }
    
    /**
     * The engine parameter shadows the field. The timer is registered and unregistered on the
     * parameter, while setScene always uses the field. loadingScene must be non-null, since
     * updateProgress is called on it.
     */
    public final void loadLevelSelect(final org.andengine.b.a_2 engine) {
        // The loading scene is refreshed and shown before unloadLevelAtlases and the deferred work
        // run, so it is the current scene throughout that work.
        loadingScene.updateProgress();
        setScene(loadingScene);
        // The level scene reference is dropped here, before the callback runs. A later replayLevel
        // does not depend on it, because it always creates a fresh LevelScene.
        levelScene = null;
        GameContext.getInstance().unloadLevelAtlases();
        // All atlas work and the final scene change happen inside the callback given to engine.a,
        // not in this method body. The object is built with 0.1f and false.
        engine.a(new org.andengine.b.b.b.b(0.1f, false, new org.andengine.b.b.b.a_2() {
            @Override
            public void a(final org.andengine.b.b.b.b pTimerHandler) {
                // Each callback in this class passes its own handler to engine.b as its first
                // step, before any loading. That call has therefore already run even if a later
                // step throws.
                engine.b(pTimerHandler);
                // init resources for level select buttons
                if (levelSelectScene == null) {
                    final GameContext context = GameContext.getInstance();
                    //sprites for Level Select
                    context.levelSelectAtlas = new c(context.activity.i_3.i, 1024, 1024, f.b);
                    
                    // The folder string is passed in this one-argument call before the bare file
                    // names below. The same pattern is used with "gfx/game/" and "mfx/".
                    org.andengine.opengl.c.a.a.b.a("gfx/level_select/");
                    
                    // The two numbers after each file name are passed through as given, such as 3
                    // and 1 for blank_button.png and 1 and 3 for stars.png. castle.png uses the
                    // overload without them.
                    context.blankButtonRegion = org.andengine.opengl.c.a.a.b.a(context.levelSelectAtlas, context.activity, "blank_button.png", 3, 1);
                    context.prevButtonRegion = org.andengine.opengl.c.a.a.b.a(context.levelSelectAtlas, context.activity, "button_prev.png", 2, 1);
                    context.changeArrowRegion = org.andengine.opengl.c.a.a.b.a(context.levelSelectAtlas, context.activity, "changearrow.png", 2, 1);
                    context.resetButtonRegion = org.andengine.opengl.c.a.a.b.a(context.levelSelectAtlas, context.activity, "reset_button.png", 2, 1);
                    context.starsRegion = org.andengine.opengl.c.a.a.b.a(context.levelSelectAtlas, context.activity, "stars.png", 1, 3);
                    context.castleRegion = org.andengine.opengl.c.a.a.b.a(context.levelSelectAtlas, context.activity, "castle.png");
    
                    // a(...) comes before f() on the atlas. If a(...) throws the caught exception,
                    // f() is skipped, the catch calls a_2.b(), and the callback still goes on to
                    // create and show the scene.
                    try {
                        context.levelSelectAtlas.a(new org.andengine.opengl.c.a.b.a.a_2(1, 1));
                        context.levelSelectAtlas.f();
                    } catch (final org.andengine.opengl.c.a.b.a.b.a_2 e) {
                        org.andengine.g.d.a_2.b();
                    }
                } else {
                    final GameContext context = GameContext.getInstance();
                    //sprites for Level Select
                    context.levelSelectAtlas.f();
                }
                // Ads are turned off when entering level select. loadMainMenu turns them back on.
                GameContext.getInstance().activity.setAdVisible(false);
                
                // A new scene is created on every call, replacing the previous one. The null test
                // above only looked at the old reference.
                levelSelectScene = new LevelSelectScene();
                
                setScene(levelSelectScene);
            }
        }));
    }
    
    /**
     * Works in two phases. First it shows the loading scene, loads boss sounds and runs two unload
     * calls straight away. Then, inside the callback given to engine.a, it sets up the atlases,
     * the boss and background regions and a new LevelScene. level drives three choices: which
     * sounds, which boss image and which background. loadingLevel is written first, ahead of
     * updateProgress and setScene.
     */
    public final void loadStageAssets(final org.andengine.b.a_2 engine, final int level) {
        GameContext.getInstance().loadingLevel = level;
        loadingScene.updateProgress();
        setScene(loadingScene);
        
        //init resources for special sounds
        if (level == 10 || level == 20) {
            final GameContext context = GameContext.getInstance();
            org.andengine.a.c.b.a("mfx/");
            
            try {
                // The null guard keeps a loaded sound across later levels. If the load throws
                // IOException, the field stays null and the next call for level 10 or 20 tries
                // again.
                if (context.boss1WalkSound == null) {
                    context.boss1WalkSound = org.andengine.a.c.b.a(context.engine.c(), context.activity, "boss1_walk.mp3");
                }
            } catch (final IOException ioe) {
                // The IOException is printed, not rethrown, so loading continues to the unload and
                // atlas steps without the sound.
                ioe.printStackTrace(); 
            }
        } else if (level == 30 || level == 40) {
            final GameContext context = GameContext.getInstance();
            org.andengine.a.c.b.a("mfx/");
            
            try {
                // boss2WalkSound alone guards this group. If a later load throws, boss2LandingSound to
                // boss2StartFightSound stay null, and the guard skips them on every later call.
                if (context.boss2WalkSound == null) {
                    context.boss2WalkSound = org.andengine.a.c.b.a(context.engine.c(), context.activity, "boss2_walk.mp3");
                    context.boss2LandingSound = org.andengine.a.c.b.a(context.engine.c(), context.activity, "boss2_ground.mp3");
                    context.boss2JumpSound = org.andengine.a.c.b.a(context.engine.c(), context.activity, "boss2_jump.mp3");
                    context.boss2StartFightSound = org.andengine.a.c.b.a(context.engine.c(), context.activity, "boss2_start_fight.mp3");
                }
            } catch (final IOException ioe) {
                ioe.printStackTrace();
            }
        } else if (level == 50) {
            final GameContext context = GameContext.getInstance();
            org.andengine.a.c.b.a("mfx/");
            
            try {
                // Only level 50 reaches this branch. The guard covers a single file, so a failed
                // load is retried on the next call.
                if (context.boss5Sound == null) {
                    context.boss5Sound = org.andengine.a.c.b.a(context.engine.c(), context.activity, "boss5_sound.mp3");
                }
            } catch (final IOException ioe) {
                ioe.printStackTrace();
            }
        } else if (level == 60) {
            final GameContext context = GameContext.getInstance();
            org.andengine.a.c.b.a("mfx/");
            
            try {
                // Only level 60 reaches this branch. As with boss5Sound, a failed load leaves the
                // field null and it is retried next time.
                if (context.boss6AttackSound == null) {
                    context.boss6AttackSound = org.andengine.a.c.b.a(context.engine.c(), context.activity, "boss6_attack.mp3");
                }
            } catch (final IOException ioe) {
                ioe.printStackTrace();
            }
        } else if (level == 70 || level == 80) {
            final GameContext context = GameContext.getInstance();
            org.andengine.a.c.b.a("mfx/");
            
            try {
                // boss7CatchSound also guards boss7ShotSound. If the second load throws, boss7ShotSound
                // stays null and is not retried.
                if (context.boss7CatchSound == null) {
                    context.boss7CatchSound = org.andengine.a.c.b.a(context.engine.c(), context.activity, "boss7_catch.mp3");
                    context.boss7ShotSound = org.andengine.a.c.b.a(context.engine.c(), context.activity, "boss7_shot.mp3");
                }
            } catch (final IOException ioe) {
                ioe.printStackTrace();
            }
        }
        
        // Both unload calls run after the sound loading and before the callback. The level-select
        // atlas unloaded here is the one loadLevelSelect's else branch later calls f() on.
        GameContext.getInstance().unloadLevelAtlases();
        GameContext.getInstance().unloadLevelSelectAtlas();
        
        engine.a(new org.andengine.b.b.b.b(0.1f, false, new org.andengine.b.b.b.a_2() {
            @Override
            public void a(final org.andengine.b.b.b.b pTimerHandler) {
                engine.b(pTimerHandler);
                // init resources for current level
                final GameContext context = GameContext.getInstance();

                // Only gameAtlas, enemyAtlas and hudAtlas are tested, but all eight atlases are
                // created when the test passes. The else branch calls f() on just those three.
                // bossAtlas and backgroundAtlas are handled further down on both paths.
                if (context.gameAtlas == null && context.enemyAtlas == null && context.hudAtlas == null) {
                    context.gameAtlas = new c(context.activity.i_3.i, 1024, 1024, f.b);
                    context.enemyAtlas = new c(context.activity.i_3.i, 1024, 1024, f.b);
                    context.hudAtlas = new c(context.activity.i_3.i, 1024, 1024, f.b);
                    context.backgroundAtlas = new c(context.activity.i_3.i, 1024, 1024, f.b);
                    context.worldAtlas = new c(context.activity.i_3.i, 1024, 1024, f.b);
                    context.bossAtlas = new c(context.activity.i_3.i, 1024, 1024, f.b);
                    context.underBonusAtlas = new c(context.activity.i_3.i, 1024, 512, f.b);
                    context.destroyBlockAtlas = new c(context.activity.i_3.i, 256, 512, f.i);
                    
                             
                    // Every region in this branch takes its bare file name from the folder passed
                    // here, including those placed on worldAtlas, hudAtlas and the other atlases.
                    org.andengine.opengl.c.a.a.b.a("gfx/game/");
    
                    //gameAtlas
                    
                    context.bonusBlockRegion = org.andengine.opengl.c.a.a.b.a(context.gameAtlas, context.activity, "bonusblock.png", 6, 1);
                    // Not every region under a heading goes to that heading's atlas. This one is
                    // placed on destroyBlockAtlas.
                    context.destroyBlockRegion = org.andengine.opengl.c.a.a.b.a(context.destroyBlockAtlas, context.activity, "destroyblock_new.png", 3, 3);
                    context.standDestBlockRegion = org.andengine.opengl.c.a.a.b.a(context.gameAtlas, context.activity, "stand_dest_block.png", 3, 1);
                    context.mushroomTexture = org.andengine.opengl.c.a.a.b.a(context.gameAtlas, context.activity, "mushroom.png");
                    context.balloonTexture = org.andengine.opengl.c.a.a.b.a(context.gameAtlas, context.activity, "baloon.png");
                    context.undergroundBonusBackRegion = org.andengine.opengl.c.a.a.b.a(context.gameAtlas, context.activity, "underground_bonus_back.png");
                    context.powerUpTexture = org.andengine.opengl.c.a.a.b.a(context.gameAtlas, context.activity, "flower_shot.png", 4, 1);
                    context.bstarRegion = org.andengine.opengl.c.a.a.b.a(context.gameAtlas, context.activity, "bstar.png", 4, 1);
                    context.coinTexture = org.andengine.opengl.c.a.a.b.a(context.gameAtlas, context.activity, "coin.png", 4, 1);  
                    context.diamondTexture = org.andengine.opengl.c.a.a.b.a(context.gameAtlas, context.activity, "diamond.png", 2, 1);      
                    context.flameBulletRegion = org.andengine.opengl.c.a.a.b.a(context.gameAtlas, context.activity, "flame_bullet.png", 4, 1);
                    context.cloudsBonusRegion = org.andengine.opengl.c.a.a.b.a(context.gameAtlas, context.activity, "clouds_bonus.png", 2, 1);
                    
                    // seaBackAtlas is a local atlas with its own size and f.d. It gets one region
                    // and then f() straight away, without the a(...) step used for the atlases
                    // below. No field keeps the atlas, only the region in seaBackRegion.
                    final org.andengine.opengl.c.a.a.a_2 seaBackAtlas = new org.andengine.opengl.c.a.a.a_2(context.activity.i_3.i, 16, 512, f.d);
                    context.seaBackRegion = org.andengine.opengl.c.a.a.b.a(seaBackAtlas, context.activity, "sea_back.png");
                    seaBackAtlas.f();
                    
                    context.movingPlatformRegion = org.andengine.opengl.c.a.a.b.a(context.gameAtlas, context.activity, "moving_platform.png", 1, 1);
                    context.platformsRegion = org.andengine.opengl.c.a.a.b.a(context.gameAtlas, context.activity, "platforms_2.png", 1, 5);
                    context.platformCircleRegion = org.andengine.opengl.c.a.a.b.a(context.gameAtlas, context.activity, "platform_circle.png");
                    context.swimBubbleRegion = org.andengine.opengl.c.a.a.b.a(context.gameAtlas, context.activity, "swim_bubble.png");
                    
                    context.plusCoinsButtonRegion = org.andengine.opengl.c.a.a.b.a(context.gameAtlas, context.activity, "plus_coins_button.png", 2, 1);
                    context.resumeButtonRegion = org.andengine.opengl.c.a.a.b.a(context.gameAtlas, context.activity, "resume_button.png", 2, 1);
                    context.restartButtonRegion = org.andengine.opengl.c.a.a.b.a(context.gameAtlas, context.activity, "restart_button.png", 2, 1);
                    context.nextLevelButtonTexture = org.andengine.opengl.c.a.a.b.a(context.gameAtlas, context.activity, "next_button.png", 2, 1);
                    // Although it sits under the gameAtlas heading, this button is placed on
                    // enemyAtlas.
                    context.selectLevelButtonRegion = org.andengine.opengl.c.a.a.b.a(context.enemyAtlas, context.activity, "selectlevel_button.png", 2, 1);
                    context.starTexture = org.andengine.opengl.c.a.a.b.a(context.gameAtlas, context.activity, "star.png", 2, 1);
                    
                    //enemyAtlas
                    
                    context.trampolineRegion = org.andengine.opengl.c.a.a.b.a(context.enemyAtlas, context.activity, "trampoline.png", 1, 3);
                    context.beetleRegion = org.andengine.opengl.c.a.a.b.a(context.enemyAtlas, context.activity, "beetle.png", 9, 1);
                    
                    //worldAtlas
                    
                    context.snowballRegion = org.andengine.opengl.c.a.a.b.a(context.worldAtlas, context.activity, "snowball.png", 1, 1);
                    
                    //gameAtlas
                    
                    context.enemyProjectileTexture = org.andengine.opengl.c.a.a.b.a(context.gameAtlas, context.activity, "egg.png", 2, 1);
                    context.frogRegion = org.andengine.opengl.c.a.a.b.a(context.gameAtlas, context.activity, "frog.png", 5, 1);
                    context.spiderRegion = org.andengine.opengl.c.a.a.b.a(context.gameAtlas, context.activity, "spider.png", 3, 1);
                    context.cannonRegion = org.andengine.opengl.c.a.a.b.a(context.gameAtlas, context.activity, "cannon.png", 5, 1);
                    context.fallBlockEnemyRegion = org.andengine.opengl.c.a.a.b.a(context.gameAtlas, context.activity, "fall_block_enemy.png", 3, 2);
                    context.flyingFishRegion = org.andengine.opengl.c.a.a.b.a(context.gameAtlas, context.activity, "flying_fish.png", 2, 1);
                    context.snailRegion = org.andengine.opengl.c.a.a.b.a(context.gameAtlas, context.activity, "snail.png", 5, 1);
                    
                    //enemyAtlas
                    
                    context.vbirdRegion = org.andengine.opengl.c.a.a.b.a(context.enemyAtlas, context.activity, "vbird.png", 5, 1);
                    context.seaBombRegion = org.andengine.opengl.c.a.a.b.a(context.enemyAtlas, context.activity, "sea_bomb.png", 5, 1);
                    context.seaFishRegion = org.andengine.opengl.c.a.a.b.a(context.enemyAtlas, context.activity, "sea_fish.png", 5, 1);
                    context.crabRegion = org.andengine.opengl.c.a.a.b.a(context.enemyAtlas, context.activity, "crab.png", 5, 1);
                    context.octopusRegion = org.andengine.opengl.c.a.a.b.a(context.enemyAtlas, context.activity, "octopus.png", 3, 1);
                
                    //gameAtlas
                    
                    context.beeRegion = org.andengine.opengl.c.a.a.b.a(context.gameAtlas, context.activity, "bee.png", 7, 1);
               
                    //enemyAtlas
                    
                    context.castleFinishRegion = org.andengine.opengl.c.a.a.b.a(context.enemyAtlas, context.activity, "castle_finish.png");
                    
                    context.hedgehogRegion = org.andengine.opengl.c.a.a.b.a(context.enemyAtlas, context.activity, "hedgehog.png", 3, 1);
                    context.turtleRegion = org.andengine.opengl.c.a.a.b.a(context.enemyAtlas, context.activity, "turtle.png", 4, 1);
                    context.birdRegion = org.andengine.opengl.c.a.a.b.a(context.enemyAtlas, context.activity, "bird.png", 2, 5);
                    
                    //gameAtlas
                    
                    context.jumpArrowRegion = org.andengine.opengl.c.a.a.b.a(context.gameAtlas, context.activity, "jump_arrow.png", 2, 1);
                    context.downButtonRegion = org.andengine.opengl.c.a.a.b.a(context.gameAtlas, context.activity, "down_button.png", 2, 1);
                    context.shotButtonRegion = org.andengine.opengl.c.a.a.b.a(context.gameAtlas, context.activity, "shot_button.png", 2, 1);
                    
                    //hudAtlas
                    
                    context.dPadRegion = org.andengine.opengl.c.a.a.b.a(context.hudAtlas, context.activity, "d_pad.png");
                    context.dpadButtonRegion = org.andengine.opengl.c.a.a.b.a(context.hudAtlas, context.activity, "dpad_button.png", 2, 1);
                    context.playerRegion  = org.andengine.opengl.c.a.a.b.a(context.hudAtlas, context.activity, "player_max.png", 9, 4);
                    context.pauseButtonRegion = org.andengine.opengl.c.a.a.b.a(context.hudAtlas, context.activity, "pause_button.png", 2, 1);
                    context.arrow150Region = org.andengine.opengl.c.a.a.b.a(context.hudAtlas, context.activity, "arrow_150.png", 2, 1);        
                         
                    //worldAtlas
                    
                    context.chainRegion = org.andengine.opengl.c.a.a.b.a(context.worldAtlas, context.activity, "chain.png");
                    context.chain2Region = org.andengine.opengl.c.a.a.b.a(context.worldAtlas, context.activity, "chain2.png");
                    context.bossBoneRegion = org.andengine.opengl.c.a.a.b.a(context.worldAtlas, context.activity, "boss_bone.png", 1, 1); 
                    context.cactusRegion = org.andengine.opengl.c.a.a.b.a(context.worldAtlas, context.activity, "cactus.png", 4, 1);
                    context.sawRegion = org.andengine.opengl.c.a.a.b.a(context.worldAtlas, context.activity, "saw.png", 1, 1);
                    
                    //hudAtlas
                    
                    context.flagStandRegion = org.andengine.opengl.c.a.a.b.a(context.hudAtlas, context.activity, "flag_stand.png");
                    
                    //worldAtlas
                    
                    context.flagWavingRegion = org.andengine.opengl.c.a.a.b.a(context.worldAtlas, context.activity, "flag_waving2.png", 2, 1);
                    context.bossProjectileTexture = org.andengine.opengl.c.a.a.b.a(context.worldAtlas, context.activity, "castle_fireball.png", 5, 1);
                    context.shadowTextureRegion = org.andengine.opengl.c.a.a.b.a(context.worldAtlas, context.activity, "shadow.png");
                    
                    //underBonusAtlas
                    
                    context.backgroundUnderBonusRegion = org.andengine.opengl.c.a.a.b.a(context.underBonusAtlas, context.activity, "background_under_bonus.png");
                    
                    // One try covers six atlases. If, for example, enemyAtlas.a throws, then
                    // enemyAtlas, hudAtlas, worldAtlas, underBonusAtlas and destroyBlockAtlas get
                    // no f() call, while gameAtlas has already had both calls.
                    try {
                        context.gameAtlas.a(new org.andengine.opengl.c.a.b.a.a_2(1, 1));
                        context.gameAtlas.f();
                        context.enemyAtlas.a(new org.andengine.opengl.c.a.b.a.a_2(1, 1));
                        context.enemyAtlas.f();
                        context.hudAtlas.a(new org.andengine.opengl.c.a.b.a.a_2(1, 1));
                        context.hudAtlas.f();
                        context.worldAtlas.a(new org.andengine.opengl.c.a.b.a.a_2(1, 1));
                        context.worldAtlas.f();
                        context.underBonusAtlas.a(new org.andengine.opengl.c.a.b.a.a_2(0, 0));
                        context.underBonusAtlas.f();
                        context.destroyBlockAtlas.a(new org.andengine.opengl.c.a.b.a.a_2(1, 1));
                        context.destroyBlockAtlas.f();
                    } catch (final org.andengine.opengl.c.a.b.a.b.a_2 e) {
                        org.andengine.g.d.a_2.b();
                    }
                } else  {
                    // Reuse path: worldAtlas, underBonusAtlas and destroyBlockAtlas get no call
                    // here, and all region fields keep the objects from the first build.
                    context.gameAtlas.f();
                    context.enemyAtlas.f();
                    context.hudAtlas.f();
                }
                
                //resources for boss
                if (level <= 20) {
                    context.bossRegion = org.andengine.opengl.c.a.a.b.a(context.bossAtlas, context.activity, "boss1.png", 5, 2);
                } else if (level > 20 && level <= 40) {
                    context.bossRegion = org.andengine.opengl.c.a.a.b.a(context.bossAtlas, context.activity, "boss2.png", 4, 2);
                } else if (level > 40 && level <= 60) {
                    context.bossRegion = org.andengine.opengl.c.a.a.b.a(context.bossAtlas, context.activity, "boss3.png", 4, 2);
                } else if (level > 60) {
                    context.bossRegion = org.andengine.opengl.c.a.a.b.a(context.bossAtlas, context.activity, "boss4.png", 4, 4);
                }
                
                // bossAtlas has its own try, so a failure here does not stop the background step
                // or the scene change below.
                try {
                    context.bossAtlas.a(new org.andengine.opengl.c.a.b.a.a_2(1, 0));
                    context.bossAtlas.f();
                } catch (final org.andengine.opengl.c.a.b.a.b.a_2 e) {
                    org.andengine.g.d.a_2.b();
                }
                
              //init resources for background
                boolean bLoad = false;
                // Multiples of 10 are tested first, so levels 20, 40, 60 and 80 get the castle
                // background rather than their range's set, and level 21 then switches to
                // rainforest.
                if (level % 10 == 0) {
                    if (context.sceneIndex != 7) {
                        context.sprites.clear();
                        context.sprites.add(org.andengine.opengl.c.a.a.b.a(context.backgroundAtlas, context.activity, "background_castle.png"));
                        context.sceneIndex = 7;
                        bLoad = true;
                    }
                } else if (level <= 20) {
                    if (context.sceneIndex != 1) {
                        context.sprites.clear();
                        context.sprites.add(org.andengine.opengl.c.a.a.b.a(context.backgroundAtlas, context.activity, "background_desert1.png"));
                        context.sprites.add(org.andengine.opengl.c.a.a.b.a(context.backgroundAtlas, context.activity, "background_desert2.png"));
                        context.sceneIndex = 1;
                        bLoad = true;
                    }
    
                } else if (level > 20 && level <= 40) {
                    if (context.sceneIndex != 2) {
                        context.sprites.clear();
                        context.sprites.add(org.andengine.opengl.c.a.a.b.a(context.backgroundAtlas, context.activity, "background_rainforest1.png"));
                        context.sprites.add(org.andengine.opengl.c.a.a.b.a(context.backgroundAtlas, context.activity, "background_rainforest2.png"));
                        context.sceneIndex = 2;
                        bLoad = true;
                    }
                } else if (level > 40 && level <= 60) {
                    if (context.sceneIndex != 4) {
                        context.sprites.clear();
                        context.sprites.add(org.andengine.opengl.c.a.a.b.a(context.backgroundAtlas, context.activity, "background_wildwest1.png"));
                        context.sprites.add(org.andengine.opengl.c.a.a.b.a(context.backgroundAtlas, context.activity, "background_wildwest2.png"));
                        context.sceneIndex = 4;
                        bLoad = true;
                    }
                } else if (level > 60 && level <= 80) {
                    if (context.sceneIndex != 5) {
                        context.sprites.clear();
                        context.sprites.add(org.andengine.opengl.c.a.a.b.a(context.backgroundAtlas, context.activity, "background_lavacave1.png"));
                        context.sprites.add(org.andengine.opengl.c.a.a.b.a(context.backgroundAtlas, context.activity, "background_lavacave2.png"));
                        context.sceneIndex = 5;
                        bLoad = true;
                    }
                        
                }
                
                // New regions get a(...) with 0 and 0 before f(). When nothing new was added, the
                // atlas only gets f().
                if (bLoad) {
                    try {
                        context.backgroundAtlas.a(new org.andengine.opengl.c.a.b.a.a_2(0, 0));
                        context.backgroundAtlas.f();
                    } catch (final org.andengine.opengl.c.a.b.a.b.a_2 e) {
                        org.andengine.g.d.a_2.b();
                    }
                } else {
                    context.backgroundAtlas.f();
                }
                
                // levelEnded is cleared before the LevelScene is created, the same order used by
                // replayLevel.
                context.levelEnded = false;
                levelScene = new LevelScene(level);
                setScene(levelScene);
            }
        }));
    }
    
    /**
     * Loads no sounds or textures and calls no unload. It relies on whatever an earlier
     * loadStageAssets left in GameContext, and only stores the level and builds a new LevelScene
     * from it.
     */
    public final void replayLevel(final org.andengine.b.a_2 engine, final int level) {
        GameContext.getInstance().loadingLevel = level;
        loadingScene.updateProgress();
        setScene(loadingScene);
    
        engine.a(new org.andengine.b.b.b.b(0.1f, false, new org.andengine.b.b.b.a_2() {
            @Override
            public void a(final org.andengine.b.b.b.b pTimerHandler) {
                engine.b(pTimerHandler);
                
                GameContext.getInstance().levelEnded = false;
                // A fresh LevelScene is built every time, so no state carries over from the
                // replaced scene through this field.
                levelScene = new LevelScene(level);
                
                setScene(levelScene);
            }
        }));
    }
    
    /**
     * mainMenuScene must be non-null before this runs, because setScene calls getSceneType on it.
     */
    public final void loadMainMenu(final org.andengine.b.a_2 engine) {
        loadingScene.updateProgress();
        setScene(loadingScene);
        
        // Unlike the other load methods, no unload call runs before the callback, so the level and
        // level-select atlases are left as they are.
        engine.a(new org.andengine.b.b.b.b(0.1f, false, new org.andengine.b.b.b.a_2() {
            @Override
            public void a(final org.andengine.b.b.b.b pTimerHandler) {
                engine.b(pTimerHandler);
                
                // menuTextureAtlas must already exist, since nothing in this class creates it. It
                // only gets f() here.
                GameContext.getInstance().menuTextureAtlas.f();
                // Reverses the ad change made in loadLevelSelect before the menu is shown.
                GameContext.getInstance().activity.setAdVisible(true);
                
                setScene(mainMenuScene);
            }
        }));
    }
}
