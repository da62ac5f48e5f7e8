package com.renrorix.adventure.run.level;

import com.renrorix.adventure.run.R;
import com.renrorix.adventure.run.context.GameContext;

import org.andengine.c.f.b_2;

/**
 * Overlay scene with a dimmed background, two panels and the count text. CountDownFinishCallback slides
 * the panels away.
 */
public final class CountDownScene extends org.andengine.c.c.e
{
	// base values
	private int remaining = 3;
	
	// cosmetics
	b_2 countText;

	// for transitions
	org.andengine.c.c.e levelScene;
	org.andengine.c.b.b ceilingPanel;
	org.andengine.c.b.b floorPanel;
	org.andengine.a.b.a_2 levelMusic;
	
	public CountDownScene(GameContext g, org.andengine.opengl.d.e manager)
	{	
		// set up basic stuff for the scene
		
		// make sure the normal touch system works
		aK = false;

		org.andengine.c.b.b background = new org.andengine.c.b.b(600F,
		350F, 1200F, 800F, manager);
		background.a(org.andengine.g.a.c.a_2.a); 
		background.h(.3f);
		c(background);
		
		float heightPanels = 200f;

		// Both panels are 200 high. The ceiling at y 604 and the floor at y 100 are 504 apart.
		ceilingPanel = new org.andengine.c.b.b(600F, 604F, 1200F, heightPanels, manager);
		ceilingPanel.a(org.andengine.g.a.c.a_2.b_3);
		floorPanel = new org.andengine.c.b.b(600F, 100F, 1200F, heightPanels, manager);
		floorPanel.a(org.andengine.g.a.c.a_2.b_3);
		
		this.c(ceilingPanel);
		this.c(floorPanel);

		// heads-up display
		countText = new b_2(600F, 352F,
		g.largeFont, g.activity.getString(R.string.count_down_scene_text) + " 99999999", 
		new org.andengine.c.f.c(org.andengine.g.a.a.a_2.CENTER),
		manager);
		this.c(countText);
	}

	/** Shows the count, 3, 2, 1, a second each, then CountDownFinishCallback slides the panels away; each Resume counts from 3. */
	void countDown()
	{
		countText.a(GameContext.getInstance().activity.getString(R.string.count_down_scene_text) + " " + remaining);
		a(new org.andengine.b.b.b.b(1F, new org.andengine.b.b.b.a_2()
		{
			@Override
			public final void a(org.andengine.b.b.b.b pTimerHandler)
			{
				if (--remaining > 0)
					countDown();
				else
				{
					Q(); // the count's spent timers
					remaining = 3;
					new CountDownFinishCallback(CountDownScene.this).a(pTimerHandler);
				}
			}
		}));
	}
}
