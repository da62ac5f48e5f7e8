/*
 * Subclass that passes all nine constructor arguments, the rider and obstacle level included,
 * unchanged to ZigzagPlatform.
 */
package com.renrorix.adventure.run.level;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.renrorix.adventure.run.physics.Player;
import com.renrorix.adventure.run.physics.ZigzagPlatform;

/**
 * Zigzag platform of a level; ZigzagPlatform moves it, nothing more happens per frame.
 */
final class LevelZigzagPlatform extends ZigzagPlatform {

	LevelZigzagPlatform(float pX, org.andengine.opengl.c.c.c textureRegion, org.andengine.opengl.d.e vbo, org.andengine.d.a.a.e physicsworld,
			BodyDef.BodyType type, FixtureDef platformFixtureDef, org.andengine.b.a.a_2 camera, Player rider, int obstacleLevel) {
		super(pX, textureRegion, vbo, physicsworld, type, platformFixtureDef, camera, rider, obstacleLevel);
	}

	/**
	 * The empty override replaces any onTick body of ZigzagPlatform, so a tick runs no code here.
	 */
	@Override
	public void onTick() {
	}
}
