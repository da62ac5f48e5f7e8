/*
 * Timer callback fired three seconds after a coin-block hit; clearing coinAllowed makes the next
 * hit pay the closing coin.
 */
package com.renrorix.adventure.run.level;

// coin callback
final class ItemBlockCoinTimeout implements org.andengine.b.b.b.a_2
{

	ItemBlockCoinTimeout(ItemBlock block)
	{
		this.block = block;
	}

	@Override
	public final void a(org.andengine.b.b.b.b pTimerHandler)
	{
		block.coinAllowed = false;
	}
    
    final ItemBlock block;
}
