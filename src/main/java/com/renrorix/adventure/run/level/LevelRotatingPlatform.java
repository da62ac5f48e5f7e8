package com.renrorix.adventure.run.level;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.renrorix.adventure.run.physics.Player;
import com.renrorix.adventure.run.physics.RotatingPlatform;

/**
 * Rotating platform of a level; RotatingPlatform moves it, and each frame this main segment carries its rider
 * as the created segments do.
 */
final class LevelRotatingPlatform extends RotatingPlatform {
	private final Player rider;
	// The first shift is measured from where RotatingPlatform placed this segment.
	private float previousX = z();

	LevelRotatingPlatform(float pX, float pY, org.andengine.opengl.c.c.c textureRegion, org.andengine.opengl.d.e vbo, org.andengine.d.a.a.e physicsworld,
			BodyDef.BodyType type, FixtureDef platformFixtureDef, org.andengine.b.a.a_2 camera, Player rider, LevelScene scene, int obstacleLevel) {
		super(pX, pY, textureRegion, vbo, physicsworld, type, platformFixtureDef, camera, rider, scene, obstacleLevel);
		this.rider = rider;
	}

	@Override
	public void onTick() {
		// carry the rider along with the segment's horizontal movement
		if (rider.a(this) && !rider.jumping && rider.A() - rider.D() / 2 + D() / 2 + 5 > A() && !rider.gameOver) {
			rider.b(rider.z() + (z() - previousX));
			rider.body.setTransform(new Vector2(rider.z() / 32, rider.A() / 32), 0);
		}
		previousX = z();
	}
}
