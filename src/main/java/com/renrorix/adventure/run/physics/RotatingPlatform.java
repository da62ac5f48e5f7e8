/*
 * Builds a ring of four platforms: this sprite plus three segments offset radius (200) from pX,pY,
 * each with a static Box2D body marked "ground". The first time the platform comes within camera
 * range while the level is playing, a() gives the bodies the requested type and starts each one
 * around the origin along an eight-corner path. A per-segment state picks which corner test
 * applies. The three added segments call carry() every frame, so a rider standing on them follows
 * their horizontal motion. Subclasses add behaviour through onTick(), which runs every frame after
 * the start check.
 */
package com.renrorix.adventure.run.physics;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.renrorix.adventure.run.context.GameContext;
import com.renrorix.adventure.run.level.LevelScene;

import org.andengine.d.a.a.b;

public abstract class RotatingPlatform extends org.andengine.c.e.a_2 {
	public Body body;
	private BodyDef.BodyType bodyType;
	/**
	 * Index 0 is the main platform's body and 1 to 3 are the added segments. The segments, trails
	 * and states arrays use the same indices.
	 */
	Body[] segmentBodies;
	org.andengine.c.b.a_2[] trails = new org.andengine.c.b.a_2[4];
	private org.andengine.c.e.f[] segments = new org.andengine.c.e.f[4];
	public boolean[] active = new boolean[4];
	private Player rider;
	private float startY;
	public boolean ready;
	int phase = 0;
	/**
	 * Values run 0 to 7. Even states wait for an inner corner at two thirds of radius; odd states
	 * wait for an outer corner at radius.
	 */
	int[] states = new int[4];
	/**
	 * Set to the constructor's pX and pY. Every corner the segments snap to is measured from this
	 * point.
	 */
	private float originX, originY;
	
	public RotatingPlatform(float pX, float pY, org.andengine.opengl.c.c.c textureRegion, org.andengine.opengl.d.e vbo, 
			org.andengine.d.a.a.e physicsworld, BodyDef.BodyType type, 
			FixtureDef platformFixtureDef, final org.andengine.b.a.a_2 camera, final Player rider, final LevelScene scene, int obstacleLevel) {
		super(pX, pY, textureRegion, vbo);
		segmentBodies = new Body[4];
		shadowBodies = new Body[4];
		this.camera = camera;
		this.bodyType = type;
		
		started = false;
		moving = false;
		ready = true;
		aF = false;
		// Hard mode gives aM 3, an obstacleLevel divisible by 10 gives 4, and any other level
		// gives obstacleLevel/20 (for example, 45 gives 2). A level of 0 or below leaves aM
		// unchanged.
		if (obstacleLevel > 0) {
			if (GameContext.getInstance().levelScene.hardMode) {
				aM = 3;
			} else if (obstacleLevel%10 == 0) {
				aM = 4;
			} else {
				aM = obstacleLevel/20;
			}
		}

		//spawn the main platform
		b(z()-radius);
		g(0.8f);
		originX = pX;
		originY = pY;
	    body = org.andengine.d.a.a.d.a(physicsworld, this, BodyDef.BodyType.StaticBody, platformFixtureDef);
	    b physicsConnector2 = new b(this, body, true, false);
	    physicsworld.a(physicsConnector2);
	    
	    float [] segmentXs = {0, radius, 0};
	    float [] segmentYs = {radius, 0, -radius};
	    segmentBodies[0] = body;
	    segments[0] = this;
	    
	    for (int i = 0; i < 3; i++) {
	    	//create a segment
	    	org.andengine.c.e.f segment = new org.andengine.c.e.f(pX + segmentXs[i], pY + segmentYs[i], textureRegion, vbo) {
	    		boolean shouldCorrect = false;
	    		float previousX = z();
	    		
	    		@Override
	    		protected final void a(float pSecondsElapsed) {
	    			super.a(pSecondsElapsed);
	    			// previousX still holds last frame's z() here, so carry() moves the rider by
	    			// this frame's change. It has to be updated after the call, not before.
	    			carry(this, previousX);
    				previousX = z();
	    		}
	    	};
	    	segment.v();
	    	segment.g(0.8f);
	    	segments[i+1] = segment;
	    	
	    	//create its physics body
		    Body segmentBody = org.andengine.d.a.a.d.a(physicsworld, segment, BodyDef.BodyType.StaticBody, platformFixtureDef);
		    b connector = new b(segment, segmentBody, true, false);
		    physicsworld.a(connector);
		    segmentBody.setUserData("ground");
		    
		    segmentBodies[i+1] = segmentBody;
		    
		    if (obstacleLevel > 0) {
				if (GameContext.getInstance().levelScene.hardMode) {
					segment.aM = 3;
				} else if (obstacleLevel%10 == 0) {
					segment.aM = 4;
				} else {
					segment.aM = obstacleLevel/20;
				}
			}
	    }
    	org.andengine.c.e.e shadow = new org.andengine.c.e.e(pX, pY, com.renrorix.adventure.run.context.GameContext.getInstance().shadowTextureRegion, vbo);
	    
	    shadow.a(new org.andengine.c.a.i(new org.andengine.c.a.n(0.05f, 3)));
	    v();
	    body.setUserData("ground");
		this.rider = rider;
		startY = 0;
		// The main body gets the requested type here, but the three added segment bodies stay
		// static until the start in a().
		body.setType(type);
		
	    // Index 0 is this platform itself, so only the three added segments are attached to the
	    // scene in this loop.
	    for (int i = 0; i < 4; i++) {
		    org.andengine.c.b.a_2 trail = new org.andengine.c.b.a_2(
		    		segments[i].z(), segments[i].A(),
		    		originX,
		    		originY, 
	    			5, 
	    			vbo);
		    trail.a(org.andengine.g.a.c.a_2.b_3);
		    scene.c(trail);
		    if (i != 0) {
		    	scene.c(segments[i]);
		    }
		    trails[i] = trail;
	    }

    	scene.c(shadow);
	}
	
	float radius = 200;
	private boolean started;
	private float speed = 7;
	public boolean moving;
	
	public abstract void onTick();
	private int lives = 2;

	/** Carries the rider standing on segment along with its horizontal movement since previousX. */
	protected final void carry(org.andengine.c.d.a_2 segment, float previousX) {
		if (rider.a(segment)) {
			if (!rider.jumping) {
				if (rider.A() - rider.D()/2 + segment.D()/2 + 5 > segment.A()) {
					if (!rider.gameOver) {
						rider.b(rider.z() + (segment.z() - previousX));
						// The body is set to the sprite's new coordinates divided by 32, so the
						// physics body matches the sprite. This also resets its angle to 0.
						rider.body.setTransform(new Vector2(rider.z()/32, rider.A()/32), 0);
					}
				}
			}
		}
	}
	
	@Override
	public void a(float pSecondsElapsed) {
		super.a(pSecondsElapsed);
		if (!started && com.renrorix.adventure.run.context.GameContext.getInstance().levelScene.playing) {
			// Starts once, when z()-camera.m() lies between -600 and 704. started stays true
			// afterwards.
			if (z()-camera.m() < 704 && z()-camera.m() > -600) {
				started = true;
				// Each starting velocity sends segment i along the leg of its first state, 2i,
				// using the same vector that a corner snap into that state sets. With speed 7 the
				// components are about ±2.33 and ±4.67; segment 0, for example, gets (2.33, 4.67).
				float [] xVelocity = 	    {0.33333334f * speed, speed * 0.6666667f, speed * -0.33333334f, speed * -0.6666667f};
			    float [] yVelocity = 	    {speed * 0.6666667f, speed * -0.33333334f, speed * -0.6666667f, 0.33333334f * speed};
				for (int i = 0; i < 4; i++) {
					if (GameContext.getInstance().levelScene.hardMode) {
						segments[i].aM = 3;
					}
					segmentBodies[i].setType(bodyType);
					segmentBodies[i].setLinearVelocity(xVelocity[i], yVelocity[i]);
					states[i] = i*2+0;
				}
				moving = true;
			}
	    }
		
		onTick();
		
		// each segment runs around the origin; states 0-7 mark which corner it heads for next
		if (moving) {
			for (int i = 0; i < 4; i++) {
				trails[i].a(segments[i].z(), segments[i].A(), originX,
	    				originY);
				// Each branch fires once a segment has passed the corner it is heading for. It
				// snaps the body exactly onto that corner so position error cannot build up, sets
				// the next leg's velocity and advances the state. The state check stops a segment
				// from matching a corner it is not heading for.
				if (segments[i].A() > originY + radius && segments[i].z()>originX && states[i] == 1) {
					segmentBodies[i].setTransform(originX/32f, (originY+radius)/32f, 0);
					segmentBodies[i].setLinearVelocity(speed * 0.6666667f, speed * -0.33333334f);
					// A grounded rider on this segment gets its vertical velocity replaced by the
					// new leg's, while keeping its horizontal velocity. The branches for states 5,
					// 6 and 7 make no such change.
					if (rider.a(segments[i]) && rider.grounded && !rider.gameOver) {
						rider.body.setLinearVelocity(new Vector2(rider.body.getLinearVelocity().x, speed * -0.33333334f));
					}
					states[i] = 2;
				} else if (segments[i].A() < originY && segments[i].z()>originX + radius && states[i] == 3) {
					segmentBodies[i].setTransform((originX+radius)/32f, originY/32f, 0);
					segmentBodies[i].setLinearVelocity(speed * -0.33333334f, speed * -0.6666667f);
					if (rider.a(segments[i]) && rider.grounded && !rider.gameOver) {
						rider.body.setLinearVelocity(new Vector2(rider.body.getLinearVelocity().x, speed * -0.6666667f));
					}
					states[i] = 4;
				} else if (segments[i].A() < originY - radius && segments[i].z() < originX && states[i] == 5) {
					segmentBodies[i].setTransform(originX/32f, (originY-radius)/32f, 0);
					segmentBodies[i].setLinearVelocity(speed * -0.6666667f, 0.33333334f * speed);
					states[i] = 6;
				} else if (segments[i].A() > originY && segments[i].z() < originX - radius && states[i] == 7) {
					segmentBodies[i].setTransform((originX-radius)/32f, originY/32f, 0);
					segmentBodies[i].setLinearVelocity(0.33333334f * speed, speed * 0.6666667f);
					states[i] = 0;
				} else if (segments[i].A() > originY + radius * 0.6666667f && segments[i].z()>originX - radius * 0.6666667f && states[i] == 0) {
					segmentBodies[i].setTransform((originX - radius * 0.6666667f)/32f, (originY + radius * 0.6666667f)/32f, 0);
					segmentBodies[i].setLinearVelocity(speed * 0.6666667f, 0.33333334f * speed);
					if (rider.a(segments[i]) && rider.grounded && !rider.gameOver) {
						rider.body.setLinearVelocity(new Vector2(rider.body.getLinearVelocity().x, 0.33333334f * speed));
					}
					states[i] = 1;
				} else if (segments[i].A() < originY + radius * 0.6666667f && segments[i].z()>originX + radius * 0.6666667f && states[i] == 2) {
					segmentBodies[i].setTransform((originX + radius * 0.6666667f)/32f, (originY + radius * 0.6666667f)/32f, 0);
					segmentBodies[i].setLinearVelocity(0.33333334f * speed, speed * -0.6666667f);
					if (rider.a(segments[i]) && rider.grounded && !rider.gameOver) {
						rider.body.setLinearVelocity(new Vector2(rider.body.getLinearVelocity().x, speed * -0.6666667f));
					}
					states[i] = 3;
				} else if (segments[i].A() < originY - radius * 0.6666667f && segments[i].z() < originX + radius * 0.6666667f && states[i] == 4) {
					segmentBodies[i].setTransform((originX + radius * 0.6666667f)/32f, (originY - radius * 0.6666667f)/32f, 0);
					segmentBodies[i].setLinearVelocity(speed * -0.6666667f, speed * -0.33333334f);
					if (rider.a(segments[i]) && rider.grounded && !rider.gameOver) {
						rider.body.setLinearVelocity(new Vector2(rider.body.getLinearVelocity().x, speed * -0.33333334f));
					}
					states[i] = 5;
				} else if (segments[i].A() > originY - radius * 0.6666667f && segments[i].z() < originX - radius * 0.6666667f && states[i] == 6) {
					segmentBodies[i].setTransform((originX - radius * 0.6666667f)/32f, (originY - radius * 0.6666667f)/32f, 0);
					segmentBodies[i].setLinearVelocity(speed * -0.33333334f, speed * 0.6666667f);
					states[i] = 7;
				}
			}
		}
	}
	
	
	/**
	 * Used only in the start check, through camera.m().
	 */
	private org.andengine.b.a.a_2 camera;
	
	private Body[] shadowBodies;

}
