/*
 * Static block whose body is built in the constructor and tagged "ground". Subclasses provide
 * checkPlayerContact, which runs after each base update, and call animateHit to react to a hit.
 * animateHit either switches at once to the block type's broken tile, or chains two 0.1 s
 * modifiers; when the second one ends, its callback restores the starting value and shows
 * frameIndex.
 */
package com.renrorix.adventure.run.physics;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

/**
 * Block with a static "ground" body. checkPlayerContact runs every frame. Tiles come in threes per
 * blockType: blockType * 3 is the fresh block, + 1 the used one, + 2 the broken one.
 */
public abstract class ItemEntity extends org.andengine.c.e.f {
	public Body body;
	public int blockType = 0;
	/**
	 * Tile shown when a bump ends.
	 */
	public int frameIndex;

	public ItemEntity(float pX, float pY, org.andengine.opengl.c.c.c pTextureRegion, org.andengine.opengl.d.e pVertexBufferObjectManager,
			org.andengine.d.a.a.e pPhysicsWorld, FixtureDef pFixtureDef) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		// Field initializers run before this line, so blockType is still 0 and frameIndex becomes
		// 0 * 3 = 0; a subclass that changes blockType later must also reset frameIndex and aM.
		frameIndex = blockType * 3;
		aM = frameIndex;
		body = org.andengine.d.a.a.d.a(pPhysicsWorld, this, BodyDef.BodyType.StaticBody, pFixtureDef);
		body.setUserData("ground");
	}

	public abstract void checkPlayerContact();

	/**
	 * false bumps the block 16 up and back in 0.2 s and then shows frameIndex; true shows the broken
	 * tile.
	 */
	public void animateHit(boolean broken) {
		if (broken) {
			// Example: blockType 2 gives tile 2 * 3 + 2 = 8. The return skips the bump, so no
			// modifier is started.
			aM = blockType * 3 + 2;
			return;
		}
		// Captured once, before the modifiers start; the finish callback hands it to c, so each
		// bump ends at the value A() had when it began.
		final float y = A();
		a(new org.andengine.c.a.p(new org.andengine.c.a.l(0.1f, y, y + 16), new org.andengine.c.a.l(0.1f, y + 16, y, new org.andengine.c.a.h.a_2() {
			@Override
			public void a(Object pItem) {
			}

			@Override
			public void a(org.andengine.g.g.g pModifier, Object pItem) {
				c(y);
				aM = frameIndex;
			}
		})));
	}

	@Override
	protected void a(float pSecondsElapsed) {
		super.a(pSecondsElapsed);
		checkPlayerContact();
	}
}
