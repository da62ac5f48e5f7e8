/*
 * Listener given to the l modifier that ItemBlock puts on its balloon. It carries the block and
 * the balloon, so the handler it creates can reach the scene and the player.
 */
package com.renrorix.adventure.run.level;

final class ItemBlockBalloonListener implements org.andengine.c.a.h.a_2
{
    ItemBlockBalloonListener(ItemBlock block, org.andengine.c.e.e balloon)
    {
        this.block = block;
        this.balloon = balloon;
    }

    @Override 
    public final void a(Object pCallbackValue){}
    
    /**
     * This two-argument callback attaches a new ItemBlockBalloonUpdateHandler to the balloon; the
     * one-argument callback does nothing.
     */
    @Override
    public final void a(org.andengine.g.g.g pEntity, Object pCallbackValue)
    {
// -----------------------------------------------------------------------------
// setup position update handler ...
//-----------------------------------------------------------------------------  
        balloon.a(new ItemBlockBalloonUpdateHandler(ItemBlockBalloonListener.this));           
    }
        
    final ItemBlock block;
    final org.andengine.c.e.e balloon;
}
