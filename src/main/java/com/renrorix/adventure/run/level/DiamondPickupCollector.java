/*
 * Diamond that ItemBlockSimple spawns, scored once through checkPickup. While collected is false,
 * checkPickup calls collect() when the player's a(this) holds and the game is not over.
 */
package com.renrorix.adventure.run.level;

import com.renrorix.adventure.run.physics.items.DiamondItem;

final class DiamondPickupCollector extends DiamondItem {
	final ItemBlockSimple block;

	DiamondPickupCollector(ItemBlockSimple context, float pX, final float pY, final org.andengine.opengl.c.c.c pTextureRegion, final org.andengine.opengl.d.e pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		block = context;
	}
	boolean collected = false;
	@Override
	public void checkPickup() {
		if (collected) return;
		if (block.levelScene.player.a(this)&&!block.levelScene.player.gameOver) {
			collect();
			// Setting collected right after collect() keeps later checkPickup calls from scoring
			// again while the overlap lasts.
			collected = true;
			if(block.levelScene.resources.coinAppearSound!=null)
     		 block.levelScene.resources.coinAppearSound.e();
			// 350 points; the sound above is skipped when it is null.
			block.levelScene.addScore(350);
		}
	}

}
