/*
 * Diamond pickup that ItemBlock attaches when a "diamond" block is hit; it reaches the scene
 * through the stored block. checkCollected pays out at most once: when player.a(this) is true and
 * the game is not over, it calls collect(), sets collected, plays the coin-appear sound if that
 * sound is loaded, and adds 350 points.
 */
package com.renrorix.adventure.run.level;

import com.renrorix.adventure.run.physics.pickups.DiamondPickupSprite;

final class ItemBlockDiamondPickup extends DiamondPickupSprite
{
    ItemBlockDiamondPickup(final ItemBlock block,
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
        if(!collected && block.scene.player.a(this) && !block.scene.player.gameOver)
        {           
            collect();
            
            // collected turns every later call into a no-op, so the 350 points are added once even
            // while player.a(this) stays true.
            collected = true;
            
            if (block.scene.resources.coinAppearSound != null)
            {
                block.scene.resources.coinAppearSound.e(); // Play "coin appear" sound
            }

            block.scene.addScore(350); // show score
        }
    }

// -----------------------------------------------------------------------------    
    final ItemBlock block;
    boolean collected = false;
}
