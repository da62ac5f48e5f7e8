/*
 * Mushroom that ItemBlockSimple spawns only when powerLevel is 0. checkPickup acts once, when the
 * player's a(this) holds outside game over. It collects the mushroom, sets powerLevel to 1, calls
 * LevelScene.onPowerUp and adds 100 points.
 */
package com.renrorix.adventure.run.level;

import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.renrorix.adventure.run.physics.items.MushroomItem;

final class MushroomPickupCollector extends MushroomItem {
	final ItemBlockSimple block;

	MushroomPickupCollector(ItemBlockSimple context, float pX, final float pY, final org.andengine.opengl.c.c.b pTextureRegion, final org.andengine.opengl.d.e pVertexBufferObjectManager, final org.andengine.d.a.a.e psPhysicsWorld, FixtureDef fd) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager, psPhysicsWorld, fd);
		block = context;
	}
	boolean collected = false;
	@Override
	public void checkPickup() {
		if (collected) return;
		if (block.levelScene.player.a(this)&&!block.levelScene.player.gameOver) {
			collect();
			// collected guards later calls, so the reward is given only once even while the
			// overlap continues.
			collected = true;
			block.levelScene.player.setPowerLevel(1);
			LevelScene.onPowerUp();
			block.levelScene.addScore(100);
		}
	}

}
