/*
 * Pickup that raises the player's powerLevel once. checkPickup returns early in any of four cases:
 * it was already collected, there is no overlap or the game is over, the player's A() is below
 * this item's A(), or the z() gap is too wide. On success it collects, steps powerLevel up, blinks
 * the player, calls LevelScene.onPowerUp and adds 100 points.
 */
package com.renrorix.adventure.run.level;

import com.renrorix.adventure.run.physics.items.ExtraLifeItem;

final class ExtraLifeCollector extends ExtraLifeItem {
	final ItemBlockSimple block;

	ExtraLifeCollector(ItemBlockSimple context, float pX, final float pY, final org.andengine.opengl.c.c.c pTextureRegion, final org.andengine.opengl.d.e pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		block = context;
	}
	boolean collected = false;
	@Override
	public void checkPickup() {
		  if (collected) {
		        return;
		    }
		    if (!block.levelScene.player.a(this) ||  block.levelScene.player.gameOver) {
		        return;
		    }
		    if (block.levelScene.player.A() < A()) {
		        return;
		    }
		    // Worked example: with this item's z() at 100 and B() at 20, the check returns when
		    // the player's z() is 80 or less or 120 or more, so only values strictly between 80
		    // and 120 pass.
		    if ( block.levelScene.player.z() + 10.0F <= z() - B() / 2.0F ||  block.levelScene.player.z() - 10.0F >= z() + B() / 2.0F) {
		        return;
		    }
		    collect();
		    collected = true;
		    // 0 becomes 1 and any positive level becomes 2. A negative powerLevel is left
		    // unchanged, though the blink, onPowerUp and score still happen.
		    if (block.levelScene.player.powerLevel == 0) {
		        block.levelScene.player.setPowerLevel(1);
		    } else if ( block.levelScene.player.powerLevel > 0) {
		        block.levelScene.player.setPowerLevel(2);
		    }

		    block.levelScene.player.playBlink();
		    LevelScene.onPowerUp();
		    block.levelScene.addScore(100);
	}

}
