/*
 * Holds the block and balloon that BalloonUpdateHandler reads. The first a() callback does
 * nothing. Each call of the second a() attaches one new BalloonUpdateHandler to the balloon.
 */
package com.renrorix.adventure.run.level;

final class BalloonMoveListener implements org.andengine.c.a.h.a_2 {
	final ItemBlockSimple block;
	final org.andengine.c.e.e balloon;
	BalloonMoveListener(ItemBlockSimple context, final org.andengine.c.e.e balloon) {
		this.balloon = balloon;
		block=context;
	}
	@Override
	public void a(Object pPathModifier) {
	}

	@Override
	public void a(org.andengine.g.g.g pShape, Object pUserData) {
		// Watch for the player reaching the balloon
		balloon.a(new BalloonUpdateHandler(this));
	}

}
