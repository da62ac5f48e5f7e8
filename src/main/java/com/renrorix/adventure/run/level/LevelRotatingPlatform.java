/*
 * Hands carry() the x this segment had one tick earlier and then stores the current z(), so each
 * call sees the shift made since the last tick. For a move from 300 to 306, carry gets the old
 * value 300 while z() already reads 306.
 */
package com.renrorix.adventure.run.level;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.renrorix.adventure.run.physics.Player;
import com.renrorix.adventure.run.physics.RotatingPlatform;

/**
 * Rotating platform of a level; RotatingPlatform moves it, and each frame this main segment carries its rider
 * as the created segments do.
 */
final class LevelRotatingPlatform extends RotatingPlatform {
	// The first shift is measured from where RotatingPlatform placed this segment.
	private float previousX = z();

	LevelRotatingPlatform(float pX, float pY, org.andengine.opengl.c.c.c textureRegion, org.andengine.opengl.d.e vbo, org.andengine.d.a.a.e physicsworld,
			BodyDef.BodyType type, FixtureDef platformFixtureDef, org.andengine.b.a.a_2 camera, Player rider, LevelScene scene, int obstacleLevel) {
		super(pX, pY, textureRegion, vbo, physicsworld, type, platformFixtureDef, camera, rider, scene, obstacleLevel);
	}

	@Override
	public void onTick() {
		// The order matters: storing z() first would make the measured shift always zero.
		carry(this, previousX);
		previousX = z();
	}
}
