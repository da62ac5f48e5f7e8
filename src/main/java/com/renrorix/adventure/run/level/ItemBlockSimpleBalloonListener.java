/*
 * Listener that pairs an ItemBlockSimple with its balloon sprite, so the update handler it creates
 * can reach levelScene and its player through the block.
 */
package com.renrorix.adventure.run.level;

final class ItemBlockSimpleBalloonListener implements org.andengine.c.a.h.a_2
{
    ItemBlockSimpleBalloonListener(ItemBlockSimple block, org.andengine.c.e.e balloon)
    {
        this.block = block;
        this.balloon = balloon;
    }

    @Override 
    public final void a(Object pCallbackValue){}
    
    /**
     * Each call of this two-argument callback attaches a fresh ItemBlockSimpleBalloonUpdateHandler
     * with its own done flag; the one-argument variant is empty.
     */
    @Override
    public final void a(org.andengine.g.g.g pEntity, Object pCallbackValue)
    {
// -----------------------------------------------------------------------------
// setup position update handler ...
//-----------------------------------------------------------------------------  
        balloon.a(new ItemBlockSimpleBalloonUpdateHandler(ItemBlockSimpleBalloonListener.this));           
    }

// -----------------------------------------------------------------------------
    final ItemBlockSimple block;
    final org.andengine.c.e.e balloon;
}
