/*
 * Timer callback for an ItemBlockSimple that plays levelScene's coin sound when fired, skipping it
 * when that sound resource is null.
 */
package com.renrorix.adventure.run.level;

final class ItemBlockSimpleSoundCallback implements org.andengine.b.b.b.a_2
{
    ItemBlockSimpleSoundCallback(ItemBlockSimple block)
    {
        this.block = block;
    }

    @Override
    public final void a(org.andengine.b.b.b.b pTimerHandler)
    {
        if (block.levelScene.resources.coinSound != null) 
        {
            block.levelScene.resources.coinSound.e(); // Play coin sound
        }
    }
    
    final ItemBlockSimple block;
}
