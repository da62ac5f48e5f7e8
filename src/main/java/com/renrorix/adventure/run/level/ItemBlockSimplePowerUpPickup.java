package com.renrorix.adventure.run.level;

import com.renrorix.adventure.run.physics.pickups.ExtraLifeSprite;

/**
 * Extra-life style pickup tied to an ItemBlockSimple. It raises power by one step, up to 2.
 */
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
        if(!collected && block.scene.player.a(this) && !block.scene.player.gameOver)
        { 
            // Besides contact, the player's A() must be at least this one's, and the player's z()
            // must lie within half of B() plus 10. Example: z() 200 and B() 32 accept 174 to 226,
            // ends excluded.
            if(block.scene.player.A() >= A() && block.scene.player.z() + 10 > z() - B() / 2f && block.scene.player.z() - 10 < z() + B() / 2f)
            {
                collect();
                
                collected = true;
                
                // 0 becomes 1 and any positive level becomes 2. A negative level is left
                // unchanged, but the animation and score still happen.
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
    
    final ItemBlockSimple block;
    boolean collected = false;
}
