/*
 * Per-update check that sends the player to the scene's bonus coordinates once the player meets
 * the balloon. While done is false, a_ needs balloon.a(player) to be true, player.A() to be
 * greater than balloon.A() minus half of balloon.D(), and a running game. It then sets done, gives
 * the balloon an l modifier from balloon.A() to 900 over 2 seconds, and calls warpTo with
 * bonusEntryX, bonusLeftX and bonusRightX.
 */
package com.renrorix.adventure.run.level;

import org.andengine.c.a.l;

final class ItemBlockSimpleBalloonUpdateHandler implements org.andengine.b.b.c
{
    @Override 
    public final void b_(){}
    
//-----------------------------------------------------------------------------
// balloon animation
//-----------------------------------------------------------------------------   
    @Override
    public final void a_(float pSecondsElapsed)
    {
        if(!done)
        {
            if(listener.balloon.a(listener.block.levelScene.player))
            {
                if(listener.block.levelScene.player.A() > listener.balloon.A() - listener.balloon.D() / 2f &&
                        !listener.block.levelScene.player.gameOver)
                {
                    // done is set before the modifier and the warp, so every later update skips
                    // the whole check. For example, with balloon.A() = 500 and D() = 64,
                    // player.A() must exceed 468.
                    done = true;
                    
                    // let the balloon rise
                    listener.balloon.a(new l(2f, listener.balloon.A(), 900));
                    
                    // Warp player to the configured target
                    listener.block.levelScene.player.warpTo(listener.balloon, listener.block.levelScene.bonusEntryX, listener.block.levelScene.bonusLeftX, listener.block.levelScene.bonusRightX);
                }
            }   
        }
    }
    
    ItemBlockSimpleBalloonUpdateHandler(ItemBlockSimpleBalloonListener listener)
    {
        this.listener = listener;
        done = false;
    }
    
    final ItemBlockSimpleBalloonListener listener;
    boolean done;
}
