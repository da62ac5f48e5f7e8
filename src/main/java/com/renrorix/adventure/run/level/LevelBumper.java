/*
 * Triggers one launch per bumper. When the player overlaps it by a(this), is above its A() and is
 * not rising, onTick sets launched, plays three 100 ms frames with BumperLaunchListener at their
 * end, and adds a modifier that repeats the 0.05f BumperPressListener step 4 times.
 */
package com.renrorix.adventure.run.level;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.renrorix.adventure.run.physics.Bumper;
import com.renrorix.adventure.run.physics.BumperPressListener;
import com.renrorix.adventure.run.physics.BumperLaunchListener;

/**
 * Trampoline of a level; y is its bottom. Its static "ground" body is the lower half of the sprite, so
 * a player standing on it overlaps the sprite. A player landing on it presses it down (BumperPressListener) while
 * its three tiles play, and BumperLaunchListener launches him at the end.
 */
final class LevelBumper extends Bumper {
	final LevelScene scene;

	LevelBumper(LevelScene scene, float pX, float pY, org.andengine.opengl.c.c.c pTextureRegion, org.andengine.opengl.d.e pVertexBufferObjectManager,
			org.andengine.d.a.a.e pPhysicsWorld, FixtureDef pFixtureDef) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		this.scene = scene;
		// The body is half the sprite's D() tall and centred D()/4 below A(). For a D() of 64 at
		// A() 100, that is a 32-tall box centred at 84.
		body = org.andengine.d.a.a.d.a(pPhysicsWorld, z(), A() - D() / 4, B(), D() / 2, BodyDef.BodyType.StaticBody, pFixtureDef);
		// The "ground" tag lets LevelScene's foot sensor count the bumper, so the player can
		// stand, jump and be respawned relative to it.
		body.setUserData("ground");
		// floorY is the body's y, read once right after the body is placed and kept in the body's
		// own units.
		floorY = body.getPosition().y;
	}

	@Override
	public void onTick() {
		// A y velocity of 0 or below means the player is falling or resting, so jumping up through
		// the bumper does not fire it. launched is never cleared here, so each bumper fires once.
		if (!launched && scene.player.a(this) && scene.player.A() > A() && scene.player.body.getLinearVelocity().y <= 0 && !scene.player.gameOver) {
			launched = true;
			b(new long[] {100, 100, 100}, new BumperLaunchListener(this, scene.player));
			a(new org.andengine.c.a.i(new org.andengine.c.a.c(0.05f, new BumperPressListener(this)), 4));
		}
	}
}
