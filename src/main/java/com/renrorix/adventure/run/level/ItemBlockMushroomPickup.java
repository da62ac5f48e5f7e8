/*
 * Mushroom pickup with its own physics body, spawned by ItemBlock's "mush" branch only for a
 * player at powerLevel 0. On the first checkCollected call where player.a(this) is true and the
 * game is running, it calls collect(), marks itself collected, sets powerLevel to 1, calls
 * LevelScene.onPowerUp and adds 100 points.
 */
package com.renrorix.adventure.run.level;

import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.renrorix.adventure.run.physics.pickups.MushroomPickupSprite;

final class ItemBlockMushroomPickup extends MushroomPickupSprite
{
    ItemBlockMushroomPickup(final ItemBlock block,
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
        if(!collected && block.scene.player.a(this) && !block.scene.player.gameOver)
        { 
            collect();
            
            collected = true;
            
            // powerLevel becomes exactly 1, whatever its value at pickup time. Unlike the
            // extra-life pickup, no updateAnimation call follows.
            block.scene.player.setPowerLevel(1); // Switch to powerup animation
            LevelScene.onPowerUp();
            block.scene.addScore(100); // show score
        }
    }

// -----------------------------------------------------------------------------    
    final ItemBlock block;
    boolean collected = false;
}
