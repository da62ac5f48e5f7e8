/*
 * The constructor alone sets everything up. It calls a(60L) and attaches a 0.4 s modifier running
 * from pY to pY + 100. That modifier's finish callback calls b(false) and then queues N() on the
 * engine in a Runnable, so callers need do nothing after construction.
 */
package com.renrorix.adventure.run.physics.pickups;

import com.renrorix.adventure.run.context.GameContext;

/**
 * Coin popping out of a coin block: it spins, rises 100 in 0.4 s and then removes itself.
 */
public class CoinSprite extends org.andengine.c.e.a_2 {

	public CoinSprite(float pX, float pY, org.andengine.opengl.c.c.c pTextureRegion, org.andengine.opengl.d.e pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		a(60L);
		// Example: created at pY = 458, the modifier runs from 458 to 558.
		a(new org.andengine.c.a.l(0.4f, pY, pY + 100, new org.andengine.c.a.h.a_2() {
			@Override
			public void a(Object pItem) {
			}

			@Override
			public void a(org.andengine.g.g.g pModifier, Object pItem) {
				b(false);
				GameContext.getInstance().engine.a(new Runnable() {
					@Override
					public void run() {
						N();
					}
				});
			}
		}));
	}
}
