package com.renrorix.adventure.run.level;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.renrorix.adventure.run.physics.Player;
import com.renrorix.adventure.run.physics.RotatingPlatform;

/**
 * Rotating platform of a level; RotatingPlatform moves it, nothing more happens per frame.
 */
final class LevelRotatingPlatform extends RotatingPlatform {

	LevelRotatingPlatform(float pX, float pY, org.andengine.opengl.c.c.c textureRegion, org.andengine.opengl.d.e vbo, org.andengine.d.a.a.e physicsworld,
			BodyDef.BodyType type, FixtureDef platformFixtureDef, org.andengine.b.a.a_2 camera, Player rider, LevelScene scene, int obstacleLevel) {
		super(pX, pY, textureRegion, vbo, physicsworld, type, platformFixtureDef, camera, rider, scene, obstacleLevel);
	}

	@Override
	public void onTick() {
	}
}
