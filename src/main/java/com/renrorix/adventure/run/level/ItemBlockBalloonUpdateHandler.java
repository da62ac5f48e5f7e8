package com.renrorix.adventure.run.level;

import org.andengine.c.a.l;

/**
 * Per-frame check attached only after the balloon's first move ends. It warps the player who
 * boards the balloon.
 */
final class ItemBlockBalloonUpdateHandler implements org.andengine.b.b.c
{
    @Override 
    public final void b_(){}
    
    //-----------------------------------------------------------------------------
    // balloon animation
    //-----------------------------------------------------------------------------   
        @Override
        public final void a_(float pSecondsElapsed)
        {
            // done makes the second rise and the warp happen at most once, however long contact
            // lasts.
            if(!done)
            {
                if(listener.balloon.a(listener.block.scene.player))
                {
                    if(listener.block.scene.player.A() > listener.balloon.A() - listener.balloon.D() / 2f &&
                            !listener.block.scene.player.gameOver)
                    {
                        // Set first, so the next frame cannot start another rise to 900 or another
                        // warpTo. The target is the scene's bonusEntryX, bonusLeftX and bonusRightX.
                        done = true;
                        
                        // let the balloon rise
                        listener.balloon.a(new l(2f, listener.balloon.A(), 900));
                        
                        // Warp player to the configured target
                        listener.block.scene.player.warpTo(listener.balloon, listener.block.scene.bonusEntryX, listener.block.scene.bonusLeftX, listener.block.scene.bonusRightX);
                    }
                }   
            }
        }
        
        ItemBlockBalloonUpdateHandler(ItemBlockBalloonListener listener)
        {
            this.listener = listener;
            done = false;
        }
        
        final ItemBlockBalloonListener listener;
        boolean done;
}
