/*
 * The constructor calls a(150L) and starts a 0.5 s modifier from pY to pY + D(). From then on,
 * every update calls the subclass's checkCollected. collect() ends this by calling b(false) right
 * away and queuing N() on the engine.
 */
package com.renrorix.adventure.run.physics.pickups;

import com.renrorix.adventure.run.context.GameContext;

/**
 * Pickup paid out by a block: it animates, rises out of the block by its own height and is checked
 * against the player every frame until collect() removes it.
 */
public abstract class PickupSprite extends org.andengine.c.e.a_2 {

	public PickupSprite(float pX, float pY, org.andengine.opengl.c.c.c pTextureRegion, org.andengine.opengl.d.e pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		a(150L);
		// Example: pY = 400 and D() = 32 make the modifier run from 400 to 432.
		a(new org.andengine.c.a.l(0.5f, pY, pY + D()));
	}

	public abstract void checkCollected();

	/**
	 * Hides it at once and detaches it on the next update.
	 */
	public void collect() {
		b(false);
		GameContext.getInstance().engine.a(new Runnable() {
			@Override
			public void run() {
				N();
			}
		});
	}

	@Override
	protected void a(float pSecondsElapsed) {
		super.a(pSecondsElapsed);
		checkCollected();
	}
}
