/*
 * Extra-life pickup that ItemBlock's "mush" branch spawns when the player's powerLevel is above 0,
 * collected at most once. Besides player.a(this) and a running game, it needs player.A() at least
 * A() and player.z() within 10 of the span z() ± B() / 2. It then raises powerLevel, refreshes the
 * animation, calls LevelScene.onPowerUp and adds 100 points.
 */
package com.renrorix.adventure.run.level;

import com.renrorix.adventure.run.physics.pickups.ExtraLifeSprite;

final class ItemBlockPowerUpPickup extends ExtraLifeSprite 
{
    ItemBlockPowerUpPickup(final ItemBlock block,
                           final float pX, final float pY, 
                           final org.andengine.opengl.c.c.c pTextureRegion, 
                           final org.andengine.opengl.d.e pVertexBufferObjectManager)
    {
        super(pX, pY, pTextureRegion, pVertexBufferObjectManager);

        this.block = block;
    }

// -----------------------------------------------------------------------------
// collected extra live? Slightly different.
//-----------------------------------------------------------------------------    
    @Override
    public final void checkCollected()
    {
        if(!collected && block.scene.player.a(this) && !block.scene.player.gameOver)
        { 
            // With z() = 100 and B() = 32 the span is 84 to 116, so player.z() must lie strictly
            // between 74 and 126. A failed check leaves the pickup in place for the next call.
            if(block.scene.player.A() >= A() && block.scene.player.z() + 10 > z() - B() / 2f && block.scene.player.z() - 10 < z() + B() / 2f)
            {
                collect();
                
                collected = true;
                
                // Level 0 becomes 1, and any positive level becomes 2.
                if(block.scene.player.powerLevel == 0) // switch to powerup animation
                {
                    block.scene.player.setPowerLevel(1);
                }
                else if (block.scene.player.powerLevel > 0)
                {
                    block.scene.player.setPowerLevel(2);
                }
                
                block.scene.player.updateAnimation();
                LevelScene.onPowerUp();
                block.scene.addScore(100); // show score
            }
        }
    }
    
//-----------------------------------------------------------------------------   
    final ItemBlock block;
    boolean collected = false;
}
