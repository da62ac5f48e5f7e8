/*
 * checkCollision turns a qualifying hit from the player into a reward. It returns early when
 * a(camera) holds or blockHitAllowed is off, then tests the hit and dispatches on the first item's
 * a. "coin" counts a coin, plays blockSound, schedules initial() again and spawns a CoinPopup
 * worth 50. "star", "diamond", "mush" and "baloon" spawn the collector classes or a balloon, and
 * any other name only plays blockSound. The spawned collectors keep this block so they can reach
 * levelScene.
 */
package com.renrorix.adventure.run.level;

import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.renrorix.adventure.run.physics.PhysicsSprite;
import com.renrorix.adventure.run.physics.items.CoinPopup;
import com.renrorix.adventure.run.physics.items.MushroomItem;

import org.andengine.c.a.l;
import org.andengine.c.a.o;
import org.andengine.c.a.p;

/**
 * Hands out one item, chosen by the first name in group's list. It fires at most once, and only
 * while blockHitAllowed holds.
 */
final class ItemBlockSimple extends PhysicsSprite {
	/**
	 * Set together with clearing blockHitAllowed, before the item switch, so a block whose list is
	 * empty is also spent.
	 */
	private boolean triggered = false;
	final LevelScene levelScene;

	ItemBlockSimple(LevelScene context, float pX, float pY,
			final org.andengine.opengl.c.c.c pTextureRegion, org.andengine.opengl.d.e pVertexBufferObjectManager, final org.andengine.d.a.a.e pPhysicsWorld, FixtureDef fDef, final org.andengine.d.b.d pPlatform) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager, pPhysicsWorld, fDef);
		this.levelScene = context;
		group=pPlatform;
	}
	/**
	 * Supplies the item list through e. Only the first entry is ever read.
	 */
	final org.andengine.d.b.d group;
	@Override
	public void checkCollision() {
		if (a(levelScene.camera)) return;
		// Triggering clears blockHitAllowed, so one opening sets off at most one block.
		if (!levelScene.blockHitAllowed) return;
		// All must hold: not yet triggered, overlapping, velocity y of zero or more, the player's
		// A() below this block's A(), and a z() gap under half of B(). For example, with B() at 40
		// the gap must be under 20.
		if (!triggered && levelScene.player.a(this) && levelScene.player.body.getLinearVelocity().y>=0&&levelScene.player.A()<A()&&Math.abs(levelScene.player.z()-z())<B()/2) {
			// Checked after the hit test, so during game over the block stays untriggered and
			// blockHitAllowed is not touched.
			if (levelScene.player.gameOver) return;
			triggered = true;
			levelScene.blockHitAllowed = false; // One block after another
			final org.andengine.d.b.i<org.andengine.d.b.g> items = group.e;
			// An empty list still leaves the block triggered and still reaches initial() at the
			// end, with no sound and no item.
			if (items.size() != 0) {
			switch (items.get(0).a) {
			case "coin":

				levelScene.coins++;

				// Update the coin display
				levelScene.updateCoins();

				if (levelScene.resources.blockSound != null) {
					levelScene.resources.blockSound.e();
				}
				// The timer's callback runs initial() again 0.1 later, after the call at the end
				// of this method has already run once.
				org.andengine.b.b.b.b blockAnimation = new org.andengine.b.b.b.b(0.1f, new org.andengine.b.b.b.a_2() {


					@Override
					public void a(org.andengine.b.b.b.b pTimerHandler) {
						initial();

					}

				});
				a(blockAnimation);
				// y is A() plus half of D(), plus 20, plus half of coinTexture.c(). Worked
				// example: with A() 300, D() 40 and c() 32, y is 300 + 20 + 20 + 16 = 356.
				CoinPopup coin = new CoinPopup(z(), A() + D() / 2.0F + 20.0F
						+ levelScene.resources.coinTexture.c() / 2.0F, levelScene.resources.coinTexture, levelScene.vertexBufferObjectManager);

				levelScene.addEntity(coin);
				levelScene.addScore(50);
				break;
			// Every non-coin name plays blockSound first. A name not matched below gets only that
			// sound.
			default:
				if (levelScene.resources.blockSound != null) {
					levelScene.resources.blockSound.e();
				}
				switch (items.get(0).a) {
				case "star":
					if (levelScene.resources.coinAppearSound != null) {
						levelScene.resources.coinAppearSound.e();
					}
					org.andengine.d.a.a.d.a(0.0F, 1.0F, 0.0F, false, (short) 4, (short) 129);
					// The star is placed 1 past this block's z() and 11 past its A(), and goes on
					// itemLayer rather than through addEntity.
					final StarPickupCollector starWrapper = new StarPickupCollector(this, this.z() + 1.0F, this.A() + 11.0F, levelScene.resources.starTexture, levelScene.vertexBufferObjectManager);
					levelScene.itemLayer.c(starWrapper);
					break;
				case "diamond":
					if (levelScene.resources.coinAppearSound != null) {
						levelScene.resources.coinAppearSound.e();
					}
					org.andengine.d.a.a.d.a(0.0F, 0.6F, 0.0F, false, (short) 4, (short) 129);
					// The diamond's y uses the same offset as the coin popup: A() plus half of D()
					// plus 20.
					final DiamondPickupCollector diamondRenderer = new DiamondPickupCollector(this, this.z() + 1.0F, this.A() + this.D() / 2.0F + 20.0F, levelScene.resources.diamondTexture, levelScene.vertexBufferObjectManager);
					levelScene.addEntity(diamondRenderer);
					break;
				case "mush":
					if(levelScene.resources.mushroomSound!=null)
					levelScene.resources.mushroomSound.e();
					// At powerLevel 0 this spawns a MushroomPickupCollector, which sets level 1
					// when collected. Any other level spawns ItemBlockSimplePowerUpPickup on
					// itemLayer instead.
					if (levelScene.player.powerLevel == 0) {
						final MushroomItem mushroom = new MushroomPickupCollector(this, this.z(), this.A() + 10.0F, levelScene.resources.mushroomTexture, levelScene.vertexBufferObjectManager, levelScene.physicsWorld, org.andengine.d.a.a.d.a(0.0F, 0.0F, 0.0F, false, (short) 4, (short) 129));
						mushroom.b(0);

						levelScene.addEntity(mushroom);
					} else {
						final ItemBlockSimplePowerUpPickup powerUp = new ItemBlockSimplePowerUpPickup(this, this.z(), this.A() + 11.0F, levelScene.resources.powerUpTexture, levelScene.vertexBufferObjectManager);
						levelScene.itemLayer.c(powerUp);
					}
					break;
				case "baloon":

					float startX = z();
					// The balloon starts at a fixed y of 800, lined up with this block's z().
					float startY = 800.0F;
					org.andengine.c.e.e balloon = new org.andengine.c.e.e(startX, startY, levelScene.resources.balloonTexture, levelScene.vertexBufferObjectManager);
					balloon.J();
					// Float the balloon up to just above the block while it wobbles
					if(levelScene.resources.balloonSound!=null)
					levelScene.resources.balloonSound.e();
					float fromY = balloon.A();
					// The target is 160 past this block's A(). Worked example: with A() at 300,
					// toY is 460. ItemBlockSimpleBalloonListener is handed to the l modifier
					// together with the balloon.
					float toY = A() + 160.0F;
					l segmentUp = new l(2.0F, fromY, toY, new ItemBlockSimpleBalloonListener(this, balloon));
					balloon.a(segmentUp);

					o waypoint1 = new o(1.0F, 0.95F, 1.05F);
					o waypoint2 = new o(1.0F, 1.05F, 0.95F);
					p sequence = new p(new org.andengine.c.a.h[]{waypoint1, waypoint2});
					org.andengine.c.a.i floatLoop = new org.andengine.c.a.i(sequence);

					balloon.a(floatLoop);

					levelScene.addEntity(balloon);
					
					break;
				}
				break;
			}
			}

			// Runs for every triggered hit, including the coin case and an empty item list.
			initial();
		}
	}

}
