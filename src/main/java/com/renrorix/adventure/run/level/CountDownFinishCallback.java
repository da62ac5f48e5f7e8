/*
 * Runs when the count-down's handler fires and starts a 1.0 modifier on each panel. When the
 * floor's modifier finishes, it restarts the level music, calls o() on the stored level scene,
 * sets countDownEnded on GameContext's current level scene and calls c(0) on the camera's o.
 */
package com.renrorix.adventure.run.level;

import com.renrorix.adventure.run.context.GameContext;

import org.andengine.c.a.l;

// slides the panels away, then resumes the previous scene
final class CountDownFinishCallback implements org.andengine.b.b.b.a_2
{
	final CountDownScene self;

	CountDownFinishCallback(CountDownScene countDownScene)
	{
		self = countDownScene;
	}

	@Override
	public final void a(org.andengine.b.b.b.b pTimerHandler)
	{
		// Each panel moves by its own height over 1 second: the ceiling upward, the floor
		// downward.
		self.ceilingPanel.a(new l(1.0F, self.ceilingPanel.A(), self.ceilingPanel.A() + self.ceilingPanel.D()));
		// Only the floor's modifier has a listener, so the resume steps run once, when the floor
		// finishes.
		self.floorPanel.a(new l(1.0F, self.floorPanel.A(), self.floorPanel.A() - self.floorPanel.D(), new org.andengine.c.a.h.a_2()
		{
			@Override
			public final void a(Object pItem)
			{
			}

			@Override
			public final void a(org.andengine.g.g.g pModifier, Object pItem)
			{
				// levelMusic may be null, and then only the previous scene is resumed.
				if (self.levelMusic != null)
				{
					self.levelMusic.l();
					self.levelMusic.e();
				}
				// The level does not unpause here. LevelScene's update handler sees countDownEnded
				// on its next frame, clears it and sets paused to false.
				self.levelScene.o();
				GameContext.getInstance().levelScene.countDownEnded = true;
				GameContext.getInstance().camera.o.c(0.0F);
			}
		}));
	}
}
