/*
 * Timer callback that ItemBlock schedules 0.1 seconds after the closing coin of a coin block. It
 * plays the coin sound only when that resource is loaded, since it may be null.
 */
package com.renrorix.adventure.run.level;

// -----------------------------------------------------------------------------
// Coin sound callback
// -----------------------------------------------------------------------------
final class ItemBlockCoinSpawnCallback implements org.andengine.b.b.b.a_2
{
    ItemBlockCoinSpawnCallback(ItemBlock block)
    {
        this.block = block;
    }

    @Override
    public final void a(org.andengine.b.b.b.b pTimerHandler)
    {
        if (block.scene.resources.coinSound != null)
        {
            block.scene.resources.coinSound.e(); // Play coin sound
        }
    }
    
    final ItemBlock block;
}
