/*
 * Timer callback scheduled 0.1 seconds after a paying coin hit on an ItemBlock; it plays the
 * scene's coin sound when that sound is loaded.
 */
package com.renrorix.adventure.run.level;

final class ItemBlockCoinBumpCallback implements org.andengine.b.b.b.a_2
{
    ItemBlockCoinBumpCallback(ItemBlock block)
    {
        this.block = block;
    }

    @Override
    public final void a(org.andengine.b.b.b.b pTimerHandler)
    {
        if (block.scene.resources.coinSound != null) // Play coin sound
        {
            block.scene.resources.coinSound.e();
        }
    }
    
    final ItemBlock block;
}
