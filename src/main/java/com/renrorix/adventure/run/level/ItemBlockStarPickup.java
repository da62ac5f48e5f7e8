/*
 * Star pickup that ItemBlock's "star" branch puts into scene.itemLayer at the block's z() + 1 and
 * A() + 11. Its checkCollected pays out once: it needs player.a(this) and a running game, then
 * calls collect(), sets collected, adds 250 points and starts star power.
 */
package com.renrorix.adventure.run.level;

import com.renrorix.adventure.run.physics.pickups.StarPickupSprite;

final class ItemBlockStarPickup extends StarPickupSprite
{

    ItemBlockStarPickup(final ItemBlock block,
                        final float pX, final float pY, 
                        final org.andengine.opengl.c.c.c pTextureRegion, 
                        final org.andengine.opengl.d.e pVertexBufferObjectManager)
    {
        super(pX, pY, pTextureRegion, pVertexBufferObjectManager);

        this.block = block;
    }

// -----------------------------------------------------------------------------
// collected star?
//-----------------------------------------------------------------------------       
    @Override
    public final void checkCollected()
    {
        if(!collected && block.scene.player.a(this) && !block.scene.player.gameOver)
        {            	
            collect();
            
            // Without this flag, every later call with player.a(this) true would add another 250
            // points and start star power again.
            collected = true;

            // The 250 points are added before startStarPower is called.
            block.scene.addScore(250);
            
            block.scene.player.startStarPower();
        }
    }

// -----------------------------------------------------------------------------	
    final ItemBlock block;
    boolean collected = false;
}
