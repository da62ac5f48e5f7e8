/*
 * Builds and drives the player's Box2D body. The constructor creates a box fixture, a foot fixture
 * and a separate floor body. An anonymous connector then runs each physics step: it adds downward
 * speed while falling, sets horizontal velocity from running, facing, sliding and stance, moves
 * the camera and floor forward, and calls the subclass's onPitFall below the bottom edge. Form
 * changes go through setPowerLevel and removePowerUp, which rebuild the box and run playAnimation.
 * warpTo and the star power methods swap GameContext's current music and park the old track for a
 * later restore. Flags such as inAction, transitioning, respawning and frozen are shared with the
 * sequence listeners in this package, which clear them when their steps end.
 */
package com.renrorix.adventure.run.physics;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

import com.renrorix.adventure.run.context.GameContext;

import org.andengine.c.a.o;
import org.andengine.c.a.p;
import org.andengine.c.b.b;

public abstract class Player extends org.andengine.c.e.a_2 {

    /**
     * Holds the currentMusic that startStarPower replaced. The star power's finish listener or
     * endStarPower puts it back.
     */
    org.andengine.a.b.a_2 musicBeforeStar;
    /**
     * Written by warpTo's handler and ExitPitSequence, read by PitEntrySequence and
     * PitRespawnCallback; it is null until the first write.
     */
    org.andengine.a.b.a_2 musicBeforeWarp;
    /**
     * Starts false; PitEntrySequence sets it to true as its last step.
     */
    public boolean enabled = false;
    /**
     * Set by setRunDirection and cleared by stopMoving; while true and health is above 0, the
     * per-step code rewrites horizontal velocity.
     */
    public boolean running = false;
    private boolean facingRight = true; // keeps track of the current direction
    /**
     * When true, adds 4 to every horizontal speed the per-step code sets, so stance 11 becomes 15.
     */
    private boolean sprinting = false;
    private boolean jumpBoosted = false;
    /**
     * True while playAnimation runs. It keeps the per-step code from setting damping 3 and keeps
     * updateAnimation out of its ground branch.
     */
    public boolean transitioning = false;
    /**
     * Used as a 0/1 value: addFootContact sets 1, removeFootContact sets 0, and several sequences
     * force it to 1.
     */
    public int footContacts = 0;
    public long ticks = 0;
    /**
     * The constructor sets it to 2. At 0 or below, the running velocity, jump, stopMoving and the
     * ground branch of updateAnimation are all skipped.
     */
    public int health = 0;
    /**
     * Set by warpTo, playAnimation, playBlink and startStarPower, and cleared when their modifiers
     * or handlers complete.
     */
    public boolean inAction = false;
    /**
     * Blocks jump while true. Both the star modifier's entity callback and endStarPower test it,
     * so the music restore runs once.
     */
    public boolean starPowerActive = false;
    public boolean locked = false;
    /**
     * stopMoving reads it to choose between d(11) and d(0).
     */
    public boolean grounded = false;
    /**
     * Blocks the per-step pit check and the music e() and g() calls guarded by it.
     */
    public boolean gameOver = false;
    /**
     * Private and read only while sliding: 5 with feet down and 8 in the air, before the sprint
     * bonus.
     */
    private int groundSpeed = 5, airSpeed = 8;
    /**
     * Defaults to 11 and is the horizontal speed while not sliding. playAnimation sets it to 0 for
     * a form change, which stops a running player, and resetState leaves that 0 alone.
     */
    public int stance = 11;
    /**
     * Values above 0 use the larger box and poweredScale. Level 2 also uses aM values 11 higher
     * and the 20-entry frame arrays.
     */
    public int powerLevel = 0;
    public boolean reversed = false;
    /**
     * smallScaleX and smallScaleY go to e() and f(); poweredScale goes to g(). All three are the
     * end points of the playAnimation o modifiers.
     */
    private float smallScaleX = .75f, smallScaleY = .55f, poweredScale = .9f;
    public boolean sliding = false;
    public boolean exiting = false;
    /**
     * While true, the per-step pit check is skipped. warpTo and the pit sequences set and clear it
     * around moves below the bottom edge.
     */
    public boolean respawning = false;
    // set by jump(), cleared by addFootContact()
    public boolean jumping = false;
    /**
     * Set when playAnimation shrinks a sliding player in the air. It lets the next updateAnimation
     * restart the four sliding frames even when aF is true, and is then cleared.
     */
    private boolean landingQueued = false;

    float speedScale = 1.0f;
    /**
     * Field initializers run in order, so the arrays below copy this 60 at construction; changing
     * the field later does not change them.
     */
    long runFrameDuration = 60;
    /**
     * Nine entries: a zero, then eight of 60.
     */
    long[] runFrames =
            new long[] {
                    0,
                    runFrameDuration,
                    runFrameDuration,
                    runFrameDuration,
                    runFrameDuration,
                    runFrameDuration,
                    runFrameDuration,
                    runFrameDuration,
                    runFrameDuration
            };
    /**
     * Twenty entries: twelve zeros, then eight of 60. updateAnimation uses the 20-entry arrays at
     * power level 2 and the 9-entry arrays otherwise.
     */
    long[] jumpFrames =
            new long[] {
                    0,
                    0,
                    0,
                    0,
                    0,
                    0,
                    0,
                    0,
                    0,
                    0,
                    0,
                    0,
                    runFrameDuration,
                    runFrameDuration,
                    runFrameDuration,
                    runFrameDuration,
                    runFrameDuration,
                    runFrameDuration,
                    runFrameDuration,
                    runFrameDuration
            };
    /**
     * 30 for the slow arrays, which updateAnimation picks when stance is not 11 and stuck is
     * false.
     */
    long slowFrameDuration = 30;
    long[] slowRunFrames =
            new long[] {
                    0,
                    slowFrameDuration,
                    slowFrameDuration,
                    slowFrameDuration,
                    slowFrameDuration,
                    slowFrameDuration,
                    slowFrameDuration,
                    slowFrameDuration,
                    slowFrameDuration
            };
    long[] slowJumpFrames =
            new long[] {
                    0,
                    0,
                    0,
                    0,
                    0,
                    0,
                    0,
                    0,
                    0,
                    0,
                    0,
                    0,
                    slowFrameDuration,
                    slowFrameDuration,
                    slowFrameDuration,
                    slowFrameDuration,
                    slowFrameDuration,
                    slowFrameDuration,
                    slowFrameDuration,
                    slowFrameDuration
            };
    /**
     * 100 for the fast arrays, which updateAnimation picks while sliding.
     */
    long fastFrameDuration = 100;
    long[] fastRunFrames =
            new long[] {
                    0,
                    fastFrameDuration,
                    fastFrameDuration,
                    fastFrameDuration,
                    fastFrameDuration,
                    fastFrameDuration,
                    fastFrameDuration,
                    fastFrameDuration,
                    fastFrameDuration
            };
    long[] fastJumpFrames =
            new long[] {
                    0,
                    0,
                    0,
                    0,
                    0,
                    0,
                    0,
                    0,
                    0,
                    0,
                    0,
                    0,
                    fastFrameDuration,
                    fastFrameDuration,
                    fastFrameDuration,
                    fastFrameDuration,
                    fastFrameDuration,
                    fastFrameDuration,
                    fastFrameDuration,
                    fastFrameDuration,
            };
    /**
     * When true, updateAnimation uses the 60 arrays even if stance is not 11.
     */
    public boolean stuck = false;

    /**
     * The upward y velocity jump sets.
     */
    public int jumpVelocity = 20;
    public int maxFallSpeed = 17;

    int highJumpVelocity = 40;

    public float offsetY = 0.0F;

    public boolean pendingJump = false;
    public boolean dashing = false;

    /**
     * Holds the body velocity while frozen. Only its y is restored when the form change ends, so x
     * restarts at 0.
     */
    private Vector2 savedVelocity = new Vector2();

    // true while the body is held still during a form change
    public boolean frozen = false;

    public org.andengine.d.a.a.e physicsWorld;
    /**
     * Used only by rebuildFixture's filter: mask 1995 and category 1 << 1 = 2.
     */
    private short collisionMask;
    private short collisionCategory;
    public b hitbox;
    public org.andengine.b.a.a_2 camera;

    /**
     * Always the body's current box fixture. rebuildFixture destroys it and stores the replacement
     * here.
     */
    Fixture bodyFixture;
    public Body body;
    /**
     * Moved along x with camera.b() by the per-step code and syncFloorToCamera; its y is never
     * changed.
     */
    private Body floorBody;
    public org.andengine.d.a.a.b physicsConnector;

    public Player(float pX, float pY, org.andengine.opengl.d.e vertexBufferObjectManager, org.andengine.b.a.a_2 camera,
            org.andengine.d.a.a.e physicsWorld, FixtureDef bodyDef, FixtureDef floorDef, FixtureDef footDef,
            int myPowerLevel) {
        super(pX, pY, GameContext.getInstance().playerRegion, vertexBufferObjectManager);
        this.physicsWorld = physicsWorld;
        // Kept for rebuildFixture; the first box takes its filter from the caller's bodyDef
        // instead.
        this.collisionMask = 1995;
        this.collisionCategory = (1 << 1);
        this.powerLevel = myPowerLevel;
        	J();
        if (powerLevel > 0) {
            g(poweredScale);
        } else {
            e(smallScaleX);
            f(smallScaleY);
        }
        // Built from B() and D(): with both at 64 the arguments are 32, 22, 32 and 44.8.
        this.hitbox = new b(B() / 2, D() / 2 - 10, B() * 0.5f, D() * 0.7f, vertexBufferObjectManager);
        this.hitbox.h(0);
        this.c(this.hitbox);
        this.camera = camera;
        // different body sizes for different power levels of the player
        float divotHeight = (this.powerLevel > 0 ? 0 : 1) * .0f + (1 - (this.powerLevel > 0 ? 0 : 1)) * .56f;
        float sizeXFactor = 0.6f, sizeYFactor = 0.45f;
        // Example: if B() and D() both return 64, then HALF_WIDTH = 64 * 0.6 / 32 = 1.2 and
        // HALF_HEIGHT = 0.9. The box spans x ±0.408 and y from -0.882 up to 0.504 (powered) or 0.
        final float HALF_WIDTH = B() * sizeXFactor / 32.0f,
                HALF_HEIGHT = D() * sizeYFactor / 32.0f;
        float bottomY = -HALF_HEIGHT * 4.9f / 5.0f, topY = divotHeight * HALF_HEIGHT + 0.0f;
        final float bottomLeftX = -HALF_WIDTH * 1.7f / 5.0f, topRightX = HALF_WIDTH * 1.7f / 5.0f;
        Vector2[] boxVertices =
                new Vector2[] {
                        new Vector2(topRightX, bottomY),
                        new Vector2(topRightX, topY),
                        new Vector2(bottomLeftX, topY),
                        new Vector2(bottomLeftX, bottomY),
                };

        Body bod = org.andengine.d.a.a.d.a(physicsWorld, this, boxVertices, BodyDef.BodyType.DynamicBody, bodyDef
        );
        // The first fixture is the box just created; it is kept so rebuildFixture can destroy it.
        bodyFixture = bod.getFixtureList().get(0);
        this.body = bod;
        this.body.setUserData("player");
        // Fixed rotation keeps the box upright, and bullet mode below asks Box2D for continuous
        // collision against other moving bodies.
        this.body.setFixedRotation(true);
        Fixture bodyBox = this.body.getFixtureList().get(0);
        bodyBox.setUserData("playerBody");
        this.body.setBullet(true);

        PolygonShape footShape = new PolygonShape();
        // setAsBox takes half sizes, so the foot is 1.212 wide and 0.625 tall, centred 1.36 below
        // the body origin, spanning y from -1.6725 to -1.0475.
        footShape.setAsBox(0.606f, 0.3125f, new Vector2(0.0f, -1.36f),
                (float) (0 * Math.PI / 180));

        footDef.shape = footShape;
        Fixture footFixture = this.body.createFixture(footDef);

        footFixture.setUserData("foot");
        // Safe to dispose here because Box2D copies the shape into the fixture when it is created.
        footShape.dispose();
        floorBody = org.andengine.d.a.a.d.a(physicsWorld, 0, 0, 0, 2000, floorDef
        );
        floorBody.setUserData("line");
        physicsConnector =
                new org.andengine.d.a.a.b(this, this.body, true, false) {

                    @Override
                    public void a_(float pSecondsElapsed) {
                        super.a_(pSecondsElapsed);

                        camera.a_(0.1f);
                        // Fires when A() is at or below minus half of D(), so D() 64 means A() <=
                        // -32. The check repeats on each later call while it holds, so onPitFall
                        // must set respawning or gameOver, or move the body.
                        if (!respawning && !gameOver && Player.this.A() <= 0.0f - Player.this.D() / 2) {
                            Player.this.onPitFall();
                        }
                        // While y velocity is negative on an active dynamic body, damping is 0
                        // and, unless sliding, 1.5 more downward speed is added per call, so -10
                        // becomes -11.5. In every other case damping is 3, except during a form
                        // change.
                        if (body.getLinearVelocity().y < 0
                                && body.isActive()
                                && body.getType() == BodyDef.BodyType.DynamicBody) {
                            body.setLinearDamping(0.0f);
                            if (!sliding) {
                                body.setLinearVelocity(
                                        body.getLinearVelocity().x, body.getLinearVelocity().y - 1.5f);
                            }
                        } else if (!transitioning) {
                            body.setLinearDamping(3.0f);
                        }
                        if (running && health > 0) {
                            int factor = (sprinting ? 4 : 0);
                            if (body.isActive() && body.getType() == BodyDef.BodyType.DynamicBody) {
                                if (!facingRight) {
                                    // Sliding uses groundSpeed with feet down and airSpeed in the
                                    // air; otherwise stance is the speed. So stance 11 gives -11
                                    // here and 11 when facing right, and stance 0 during a form
                                    // change stops horizontal motion.
                                    if (sliding) {
                                        if (footContacts > 0) {
                                            body.setLinearVelocity(new Vector2(-(factor + groundSpeed), body.getLinearVelocity().y));
                                        } else {
                                            body.setLinearVelocity(new Vector2(-(factor + airSpeed), body.getLinearVelocity().y));
                                        }
                                    } else {
                                        body.setLinearVelocity(new Vector2(-(factor + stance), body.getLinearVelocity().y));
                                    }
                                    Player.this.d(true);
                                } else {
                                    if (sliding) {
                                        if (footContacts > 0) {
                                            body.setLinearVelocity(new Vector2(factor + groundSpeed, body.getLinearVelocity().y));
                                        } else {
                                            body.setLinearVelocity(new Vector2(factor + airSpeed, body.getLinearVelocity().y));
                                        }
                                    } else {
                                        body.setLinearVelocity(new Vector2(factor + stance, body.getLinearVelocity().y));
                                    }
                                    // The camera follows only while facing right and only forward.
                                    // It needs z() > 600, camera.b() below z() - 600, and z() -
                                    // 600 below camera.c(). For example, z() 1000, b() 300 and c()
                                    // 5000 give camera.a(400, 5000, d()).
                                    if (Player.this.z() > 600.0f
                                            && camera.b() < Player.this.z() - 600.0f
                                            && Player.this.z() < camera.c() - 600.0f) {
                                        camera.a(Player.this.z() - 600.0f, camera.c(), camera.d());
                                        floorBody.setTransform(
                                                new Vector2(
                                                        camera.b() / 32.0f,
                                                        floorBody.getWorldCenter().y),
                                                0.0f);
                                    }
                                    Player.this.d(false);
                                }
                            }
                        }
                    }
                };
        physicsWorld.a(physicsConnector);
        camera.p = this;
        this.health = 2;
    }

    /**
     * Repeats the per-step floor move: x becomes camera.b() / 32 and y is kept. Callers run it
     * after a direct camera call, as the pit sequences do.
     */
    public void syncFloorToCamera() {
        floorBody.setTransform(
                new Vector2(
                        camera.b() / 32.0f,
                        floorBody.getWorldCenter().y),
                0.0f);
    }

    /**
     * Returns 1 for the default stance 11 and 2 for any other value, including the 0 set during a
     * form change.
     */
    public int getStateIndex() {
        return (this.stance == 11 ? 1 : 2);
    }

    /**
     * Restores stance 11 unless it is 0, so a form change in progress keeps its 0; updateAnimation
     * runs only when aF is true.
     */
    public void resetState() {
        if (this.stance != 0) this.stance = 11;
        if (aF) {
            updateAnimation();
        }
    }

    /**
     * The sound plays for any value, but only 1 and 2 change anything else. For 1, the box is
     * rebuilt at the powered size before powerLevel is set. For 2, playAnimation(2) runs while
     * powerLevel still holds the old value, so a change from 1 to 2 gets 5 beats.
     */
    public void setPowerLevel(int powLev) {
        if (GameContext.getInstance().powerUpSound != null) {
            GameContext.getInstance().powerUpSound.e();
        }
        if (powLev == 1) {
        	rebuildFixture(false);
            this.powerLevel = 1;
        } else if (powLev == 2) {
            playAnimation(2);
            this.powerLevel = 2;
        }
    }

    /**
     * endStarPower runs first, so the star track is not the one later saved in musicBeforeWarp.
     * respawning keeps the pit check quiet while the body moves. The kinematic type keeps gravity
     * and the per-step velocity code off the body until the handler sets it dynamic again at
     * bodyX.
     */
    public void warpTo(final org.andengine.c.e.e target, final float bodyX, final float cameraX, final float cameraMaxX) {
        endStarPower();
        this.inAction = true;
        if (GameContext.getInstance().pipeEnterSound != null) GameContext.getInstance().pipeEnterSound.e();
        this.exiting = true;
        this.respawning = true;
        this.body.setType(BodyDef.BodyType.KinematicBody);
        this.stopMoving();
        float xPosition = 0;
        float yPosition = 0;
        // Offsets depend on form: small uses x - 29 and y + 37, powered uses x - 31 and y + 16,
        // from target.z() and target.A() - D() / 2. A target at 320, 400 with D() 64 gives 291,
        // 405 when small.
        if (this.powerLevel <= 0) {
            xPosition = target.z() - 29;
            yPosition =
                    target.A()
                            - D() / 2
                            + 37;
        } else {
            xPosition = target.z() - 31;
            yPosition =
                    target.A()
                            - D() / 2
                            + 16;
        }
        this.body.setTransform(
                xPosition / 32.0f,
                yPosition / 32.0f,
                0);
        this.c(yPosition);
        this.b(xPosition);
        d(false);
        // 900 minus the gap between target.A() and A(); if A() reads 405 against a target at 400,
        // it is 900 - (-5) = 905.
        float dropDistance = 900 - (target.A() - this.A());
        a(
                new org.andengine.c.a.l(
                        2,
                        this.A(),
                        dropDistance,
                        new org.andengine.c.a.h.a_2() {
                            final float groundY = 500;

                            @Override
                            public void a(Object pUserData) {
                                Player.this.setFallState();
                            }

                            @Override
                            public void a(org.andengine.g.g.g pEntity, Object pUserData) {
                                // Pins the body at the z() and A() the modifier ended on, scaled
                                // by 32, before the scene transition.
                                Player.this.body.setTransform(
                                        Player.this.z() / 32.0f,
                                        Player.this.A() / 32.0f,
                                        0);
                                GameContext.getInstance().levelScene.startTransition();
                                Player.this.a(
                                        new org.andengine.b.b.b.b(
                                                0.3f,
                                                new org.andengine.b.b.b.a_2() {
                                                    @Override
                                                    public void a(org.andengine.b.b.b.b pTimerHandler) {
                                                        // musicBeforeWarp keeps the track being stopped so
                                                        // PitRespawnCallback and PitEntrySequence can switch
                                                        // back to it.
                                                        musicBeforeWarp = GameContext.getInstance().levelScene.currentMusic;
                                                        if (GameContext.getInstance().levelScene.currentMusic != null) {
                                                            GameContext.getInstance().levelScene.currentMusic.f();
                                                        }
                                                        GameContext.getInstance().levelScene.currentMusic = GameContext.getInstance().undergroundBonusMusic;
                                                        if (GameContext.getInstance().levelScene.currentMusic != null) {
                                                            GameContext.getInstance().levelScene.currentMusic.l();
                                                        }
                                                        if (!gameOver && GameContext.getInstance().levelScene.currentMusic != null)
                                                            GameContext.getInstance().levelScene.currentMusic.e();
                                                        GameContext.getInstance().levelScene.hud.b(true);
                                                        // The height is 500 / 32 = 15.625 units. bodyX is
                                                        // divided by the same 32 as every other position.
                                                        Player.this.body.setTransform(
                                                                bodyX / 32.0f,
                                                                groundY / 32.0f,
                                                                0);
                                                        Player.this.body.setType(BodyDef.BodyType.DynamicBody);
                                                        new StringBuilder()
                                                                .append(cameraX)
                                                                .append("  ")
                                                                .append(cameraMaxX);
                                                        Player.this.camera.a(
                                                                cameraX + 64.0f,
                                                                cameraMaxX,
                                                                Player.this.camera.d());
                                                        // Cleared last, which re-enables the pit check and
                                                        // lets other actions see the warp as finished.
                                                        exiting = false;
                                                        respawning = false;
                                                        inAction = false;
                                                    }
                                                }));
                            }
                        }));
    }

    /**
     * Swaps the body's box fixture in place. It destroys the current box, starts the matching
     * playAnimation, then builds a new box from B() and D() with the constructor's proportions.
     * The new box has category 2, mask 1995, friction 1, restitution 0 and the same "playerBody"
     * tag.
     */
    private void rebuildFixture(boolean small) {
    	body.destroyFixture(bodyFixture);
        float newDivotHeight;
        // small = true gives topY 0 and playAnimation(1); false gives 0.56 * HALF_HEIGHT and
        // playAnimation(0). removePowerUp passes true and setPowerLevel(1) passes false.
        if (small) {
            playAnimation(1);
            newDivotHeight = 0.0f;
        } else {
            newDivotHeight = 0.56f;
            playAnimation(0);
        }
        float sizeXFactor = 0.6f, sizeYFactor = 0.45f;
        final float HALF_WIDTH = B() * sizeXFactor / 32.0f,
                HALF_HEIGHT = D() * sizeYFactor / 32.0f;
        float bottomY = -HALF_HEIGHT * 4.9f / 5.0f, topY = newDivotHeight * HALF_HEIGHT + 0.0f;
        final float bottomLeftX = -HALF_WIDTH * 1.7f / 5.0f, topRightX = HALF_WIDTH * 1.7f / 5.0f;
        Vector2[] boxVertices =
                new Vector2[] {
                        new Vector2(topRightX, bottomY),
                        new Vector2(topRightX, topY),
                        new Vector2(bottomLeftX, topY),
                        new Vector2(bottomLeftX, bottomY),
                };

        PolygonShape shape = new PolygonShape();

        shape.set(boxVertices);
        final FixtureDef bodyFixtureDef = new FixtureDef();
        bodyFixtureDef.shape = shape;
        bodyFixtureDef.filter.categoryBits = collisionCategory;
        bodyFixtureDef.filter.maskBits = collisionMask;
        bodyFixtureDef.isSensor = false;
        bodyFixtureDef.friction = 1.0f;
        bodyFixtureDef.restitution = 0.0f;
        // Stored so the next rebuild destroys this fixture and not an old one.
        bodyFixture = body.createFixture(bodyFixtureDef);
        bodyFixture.setUserData("playerBody");
        shape.dispose();

    }

    /**
     * Every case sets transitioning and inAction first. Cases 0 and 1 run o modifiers between
     * poweredScale and the small scales in opposite orders; case 2 runs a c modifier that shifts
     * aM by 11. Each outer listener sets stance to 0 at its start and freezes the body if aM is 9
     * or 20; at its end it unfreezes, restores stance and transitioning, and reapplies
     * updateAnimation for a running player.
     */
    private void playAnimation(int i) {
        this.transitioning = true;
        this.inAction = true;
        switch (i) {
            case 0:
                a(
                        new org.andengine.c.a.i(
                                new p(
                                        new o(
                                                poweredScale,
                                                smallScaleX,
                                                poweredScale,
                                                smallScaleY),
                                        new o(
                                                smallScaleX,
                                                poweredScale,
                                                smallScaleY,
                                                poweredScale)),
                                3,
                                new org.andengine.c.a.h.a_2() {
                                    // Captured when the listener is created, before its data
                                    // callback sets stance to 0, so the end restores the stance
                                    // from before the change.
                                    int savedStance = stance;

                                    @Override
                                    public void a(Object pUserData) {
                                        stance = 0;
                                        new StringBuilder().append(body.getLinearVelocity().y);
                                        // Any aM other than 9 and 20 is passed to d(); those two
                                        // take the frozen path instead.
                                        if (aM != 9 && aM != 20) d(aM);
                                        else {
                                            // a jump frame is showing: hold the body until the change ends
                                            frozen = true;
                                            savedVelocity = new Vector2(body.getLinearVelocity());
                                            body.setType(BodyDef.BodyType.KinematicBody);
                                            body.setLinearVelocity(0, 0);
                                        }
                                    }

                                    @Override
                                    public void a(org.andengine.g.g.g pEntity, Object pUserData) {
                                        if (frozen) {
                                            // Only y comes back, so horizontal speed stays at 0
                                            // until the per-step code sets it again.
                                            body.setLinearVelocity(0, savedVelocity.y);
                                            body.setType(BodyDef.BodyType.DynamicBody);
                                            frozen = false;
                                        }
                                        stance = savedStance;
                                        transitioning = false;
                                        if (aM != 9 && aM != 20 && running) updateAnimation();
                                    }
                                }));
                break;
            case 1:
                // A sliding player in the air skips the modifier: the small scales apply at once
                // and landingQueued makes updateAnimation restart the sliding frames. inAction
                // still waits for the 1.0 handler.
                if (sliding && (footContacts <= 0)) {
                e(smallScaleX);
                f(smallScaleY);
                this.landingQueued = true;
                updateAnimation();
                transitioning = false;
            } else {
                a(
                        new org.andengine.c.a.i(
                                new p(
                                        new o(smallScaleX, poweredScale, smallScaleY, poweredScale),
                                        new o(
                                                poweredScale,
                                                smallScaleX,
                                                poweredScale,
                                                smallScaleY)),
                                3,
                                new org.andengine.c.a.h.a_2() {
                                    int savedStance = stance;

                                    @Override
                                    public void a(Object pUserData) {
                                        stance = 0;
                                        // %11 maps level 2 values down, for example 20 to 9 and 11
                                        // to 0.
                                        aM = aM % 11;
                                        new StringBuilder().append(body.getLinearVelocity().y);
                                        if (aM != 9 && aM != 20) {
                                            d(aM);
                                        } else {
                                            frozen = true;
                                            savedVelocity = new Vector2(body.getLinearVelocity());
                                            body.setType(BodyDef.BodyType.KinematicBody);
                                            body.setLinearVelocity(0, 0);
                                        }
                                    }

                                    @Override
                                    public void a(org.andengine.g.g.g pEntity, Object pUserData) {
                                        if (frozen) {
                                            body.setLinearVelocity(0, savedVelocity.y);
                                            body.setType(BodyDef.BodyType.DynamicBody);
                                            frozen = false;
                                        }
                                        stance = savedStance;
                                        transitioning = false;
                                        if (aM != 9 && aM != 20 && running) updateAnimation();
                                    }
                                }));
            }
            break;
            case 2:
                // Reads powerLevel before setPowerLevel assigns the new level.
                int beats = 5;
                if (powerLevel == 2) beats = 4;
                a(
                        new org.andengine.c.a.i(
                                new org.andengine.c.a.c(
                                        0.1f,
                                        new org.andengine.c.a.h.a_2() {
                                            @Override
                                            public void a(Object pUserData) {
                                                // Adds 11 modulo 22 on each call, so aM alternates
                                                // between two values such as 3 and 14.
                                                aM = (aM + 11) % 22;
                                            }

                                            @Override
                                            public void a(org.andengine.g.g.g pEntity, Object pUserData) {
                                            }
                                        }),
                                beats,
                                new org.andengine.c.a.h.a_2() {
                                    int savedStance = stance;

                                    @Override
                                    public void a(Object pUserData) {
                                        stance = 0;
                                        new StringBuilder().append(body.getLinearVelocity().y);
                                        if (aM != 9 && aM != 20) d(aM);
                                        else {
                                            frozen = true;
                                            savedVelocity = new Vector2(body.getLinearVelocity());
                                            body.setType(BodyDef.BodyType.KinematicBody);
                                            body.setLinearVelocity(0, 0);
                                        }
                                    }

                                    @Override
                                    public void a(org.andengine.g.g.g pEntity, Object pUserData) {
                                        if (frozen) {
                                            body.setLinearVelocity(0, savedVelocity.y);
                                            body.setType(BodyDef.BodyType.DynamicBody);
                                            frozen = false;
                                        }
                                        stance = savedStance;
                                        transitioning = false;
                                        if (aM != 9 && aM != 20 && running) updateAnimation();
                                    }
                                }));
                break;
        }

        // Clears inAction after 1.0 whichever case ran, including the immediate shrink path that
        // starts no modifier.
        a(
                new org.andengine.b.b.b.b(
                        1.0f,
                        new org.andengine.b.b.b.a_2() {
                            @Override
                            public void a(org.andengine.b.b.b.b pTimerHandler) {
                                inAction = false;
                            }
                        }));
    }

    /**
     * Only stores the direction and sets running; the per-step connector applies the velocity and
     * the d() call on its next run.
     */
    public void setRunDirection(boolean isFacingRight) {
        this.facingRight = isFacingRight;
        running = true;
    }

    /**
     * Ignored at 0 health. Otherwise it clears running so the per-step code stops pushing, chooses
     * d(11) or d(0) by power level when grounded, and zeroes x velocity while keeping y.
     */
    public void stopMoving() {
        if (health > 0) {
            running = false;
            if (grounded) {
                if (powerLevel == 2) this.d(11);
                else this.d(0);
            }
            this.body.setLinearVelocity(new Vector2(0f, this.body.getLinearVelocity().y));
        }
    }

    /**
     * With feet down, health above 0 and no form change, it picks frames: the 100 arrays while
     * sliding, the 30 arrays when stance is not 11 and stuck is false, otherwise the 60 arrays. At
     * power level 2 these come from the 20-entry arrays. Failing that branch, and only while
     * sliding, four 120 frames over 28-31 or 24-27 play, and only when aF is false or
     * landingQueued is set.
     */
    public void updateAnimation() {
        if (footContacts > 0 && health > 0 && !transitioning) {
            if (powerLevel == 2) {
                if (sliding) {
                    a(fastJumpFrames, null);
                } else if ((stance != 11) && !stuck) {
                    a(slowJumpFrames, null);
                } else {
                    a(jumpFrames, null);
                }
            } else {
                if (sliding) {
                    a(fastRunFrames, null);
                } else if ((stance != 11) && !stuck) {
                    a(slowRunFrames, null);
                } else {
                    a(runFrames, null);
                }
            }
        } else if (sliding) {
            if (powerLevel == 2) {
                long[] frames = new long[] {120, 120, 120, 120};
                if (!aF || landingQueued) {
                    a(frames, 28, 31, false);
                    landingQueued = false;
                }
            } else {
                long[] frames = new long[] {120, 120, 120, 120};
                if (!aF || landingQueued) {
                    a(frames, 24, 27, false);
                    landingQueued = false;
                }
            }
        }
    }

    /**
     * While sliding, it plays the same four 120 frames as updateAnimation, but with true as the
     * last argument and only when aF is false. Otherwise it sets aM to 20 or 9, for dynamic bodies
     * only.
     */
    public void startFall() {
        if (sliding) {
            if (powerLevel == 2) {
                long[] frames = new long[] {120, 120, 120, 120};
                if (!aF) {
                    a(frames, 28, 31, true);
                }
            } else {
                long[] frames = new long[] {120, 120, 120, 120};
                if (!aF) {
                    a(frames, 24, 27, true);
                }
            }
        } else {
            if (body.getType() == BodyDef.BodyType.DynamicBody) {
                if (powerLevel == 2) {
                    aM = 20;
                } else {
                    aM = 9;
                }
            }
        }
    }

    public void jump() {
        // Blocked at 0 health and during star power. x velocity is kept. ticks counts
        // jumps since the last addFootContact.
        if (health > 0 && !starPowerActive) {
            this.ticks += 1;
            this.pendingJump = false;
            this.jumping = true;
            // Once jumpBoosted is true, jumpVelocity is overwritten with 40 and keeps that value
            // for later jumps.
            if (jumpBoosted) {
                jumpVelocity = highJumpVelocity;
            }
            // Replaces y velocity outright, so a body falling at -8 still gets +20.
            body.setLinearVelocity(
                    new Vector2(body.getLinearVelocity().x, jumpVelocity));
            if (powerLevel == 2) {
                d(20);
            } else {
                d(9);
            }
        }
    }

    /**
     * Sets aM to 33 at power level 2 or 32 otherwise, and only while footContacts is above 0.
     */
    public void startLanding() {
        new StringBuilder().append("foot ").append(footContacts);
        if (footContacts > 0) {
            if (powerLevel == 2) {
                aM = 33;
            } else {
                aM = 32;
            }
        }
    }

    /**
     * Sets the value rather than counting, so any contact leaves footContacts at 1; it also clears
     * jumping and resets ticks.
     */
    public void addFootContact() {
        footContacts = 1;
        jumping = false;
        ticks = 0;
    }

    /**
     * Leaves footContacts at 0 whatever it held before.
     */
    public void removeFootContact() {
        footContacts = 0;
        if (footContacts < 0) footContacts = 0;
    }

    /**
     * Level 2 uses 11 and the other levels 0, the same 11-apart pattern as 20 and 9 in
     * setFallState.
     */
    public void setIdleState() {
        if (powerLevel == 2) {
            aM = 11;
        } else {
            aM = 0;
        }
    }

    /**
     * Does nothing unless the body is dynamic, so callers coming back from kinematic set the type
     * first. When not sliding it sets aM to 20 or 9; when sliding it hands over to startFall.
     */
    public void setFallState() {
        if (!sliding) {
            if (body.getType() == BodyDef.BodyType.DynamicBody) {
                if (powerLevel == 2) {
                    aM = 20;
                } else {
                    aM = 9;
                }
            }
        } else {
            if (body.getType() == BodyDef.BodyType.DynamicBody) {
                startFall();
            }
        }
    }

    /**
     * Returns 1 when a powered player drops to level 0, along with the sound, the smaller box and
     * playAnimation(1). At level 0 it returns 0 and changes nothing.
     */
    public int removePowerUp() {
        int changedForm = 0;
        if (powerLevel > 0) {
            if (GameContext.getInstance().powerDownSound != null) GameContext.getInstance().powerDownSound.e();
            powerLevel = 0;
            changedForm = 1;
            rebuildFixture(true);
        }
        return changedForm;
    }

    /**
     * Sets inAction, then runs a two-step a_2 sequence 8 times; the sequence's entity callback
     * clears inAction.
     */
    public void playBlink() {
        inAction = true;
        a(
                new org.andengine.c.a.i(
                        new p(
                                new org.andengine.c.a.a_2(0.1f, 1, 0),
                                new org.andengine.c.a.a_2(0.1f, 0, 1)),
                        8,
                        new org.andengine.c.a.h.a_2() {
                            @Override
                            public void a(Object pUserData) {
                            }

                            @Override
                            public void a(org.andengine.g.g.g pEntity, Object pUserData) {
                                inAction = false;
                            }
                        }));
    }

    /**
     * Parks the current music in musicBeforeStar and switches to starBonusMusic. The finish listener or
     * endStarPower restores it, whichever runs first.
     */
    public void startStarPower() {
        musicBeforeStar = GameContext.getInstance().levelScene.currentMusic;
        if (GameContext.getInstance().levelScene.currentMusic != null) {
            GameContext.getInstance().levelScene.currentMusic.f();
        }
        GameContext.getInstance().levelScene.currentMusic = GameContext.getInstance().starBonusMusic;
        if (GameContext.getInstance().levelScene.currentMusic != null) {
            GameContext.getInstance().starBonusMusic.l();
        }
        this.inAction = true;
        this.starPowerActive = true;
        // Fifty repeats of a two-way b modifier between L() and a_2.h. Its data callback calls e()
        // on starBonusMusic.
        a(
                new org.andengine.c.a.i(
                        new p(
                                new org.andengine.c.a.b(L(), org.andengine.g.a.c.a_2.h),
                                new org.andengine.c.a.b(org.andengine.g.a.c.a_2.h, L())),
                        50,
                        new org.andengine.c.a.h.a_2() {
                            @Override
                            public void a(Object pUserData) {
                                if (GameContext.getInstance().starBonusMusic != null)
                                    GameContext.getInstance().starBonusMusic.e();
                            }

                            @Override
                            public void a(org.andengine.g.g.g pEntity, Object pUserData) {
                                // Skipped when endStarPower has already ended the star power.
                                if (starPowerActive) {
                                    starPowerActive = false;
                                    inAction = false;
                                    GameContext.getInstance().levelScene.currentMusic = musicBeforeStar;
                                    // After a handler built with 0.6, the restored track gets l(),
                                    // then g() unless the scene is paused or the game is over.
                                    Player.this.a(
                                            new org.andengine.b.b.b.b(
                                                    0.6f,
                                                    new org.andengine.b.b.b.a_2() {
                                                        @Override
                                                        public void a(org.andengine.b.b.b.b pTimerHandler) {
                                                            if (GameContext.getInstance().levelScene.currentMusic != null) {
                                                                GameContext.getInstance().levelScene.currentMusic.l();
                                                            }
                                                            if (!GameContext.getInstance().levelScene.paused && !gameOver && GameContext.getInstance().levelScene.currentMusic != null)
                                                                GameContext.getInstance().levelScene.currentMusic.g();
                                                        }
                                                    }));
                                }
                            }
                        }));
    }

    public void endStarPower() {
        // Does nothing unless star power is active, so a repeat call has no effect. warpTo calls
        // this first.
        if (starPowerActive) {
            if (GameContext.getInstance().starBonusMusic != null)
                GameContext.getInstance().starBonusMusic.f();
            starPowerActive = false;
            inAction = false;
            GameContext.getInstance().levelScene.currentMusic = musicBeforeStar;
            if (GameContext.getInstance().levelScene.currentMusic != null)
                GameContext.getInstance().levelScene.currentMusic.l();
        }
    }

    /**
     * Called by the per-step connector when A() is at or below -D() / 2 and neither respawning nor
     * gameOver is set.
     */
    public abstract void onPitFall();
}
