/*
 * Sets up boss enemies whose scale, collision box, fight pattern and defeat frames are chosen by
 * an integer type, with cases for 1 to 8. The constructor builds a static, inactive,
 * fixed-rotation polygon body sized from the sprite. activate() wakes the body, swaps the level
 * music for the boss track and, 0.8 s later, sets hitsLeft and starts the type's behaviour:
 * leftward walking (1, 2, 5), timed jumps toward the player (3, 4), a flight along a fixed arc and
 * back (6), or repeated attack() calls supplied by subclasses (7, 8). hit() counts down hitsLeft
 * and calls update(). update() starts a flashing run while hits remain, or at zero plays the
 * defeat frames and then calls onAnimationFinished().
 */
package com.renrorix.adventure.run.enemies;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.renrorix.adventure.run.context.GameContext;
import com.renrorix.adventure.run.levelend.SaveData;
import com.renrorix.adventure.run.level.LevelScene;
import com.renrorix.adventure.run.physics.Player;


import java.util.Random;

/**
 * Subclasses supply attack() and onAnimationFinished(); activate(), update() and createBody are
 * final, so all per-type behaviour lives in the type switches in this class.
 */
public abstract class AbstractEnemy extends Actor {
	

	/**
	 * Horizontal sign for the type 3 and 4 jumps: -1 when player.z() is less than getPositionX(),
	 * else 1. It multiplies the jump's x speed, and the value 1 also turns the sprite with
	 * setFacing(true).
	 */
	int direction = 1;

	/**
	 * Its gameOver flag stops the timed jumps, flights, attacks and landing sounds from starting,
	 * and z() is compared with this enemy's x to aim jumps.
	 */
	private Player player;
	Random random = new Random();
	
	/**
	 * Defeat animation timings, chosen per type in update() once hitsLeft reaches zero.
	 */
	private long[] frameDurations;
	/**
	 * bossActive on this scene is set true both at activation and again at defeat.
	 */
	private LevelScene levelScene;
	/**
	 * Picks the scale, collision polygon, body kind in activate(), fight setup and defeat frames;
	 * a value outside 1 to 8 gets the default polygon and no fight setup.
	 */
	private int type;
	private boolean flashEnabled;
	/**
	 * True during the 0.5 s windup before a type 3 or 4 jump, so the per-frame handler does not
	 * treat the still, grounded body as a fresh landing.
	 */
	boolean jumping = false;
	public AbstractEnemy(final float pX, final float pY, final org.andengine.opengl.c.c.c pTextureRegion, final org.andengine.opengl.d.e pVertexBufferObjectManager,final org.andengine.d.a.a.e pPhysicsWorld,final BodyType pBodyType
			,final FixtureDef fixtureDef,final org.andengine.b.a.a_2 camera,final int type, final Player player,final LevelScene levelScene) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager,5, pPhysicsWorld, pBodyType,fixtureDef, camera);
		this.levelScene=levelScene;
		this.player=player;
		this.type=type;
		this.flashEnabled = true;
		this.initialize();
		// The scale is set before getWidth() and getHeight() are read below for the body size.
		if(type==2||type==4) {
			this.setScale(1.2f);
		}else if(type==7||type==8) {
			this.setScale(0.8f);
		}
		// Pixel size is halved and divided by 32, the same factor the type 6 handler uses in
		// setTransform; a 64 by 64 sprite gives halfWidth = halfHeight = 1.
		final float halfWidth = this.getWidth()*0.5f/32f;
		final float halfHeight = this.getHeight()*0.5f/32f;
		
		// With half sizes of 1 these give 0.6 for the top and right, -0.88 for the bottom and -0.6
		// for the left. Worked through per type: 1 or 2 spans x ±0.72 and y -0.88 to 0.42; 3 or 4
		// spans ±0.6 and -0.88 to 0.42; 5 reaches down to -1.76 and up to 0.6; the default for 7,
		// 8 and any other type spans ±0.48 and -0.924 to 0.42.
		final float sixthHeight = halfHeight*3/5f;
		final float sixthHeightSmall = -halfHeight*4.4f/5f;
		final float sixthWidth = halfWidth*3/5f;
		final float sixthWidth2 = -halfWidth*3/5f;
		Vector2[] vertices;
		// collision polygon depends on the enemy type
		vertices = (type==1||type==2) ? new Vector2[] {
				new Vector2(sixthWidth*6/5.0f, sixthHeightSmall),
				new Vector2(sixthWidth*6/5.0f, sixthHeight*0.7f),
				new Vector2(sixthWidth2*6/5.0f, sixthHeight*0.7f),
				new Vector2(sixthWidth2*6/5.0f, sixthHeightSmall) }
				: ((type==3 || type==4) ? new Vector2[] {
						new Vector2(sixthWidth, sixthHeightSmall),
						new Vector2(sixthWidth, sixthHeight*0.7f),
						new Vector2(sixthWidth2, sixthHeight*0.7f),
						new Vector2(sixthWidth2, sixthHeightSmall) } :
						(type==5)?new Vector2[] {
								new Vector2(sixthWidth, sixthHeightSmall*2),
								new Vector2(sixthWidth, sixthHeight),
								new Vector2(sixthWidth2, sixthHeight),
								new Vector2(sixthWidth2, sixthHeightSmall*2.0f) }
								:(type==6)?
					new Vector2[] {
					new Vector2(sixthWidth, sixthHeightSmall*0.9f),
					new Vector2(sixthWidth, sixthHeight*0.9f),
							new Vector2(sixthWidth2, sixthHeight*0.9f),
							new Vector2(sixthWidth2, sixthHeightSmall*0.9f) }
							: new Vector2[] {
		new Vector2(sixthWidth*4/5.0f, sixthHeightSmall*1.05f),
		new Vector2(sixthWidth*4/5.0f, sixthHeight*0.7f),
				new Vector2(sixthWidth2*4/5.0f, sixthHeight*0.7f),
				new Vector2(sixthWidth2*4/5.0f, sixthHeightSmall*1.05f) });
	
	
		// The body joins the simulation only when activate() calls setActive(true). The SaveData
		// user data carries the "enemy" tag and this object, so code holding the body can get back
		// to the enemy.
		this.body = org.andengine.d.a.a.d.createPolygonBody(pPhysicsWorld, this,
				vertices, BodyType.StaticBody, fixtureDef);

		pPhysicsWorld.a(new org.andengine.d.a.a.b(this, this.body, true, false));
		this.body.setUserData(new SaveData("enemy",this));
		this.body.setActive(false);
		this.body.setFixedRotation(true);
	}

	/**
	 * Called by the repeating timers of types 7 and 8; the other types never call it from this
	 * class.
	 */
	public abstract void attack();

	/**
	 * Left empty and final, so the only body is the polygon built in the constructor.
	 */
	@Override
	public final void createBody(org.andengine.d.a.a.e paramPhysicsWorld,
			FixtureDef paramFixtureDef) {
	
	}

	/**
	 * Called when the defeat animation started in update() reaches the listener's c() callback.
	 */
	public abstract void onAnimationFinished();
	/**
	 * Frame timings set per type in activate() and replayed by the type 3 and 4 landing handler.
	 */
	long[] animationDurations;
	@Override
	public final void activate() {
		// Type 6 is moved by modifiers with its body pinned to the sprite each frame, so its body
		// becomes kinematic instead of staying static.
		if(type==6){
			this.body.setType(BodyType.KinematicBody);
		}
		this.body.setActive(true);
		GameContext.getInstance().bossFightActive=true;
		
		// Order matters: f() must reach the old track before currentMusic is overwritten, or it
		// would reach bossMusic instead.
		GameContext.getInstance().levelScene.currentMusic.f();
		GameContext
		.getInstance().levelScene.currentMusic=GameContext.getInstance().bossMusic;
		GameContext
		.getInstance().bossMusic.l();
		// 0.6 s later e() is called on whatever currentMusic holds by then; the null check covers
		// a context with no music set.
		this.scheduleTimer(new org.andengine.b.b.b.b(0.6f, new org.andengine.b.b.b.a_2() {

			@Override
			public void a(final org.andengine.b.b.b.b paramTimerHandler) {
				if(GameContext.getInstance().levelScene.currentMusic!=null)
				GameContext
				.getInstance().levelScene.currentMusic.e();
			}

		}));
		this.levelScene.bossActive=true;
		// The fight itself starts 0.8 s after activation, 0.2 s after the music timer.
		scheduleTimer(new org.andengine.b.b.b.b(0.8f, new org.andengine.b.b.b.a_2() {
			@Override
			public void a(final org.andengine.b.b.b.b paramTimerHandler) {
				// hitsLeft set here is what update() waits on. Once it reaches zero or below,
				// the defeat sequence runs.
				switch(type){
				// Types 1 and 2 differ only in hits (7 vs 10) and leftward speed (9 vs 13). The
				// walk sound is stored as currentBossSound so update() can reach it at defeat.
				case 1:
					hitsLeft=7;
					animationDurations=new long[]{100,100,100,100,100};
					playFrames(animationDurations, null);
					body.setLinearVelocity(new Vector2(-9, 0));
					GameContext.getInstance().currentBossSound=GameContext.getInstance().boss1WalkSound;
					if(GameContext.getInstance().boss1WalkSound!=null){
						GameContext.getInstance().boss1WalkSound.a(true);
						GameContext.getInstance().boss1WalkSound.e();
					}
					break;
				case 2:
					hitsLeft = 10;
					animationDurations=new long[]{100,100,100,100,100};
					playFrames(animationDurations, null);
					body.setLinearVelocity(new Vector2(-13, 0));
					GameContext.getInstance().currentBossSound=GameContext.getInstance().boss1WalkSound;
					if(GameContext.getInstance().boss1WalkSound!=null){
						GameContext.getInstance().boss1WalkSound.a(true);
						GameContext.getInstance().boss1WalkSound.e();
					}
					break;
				case 3:
					hitsLeft = 8;
					animationDurations=new long[]{80,80,80,80};
					playFrames(animationDurations, null);
					AbstractEnemy.this.body.setLinearVelocity(new Vector2(-8, 0));
					GameContext.getInstance().currentBossSound=GameContext.getInstance().boss2WalkSound;
					if(GameContext.getInstance().boss2WalkSound!=null){
						GameContext.getInstance().boss2WalkSound.e();
					}
					// The a_ callback acts as a small state machine. While vertical speed is
					// nonzero, the first such frame clears charging and sets cooldownFrames to 4.
					// On the ground with neither charging nor jumping set, the frame counts as a
					// landing: it plays sounds and frames and sets charging, so later grounded
					// frames do nothing until the next jump clears it.
					registerUpdateHandler(new org.andengine.b.b.c() {
						@Override
						public void a_(float paramFloat) {
							if (body.getLinearVelocity().y != 0) {
								if (charging) {
									charging = false;
									cooldownFrames = 4;
								}
							} else if (charging||jumping) {
							} else {
								// Only direction 1 turns the sprite here; -1 leaves the facing as
								// it was.
								if (direction == 1) {
									setFacing(true);
								}
								// After game over the sounds are skipped, but the frames still
								// play and charging is still set.
								if(!player.gameOver){
									if(GameContext.getInstance().boss2LandingSound!=null){
										GameContext.getInstance().boss2LandingSound.e();
									}
									if(GameContext.getInstance().boss2WalkSound!=null){
										GameContext.getInstance().boss2WalkSound.e();
									}
								}
							playFrames(animationDurations,null);
							// once a landing: the next frames leave the walk running
							charging=true;
							}
						}
						@Override
						public void b_() {
							
						}

					});
					// First runs after 1.5 s and then repeats. Types 3 and 4 differ only in the
					// value set on the handler, the jump speed (20 vs 26) and hitsLeft.
					AbstractEnemy.this.scheduleTimer(new org.andengine.b.b.b.b(1.5f, true, new org.andengine.b.b.b.a_2() {
						@Override
						public void a(org.andengine.b.b.b.b paramTimerHandler) {
							// On each tick while the game is not over, the enemy aims at the
							// player, sets jumping so the landing handler waits, and calls h() on
							// the walk sound. It then nearly stops the body at x speed direction
							// times 0.001 and y 0, and launches 0.5 s later.
							if(!player.gameOver){
								paramTimerHandler.a=4.5f;
								if (player.z() < getPositionX()) {
									direction = -1;
								} else {
									direction = 1;
									setFacing(true);
								}
								charging=false;
								jumping=true;
								cooldownFrames=4;
								if(GameContext.getInstance().boss2WalkSound!=null){
									GameContext.getInstance().boss2WalkSound.h();
								}
								if(GameContext.getInstance().boss2StartFightSound!=null){
							GameContext.getInstance().boss2StartFightSound.e();
							}
								body.setLinearVelocity(direction*0.001f,0);
								AbstractEnemy.this.scheduleTimer(new org.andengine.b.b.b.b(0.5f, new org.andengine.b.b.b.a_2() {

									@Override
									public void a(org.andengine.b.b.b.b paramTimerHandler) {
										if(GameContext.getInstance().boss2JumpSound!=null){
											GameContext.getInstance().boss2JumpSound.e();
											}
										// With direction -1 the jump leaves at (-8, 20). jumping
										// is cleared here, so once the body is airborne and lands
										// again the landing branch can run.
										body.setLinearVelocity(direction*8,20);
										jumping = false;
									}
								}));
							}

						}
					}));
					break;
				// Same as type 3 except for 12 hits, the value 3.5 set on the handler and a jump
				// speed of 26 instead of 20.
				case 4: 
					hitsLeft = 12;
					animationDurations=new long[]{80,80,80,80};
					playFrames(animationDurations, null);
					GameContext.getInstance().currentBossSound=GameContext.getInstance().boss2WalkSound;
					if(GameContext.getInstance().boss2WalkSound!=null){
						GameContext.getInstance().boss2WalkSound.e();
					}
					AbstractEnemy.this.body.setLinearVelocity(new Vector2(-8, 0));
					registerUpdateHandler(new org.andengine.b.b.c() {
						@Override
						public void a_(float paramFloat) {
							if (body.getLinearVelocity().y != 0) {
								if (charging) {
									charging = false;
									cooldownFrames = 4;
								}
							} else if (charging||jumping) {
							} else {
								if (direction == 1) {
									setFacing(true);
								}
								if(!player.gameOver){
									if(GameContext.getInstance().boss2LandingSound!=null){
										GameContext.getInstance().boss2LandingSound.e();
									}
									if(GameContext.getInstance().boss2WalkSound!=null){
										GameContext.getInstance().boss2WalkSound.e();
									}
								}
							playFrames(animationDurations,null);
							// once a landing: the next frames leave the walk running
							charging=true;
							}
						}
						@Override
						public void b_() {
							
						}
					
					});
					AbstractEnemy.this.scheduleTimer(new org.andengine.b.b.b.b(1.5f, true, new org.andengine.b.b.b.a_2() {
						@Override
						public void a(org.andengine.b.b.b.b paramTimerHandler) {
							if(!player.gameOver){
								paramTimerHandler.a=3.5f;
								if (player.z() < getPositionX()) {
									direction = -1;
								} else {
									direction = 1;
									setFacing(true);
								}
								charging=false;
								jumping=true;
								cooldownFrames=4;
								if(GameContext.getInstance().boss2WalkSound!=null){
								GameContext.getInstance().boss2WalkSound.h();
								}
								if(GameContext.getInstance().boss2StartFightSound!=null){
								GameContext.getInstance().boss2StartFightSound.e();
								}
								body.setLinearVelocity(direction*0.001f,0);
								AbstractEnemy.this.scheduleTimer(new org.andengine.b.b.b.b(0.5f, new org.andengine.b.b.b.a_2() {

									@Override
									public void a(org.andengine.b.b.b.b paramTimerHandler) {
										if(GameContext.getInstance().boss2JumpSound!=null){
											GameContext.getInstance().boss2JumpSound.e();
											}
										body.setLinearVelocity(direction*8,26);
										jumping = false;
									}
								}));
							}

						}
					}));
					break;
				// Walks left at 8 while keeping its current vertical speed; boss5Sound becomes the
				// sound update() acts on at defeat.
				case 5:
					hitsLeft = 8;
					GameContext.getInstance().currentBossSound=GameContext.getInstance().boss5Sound;
					if(GameContext.getInstance().boss5Sound!=null){
						GameContext.getInstance().boss5Sound.a(true);
						GameContext.getInstance().boss5Sound.e();
					}
					animationDurations=new long[]{60,60,60,60,60};
					AbstractEnemy.this.body.setLinearVelocity(new Vector2(-8, body.getLinearVelocity().y));
					playFrames(animationDurations, null);
					break;
				// The nine points run from the start position to sy - 350 at x offset -350 and end
				// 700 to the left at the starting height.
				case 6:
					hitsLeft = 8;
					animationDurations=new long[]{80,80,80,80};
					GameContext.getInstance().currentBossSound=GameContext.getInstance().boss6AttackSound;
					final  float sx = getPositionX();
					final float sy = getPositionY();
					final org.andengine.c.a.m.b path = new org.andengine.c.a.m.b(9)
					.a(sx,sy).a(sx - 50 ,sy - 100)
							.a(sx - 100 ,sy - 200)
							.a(sx - 200 ,sy - 300)
							.a(sx - 350,sy - 350)
							.a(sx - 500 ,sy - 300)
							.a(sx - 600 ,sy - 200)
													.a(sx - 650 ,sy - 100)
													.a(sx - 700 ,sy );
					 
					// same arc in reverse for the flight back
					final org.andengine.c.a.m.b path2 = new org.andengine.c.a.m.b(path.a.length);
							// Starts at 8 because path holds exactly nine points; a path with a
							// different number of points would need a different start index.
							for(int i = 8; i >=0; i--){
								path2.a(path.a[i],path.b[i]);
							}
					// Each of the two c entries, given 4, has a listener whose second a() runs a
					// flight if the game is not over: along path for the first entry and along
					// path2 for the second. Each flight calls e() on boss6AttackSound when it
					// starts and sets an x velocity of 0.001 or -0.001 when it ends.
					AbstractEnemy.this.runModifier(new org.andengine.c.a.i(new org.andengine.c.a.p(
							new org.andengine.c.a.c(
									4,
									new org.andengine.c.a.h.a_2() {
										@Override
										public void a(Object pItem) {
										}

										@Override
										public void a(org.andengine.g.g.g pModifier,
												Object pItem) {
											if(!player.gameOver){
											AbstractEnemy.this.runModifier(
													new org.andengine.c.a.m(path,
													new org.andengine.c.a.h.a_2() {
															@Override
															public void a(
																	Object pItem) {
																if(GameContext.getInstance().boss6AttackSound!=null){
																	GameContext.getInstance().boss6AttackSound.e();
																	}
															}

															@Override
															public void a(org.andengine.g.g.g pModifier, Object pItem) {
																body.setLinearVelocity(0.001f,0);
															}
														}));
											}
										}
									}), new org.andengine.c.a.c(
									4,
									new org.andengine.c.a.h.a_2() {
										@Override
										public void a(Object pItem) {
										}

										@Override
										public void a(org.andengine.g.g.g pModifier,
												Object pItem) {
											if(!player.gameOver){
											AbstractEnemy.this.runModifier(
													new org.andengine.c.a.m(path2,
													new org.andengine.c.a.h.a_2() {
															@Override
															public void a(
																	Object pItem) {
																if(GameContext.getInstance().boss6AttackSound!=null){
																	GameContext.getInstance().boss6AttackSound.e();
																	}
															}

															@Override
															public void a(org.andengine.g.g.g pModifier, Object pItem) {
																body.setLinearVelocity(-0.001f,0);
															}
														}));
											}
										}
									})
									)));
					
					
					// Each frame, unless frozen, the kinematic body is moved to the sprite
					// position divided by 32, so collisions follow the modifier-driven flight.
					// Once update() sets frozen at defeat, the body stays where it was.
					registerUpdateHandler(new org.andengine.b.b.c() {

						@Override
						public void a_(float paramFloat) {
							if(!frozen)
							body.setTransform(getPositionX()/32, getPositionY()/32, 0);
						}

						@Override
						public void b_() {
							
						}

					});
					playFrames(animationDurations,null);

					break;
				// On each tick while the game is not over, the handler's a is set to 4 and
				// attack() runs.
				case 7:
					animationDurations=new long[]{160,160};
					playFrames(animationDurations, null);
					hitsLeft = 8;
					scheduleTimer(new org.andengine.b.b.b.b(1.5f,true, new org.andengine.b.b.b.a_2() {

						@Override
						public void a(org.andengine.b.b.b.b paramTimerHandler) {
							if(!player.gameOver){
								paramTimerHandler.a=4;
							attack();
							}
						}

					}));
					break;
				// On each tick while the game is not over, the handler's a is set to 4.8 and an i
				// modifier is run, built from c(0.8) with the count 3; its first listener callback
				// calls attack().
				case 8:
					animationDurations=new long[]{160,160};
					playFrames(animationDurations, null);
					hitsLeft = 10;
					scheduleTimer(new org.andengine.b.b.b.b(1.5f,true, new org.andengine.b.b.b.a_2() {

						@Override
						public void a(org.andengine.b.b.b.b paramTimerHandler) {
							if(!player.gameOver){
								paramTimerHandler.a=4.8f;
								runModifier(new org.andengine.c.a.i(new org.andengine.c.a.c(
										0.8f,new org.andengine.c.a.h.a_2() {
								@Override
								public void a(Object pItem) {
									attack();
								}

								@Override
								public void a(org.andengine.g.g.g paramIShapeModifier, Object paramT) {
								}

							}),3));
							}
						}

					}));
					break;
				}
				
				
				
			}
		}));
	}
	@Override
	public final void update() {
		super.update();
		
		// animate() is held off while a flash run is going; the flash listener clears flashing
		// when it ends.
		if (!this.flashing)
			animate();
		// For example, type 1 starts with 7 hits, so the seventh hit() leaves hitsLeft at 0 and
		// this branch runs.
		if (this.hitsLeft <= 0) {
			// f() reaches whatever sound activate() stored. Types 7 and 8 store none, so for them
			// it is whatever the shared context last held.
			if(GameContext
				.getInstance().currentBossSound!=null){
				GameContext
				.getInstance().currentBossSound.f();
			}
			switch(this.type){
			case 1:
			case 2:
			if(GameContext.getInstance().boss1WalkSound!=null)
			GameContext.getInstance().boss1WalkSound.h();
				// The last entry in each defeat set is 2000 ms, and it comes after the timed 150
				// ms entries.
				this.frameDurations=new long[]{0,0,0,0,0,150,150,150,150,2000};
				break;
			case 3:
			case 4:
				// Any exception from h() is caught and ignored, including a null boss2WalkSound.
				try{
					GameContext
					.getInstance().boss2WalkSound.h();
				}catch(final Exception ex){}
				this.frameDurations=new long[]{0,0,0,0,0,150,150,2000};
				break;
			case 5:
			case 6:
				// Types 5 and 6 become dynamic bodies at defeat; the other types keep their body
				// type.
				this.body.setType(BodyType.DynamicBody);
				this.frameDurations=new long[]{0,0,0,0,0,150,150,2000};
				break;
			case 7:
			case 8:
				this.frameDurations=new long[]{0,0,0,0,0,0,0,0,150,150,150,150,2000};
				break;
			}
			
			
			
			// frozen stops the type 6 handler from moving the body. Horizontal speed is zeroed and
			// vertical speed is kept.
			this.frozen = true;
			this.body.setLinearVelocity(0, this.body.getLinearVelocity().y);
			this.resetState();
			this.faceTarget();
			this.setSpeed(1);
			this.levelScene.bossActive = true;
			this.charging = false;
			// Only c() in this listener does anything: it hands over to onAnimationFinished().
			playAnimation(
					this.frameDurations, new org.andengine.c.e.a_2.a_3() {
				@Override
				public void a() {
				}

				@Override
				public void b() {
				}

				@Override
				public void a(final int pNewFrameIndex) {
				}

				@Override
				public void c() {
					onAnimationFinished();
				}
		
			
			
			
			});
		}else if(this.flashEnabled){
			// Each call with hits left starts a new run of five alternating 0.1 s a_2 steps, from
			// 1 to 0 and then 0 to 1. flashing pauses animate() until the listener's second a()
			// clears it.
			flashing = true;
			runModifier(new org.andengine.c.a.i(new org.andengine.c.a.p(
					new org.andengine.c.a.a_2(
							0.1f,
							1.0f, 0),
					new org.andengine.c.a.a_2(
							0.1f,
							0, 1.0f)), 5,
							new org.andengine.c.a.h.a_2() {

								@Override
								public void a(final Object pItem) {
								}

								@Override
								public void a(final org.andengine.g.g.g pModifier,
										final Object pItem) {
									flashing = false;

								}
							}));
		}
			
	}

	/** A stomp, or a shot that met it: one of the hits the fight counts (hitsLeft). */
	@Override
	public void hit() {
		// dying stops the count once the defeat has begun. With hitsLeft at 1, a hit sets it to 0
		// and dying to true, and any later hit returns before touching hitsLeft or calling
		// update().
		if (dying)
			return;
		dying = --hitsLeft <= 0;
		update();
	}

}
