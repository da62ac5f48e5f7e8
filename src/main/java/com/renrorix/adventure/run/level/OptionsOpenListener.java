/*
 * Timer callback that calls e() on resources.optionsScene when it fires, and does nothing when
 * that field is null.
 */
package com.renrorix.adventure.run.level;

final class OptionsOpenListener implements org.andengine.b.b.b.a_2 {
	final ItemBlockSimple block;

	OptionsOpenListener(ItemBlockSimple context) {
		block=context;
	}
	@Override
	public void a(org.andengine.b.b.b.b pTimerHandler) {
		if(block.levelScene.resources.optionsScene!=null)
			block.levelScene.resources.optionsScene.e();
	}

}
