/*
 * Star pickup tied to an ItemBlockSimple. On the first checkCollected call where player.a(this) is
 * true and the game is not over, it runs collect(), sets collected so that the pickup pays once,
 * adds 250 points and starts the player's star power.
 */
package com.renrorix.adventure.run.level;

import com.renrorix.adventure.run.physics.pickups.StarPickupSprite;

final class ItemBlockSimpleStarPickup extends StarPickupSprite
{

    ItemBlockSimpleStarPickup(final ItemBlockSimple block,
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
        // All three conditions are checked again on every call, so a pickup touched after game
        // over stays uncollected.
        if(!collected && block.levelScene.player.a(this) && !block.levelScene.player.gameOver)
        {           
            collect();
            
            collected = true;
            
            // The 250 points are added before startStarPower is called.
            block.levelScene.addScore(250); // show score    
            block.levelScene.player.startStarPower();
        }
    }

// -----------------------------------------------------------------------------   
    final ItemBlockSimple block;
    boolean collected = false;
}
