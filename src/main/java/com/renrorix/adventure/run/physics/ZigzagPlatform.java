/*
 * Moves one platform body up and back down in a zigzag. The first time its z() comes within camera
 * range while the level plays, the body gets the requested type and velocity (6, 6). Each time A()
 * enters the next band of height gap (130) above baseY, a() reverses the horizontal velocity and
 * snaps the body to the other of two columns, baseX or baseX+gap. At the fourth band up, and again
 * below baseY, the vertical velocity reverses too, so the body retraces the bands and the cycle
 * repeats. onTick() runs at the end of every frame.
 */
package com.renrorix.adventure.run.physics;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.renrorix.adventure.run.context.GameContext;

import org.andengine.d.a.a.b;

//A platform that zigzags upwards, switching sides every gap, and then zigzags back down

public abstract class ZigzagPlatform extends org.andengine.c.e.a_2 {
	public Body body;
	private BodyDef.BodyType bodyType;
	private Player rider;
	private float startY;
	
	private float baseX, baseY;
	
	public ZigzagPlatform(float pX, org.andengine.opengl.c.c.c textureRegion, org.andengine.opengl.d.e vbo, 
			org.andengine.d.a.a.e physicsworld, BodyDef.BodyType type, 
			FixtureDef platformFixtureDef, final org.andengine.b.a.a_2 camera, final Player rider, int obstacleLevel) {
		// The constructor takes no y, so every zigzag platform starts at 50, the same value later
		// stored as baseY.
		super(pX, 50, textureRegion, vbo);
		this.camera = camera;
		this.bodyType = type;
		this.index = obstacleLevel;
		
		triggered = false;
		moving = false;
		forward = true;
		aF = false;
		aM = 0;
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
		baseX = pX;
		baseY = 50;
	    body = org.andengine.d.a.a.d.a(physicsworld, this, type, platformFixtureDef);
	    v();
	    b physicsConnector2 = new b(this, body);
	    physicsworld.a(physicsConnector2);
	    body.setUserData("ground");
				    
		this.rider = rider;
		startY = 0;
		
	    // baseX is read back from z() after the shift, so both setSide columns and the initial
	    // body transform start from that value.
	    b(z()-gap/2);
	    
	    baseX = z();
	    body.setTransform(z()/32, A()/32, 0);
	}
	
	/**
	 * gap is both the height of each band and the spacing between the two columns used by setSide.
	 */
	float span = 200, gap = 130;
	private boolean triggered;
	public boolean moving, forward;
	
	public abstract void onTick();
	
	@Override
	public void a(float pSecondsElapsed) {
		super.a(pSecondsElapsed);

		if (com.renrorix.adventure.run.context.GameContext.getInstance().levelScene.playing) {
			if (!triggered) {
				if (z()-camera.m() < 704 && z()-camera.m() > -600) {
			    	triggered = true;
		    		body.setType(bodyType);
		    		if (GameContext.getInstance().levelScene.hardMode) {
						aM = 3;
					}
		    		moving = true;
		    		body.setLinearVelocity(6, 6);
				}
			}
		}
		// every gap of height the horizontal direction flips; at the top the vertical one flips too
		if (moving) {
	    	// stage records the last band handled, so each band flips only once: stages 0 to 3
	    	// going up, 4 to 7 coming down. With baseY 50 and gap 130, the first flip comes when
	    	// A() is between 180 and 310.
	    	if (A() > baseY + gap && A() < baseY + gap*2 && stage == 0) {
	    		body.setLinearVelocity(-body.getLinearVelocity().x, body.getLinearVelocity().y);
	    		stage = 1;
	    		new StringBuilder().append(z());
	    		
	    		setSide(false);
	    	} else if (A() > baseY + gap*2 && A() < baseY + gap*3 && stage == 1) {
	    		body.setLinearVelocity(-body.getLinearVelocity().x, body.getLinearVelocity().y);
	    		stage = 2;
	    		new StringBuilder().append(z());
	    		setSide(true);
	    	} else if (A() > baseY + gap*3 && A() < baseY + gap*4 && stage == 2) {
	    		body.setLinearVelocity(-body.getLinearVelocity().x, body.getLinearVelocity().y);
	    		stage = 3;
	    		setSide(false);
	    	} else if (A() > baseY + gap*4 && A() < baseY + gap*5 && stage == 3) {
	    		// In the band from 570 to 700 (with baseY 50), both velocity components flip and
	    		// forward becomes false, so the descent begins.
	    		body.setLinearVelocity(-body.getLinearVelocity().x, -body.getLinearVelocity().y);
	    		forward = false;
	    		stage = 4;
	    		setSide(true);
	    	} else if (A() < baseY + gap*3 && A() > baseY + gap*2 && stage == 4) {
	    		body.setLinearVelocity(-body.getLinearVelocity().x, body.getLinearVelocity().y);
	    		stage = 5;
	    		setSide(false);
	    	} else if (A() < baseY + gap*2 && A() > baseY + gap*1 && stage == 5) {
	    		body.setLinearVelocity(-body.getLinearVelocity().x, body.getLinearVelocity().y);
	    		stage = 6;
	    		setSide(true);
	    	} else if (A() < baseY + gap*1 && A() > baseY + gap*0 && stage == 6) {
	    		body.setLinearVelocity(-body.getLinearVelocity().x, body.getLinearVelocity().y);
	    		stage = 7;
	    		setSide(false);
	    	} else if (A() < baseY && A() > baseY + gap*-1 && stage == 7) {
	    		body.setLinearVelocity(-body.getLinearVelocity().x, -body.getLinearVelocity().y);
	    		forward = true;
	    		stage = 0;
	    		setSide(true);
	    	}
		}
		onTick();
	}
	
	/**
	 * true snaps the body to baseX and false to baseX+gap, keeping A() and an angle of 0.
	 * Successive stages alternate the two, so each snap corrects drift at the column the body
	 * should have reached.
	 */
	private void setSide(boolean side) {
		if (side) {
			body.setTransform(baseX/32, A()/32, 0);
		} else {
			body.setTransform((baseX+gap)/32, A()/32, 0);
		}
	}
	
	private org.andengine.b.a.a_2 camera;
	
	int stage = 0;

	private int index = -1;
	
	private int level = 1;
	
}
