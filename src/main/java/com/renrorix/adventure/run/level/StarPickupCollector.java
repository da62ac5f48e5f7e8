/*
 * Star that ItemBlockSimple places on itemLayer. checkPickup acts once, when the player's a(this)
 * holds and the game is not over. It collects the star, adds 250 points and calls startStarPower
 * on the player.
 */
package com.renrorix.adventure.run.level;

import com.renrorix.adventure.run.physics.items.StarItem;

final class StarPickupCollector extends StarItem {
	final ItemBlockSimple block;

	StarPickupCollector(ItemBlockSimple context, float pX, final float pY, final org.andengine.opengl.c.c.c pTextureRegion, final org.andengine.opengl.d.e pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		block = context;
	}
	boolean collected = false;
	@Override
	public void checkPickup() {
		if (collected) return;
		if (block.levelScene.player.a(this)&&!block.levelScene.player.gameOver) {
			collect();
			// collected is set before scoring, so repeated checks during the same overlap award
			// nothing more.
			collected = true;
			block.levelScene.addScore(250);
			block.levelScene.player.startStarPower();
		}
	}

}
