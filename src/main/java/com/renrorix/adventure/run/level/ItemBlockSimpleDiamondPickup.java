/*
 * Diamond pickup tied to an ItemBlockSimple, reaching levelScene and its player through that
 * block. checkCollected collects it the first time player.a(this) is true while the game is
 * running: it calls collect(), sets the collected flag, plays the coin-appear sound when that
 * sound is loaded, then adds 350 points.
 */
package com.renrorix.adventure.run.level;

import com.renrorix.adventure.run.physics.pickups.DiamondPickupSprite;

final class ItemBlockSimpleDiamondPickup extends DiamondPickupSprite
{

    ItemBlockSimpleDiamondPickup(final ItemBlockSimple block,
                                 final float pX, final float pY, 
                                 final org.andengine.opengl.c.c.c pTextureRegion, 
                                 final org.andengine.opengl.d.e pVertexBufferObjectManager)
    {
        super(pX, pY, pTextureRegion, pVertexBufferObjectManager);

        this.block = block;
    }

// -----------------------------------------------------------------------------
// collected diamond?
//-----------------------------------------------------------------------------     
    @Override
    public final void checkCollected()
    {
        if(!collected && block.levelScene.player.a(this) && !block.levelScene.player.gameOver)
        {           
            collect();
            
            // Setting collected right after collect() makes every later call return at once, so
            // the sound and the 350 points happen once.
            collected = true;
         
            if (block.levelScene.resources.coinAppearSound != null)
            {
                block.levelScene.resources.coinAppearSound.e(); // Play "coin appear" sound
            }
            
            block.levelScene.addScore(350); // show score
        }
    }

// -----------------------------------------------------------------------------    
    final ItemBlockSimple block;
    boolean collected = false;
}
