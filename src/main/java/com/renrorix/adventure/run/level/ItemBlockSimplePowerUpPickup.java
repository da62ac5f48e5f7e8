/*
 * Extra-life pickup tied to an ItemBlockSimple, collected at most once. Besides player.a(this) and
 * a running game, it requires player.A() at least A() and player.z() within 10 of the span z() ±
 * B() / 2. It then steps powerLevel up, refreshes the player's animation, calls
 * LevelScene.onPowerUp and adds 100 points.
 */
package com.renrorix.adventure.run.level;

import com.renrorix.adventure.run.physics.pickups.ExtraLifeSprite;

final class ItemBlockSimplePowerUpPickup extends ExtraLifeSprite
{
    ItemBlockSimplePowerUpPickup(final ItemBlockSimple block,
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
        if(!collected && block.levelScene.player.a(this) && !block.levelScene.player.gameOver)
        { 
            // With z() = 200 and B() = 40 the span is 180 to 220, so player.z() must be strictly
            // between 170 and 230. If the check fails, the pickup stays uncollected for the next
            // call.
            if(block.levelScene.player.A() >= A() && block.levelScene.player.z() + 10 > z() - B() / 2f && block.levelScene.player.z() - 10 < z() + B() / 2f)
            {
                collect();
                
                collected = true;
                
                // Level 0 goes to 1, and any positive level goes to 2.
                if(block.levelScene.player.powerLevel == 0) // switch to powerup animation
                {
                    block.levelScene.player.setPowerLevel(1);
                }
                else if (block.levelScene.player.powerLevel > 0)
                {
                    block.levelScene.player.setPowerLevel(2);
                }
                
                block.levelScene.player.updateAnimation();
                LevelScene.onPowerUp();
                block.levelScene.addScore(100); // show score
            }
        }
    }
    
//-----------------------------------------------------------------------------
    
    final ItemBlockSimple block;
    boolean collected = false;
}
