package com.renrorix.adventure.run.level;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.renrorix.adventure.run.physics.Player;
import com.renrorix.adventure.run.physics.GroundBodySprite;

/**
 * A platform that stays in place until the player lands on it from above, then drops.
 */
final class FallingPlatform extends GroundBodySprite
{
    FallingPlatform(LevelScene scene,
                    float pX, float pY, 
                    org.andengine.opengl.c.c.c pTextureRegion, 
                    org.andengine.opengl.d.e pVertexBufferObjectManager, 
                    org.andengine.d.a.a.e pPhysicsWorld, 
                    BodyDef.BodyType pBodyType, 
                    FixtureDef pFixtureDef, 
                    org.andengine.b.a.a_2 camera, 
                    Player player, int depth)
    {
        super(pX, pY, pTextureRegion, pVertexBufferObjectManager, pPhysicsWorld, pBodyType, 
            pFixtureDef, camera, 2, player, 0f, depth);
        
        this.scene = scene;
    }

    /**
     * A landing starts a 0.05 second timer, and FallingPlatformReleaser then makes the body
     * dynamic. The landing test gives 5 units of slack. Example: player D() 40, platform D() 20
     * and player A() 100 give 100 - 20 + 10 + 5 = 95, so the platform's A() must be below 95.
     */
    @Override
    public final void checkPlayerContact()
    {
        float playerHalfHeight = scene.player.D() / 2f;
        float platformHalfHeight = D() / 2f;
        
        // If the player collides with this platform
        if (scene.player.a(this) && 
            // and the feet of the player is positioned above the platform it self
            scene.player.A() - playerHalfHeight + platformHalfHeight + 5f > A() && 
            // and the vertical velocity of the player is not positive
            scene.player.body.getLinearVelocity().y <= 0f && 
            // and the game is not over
            !scene.player.gameOver)
        {
            // Release the platform after a short delay
            a(new org.andengine.b.b.b.b(0.05f, new FallingPlatformReleaser(FallingPlatform.this)));
        }
    }
    
    final LevelScene scene;
}
