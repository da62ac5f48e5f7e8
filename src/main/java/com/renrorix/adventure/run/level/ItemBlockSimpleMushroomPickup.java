/*
 * Mushroom pickup with a physics body, built from a world and a fixture definition and tied to an
 * ItemBlockSimple. The first checkCollected call that finds player.a(this) true during a running
 * game collects it, sets powerLevel to 1, calls the static LevelScene.onPowerUp and adds 100
 * points; the collected flag stops any repeat.
 */
package com.renrorix.adventure.run.level;

import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.renrorix.adventure.run.physics.pickups.MushroomPickupSprite;

final class ItemBlockSimpleMushroomPickup extends MushroomPickupSprite
{
    ItemBlockSimpleMushroomPickup(final ItemBlockSimple block,
                                  final float pX, final float pY, 
                                  final org.andengine.opengl.c.c.b pTextureRegion, 
                                  final org.andengine.opengl.d.e pVertexBufferObjectManager, 
                                  final org.andengine.d.a.a.e pPhysicsWorld, 
                                  final FixtureDef pFixtureDef)
    {
        super(pX, pY, pTextureRegion, pVertexBufferObjectManager, pPhysicsWorld, pFixtureDef);

        this.block = block;
    }
    
// -----------------------------------------------------------------------------
// collected mushroom?
//-----------------------------------------------------------------------------     
    @Override
    public final void checkCollected()
    {
        if(!collected && block.levelScene.player.a(this) && !block.levelScene.player.gameOver)
        { 
            collect();
            
            collected = true;
            
            // The level becomes exactly 1 whatever it was (for example, 2 becomes 1), and no
            // updateAnimation call follows.
            block.levelScene.player.setPowerLevel(1); // Switch to powerup animation
            LevelScene.onPowerUp();
            block.levelScene.addScore(100); // show score
        }
    }

// -----------------------------------------------------------------------------    
    final ItemBlockSimple block;
    boolean collected = false;
}
