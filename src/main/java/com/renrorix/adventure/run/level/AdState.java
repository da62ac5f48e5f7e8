/*
 * Builds the store overlay once, in its constructor. It holds a dimmed full-screen backdrop, a
 * coin counter read from the play_games preferences, one icon and buy button per SKU laid out in
 * rows of four, a video button and a back button. Each button sends its id to tapped(). Ids 0-7
 * start a billing purchase for SKUS[id], 8 starts an AdColony video when one is available, and 9
 * clears GameContext.storeScene and calls o() on the opener. refresh() rereads the coins and
 * passes videoAdAvailable to the video button, and it is also reached through storeScene from
 * outside.
 */
package com.renrorix.adventure.run.level;

import android.content.Context;
import android.content.SharedPreferences;

import com.renrorix.adventure.run.R;
import com.renrorix.adventure.run.context.GameContext;

/**
 * The store: a child scene of the pause or game-over overlay that opens it. It shows the coins, a buy button per
 * product (GameActivity.purchaseListener handles the result) and, while AdColony has one, the video button.
 * GameContext.storeScene points at it while it is open, so purchases and rewards can refresh it.
 */
public final class AdState extends org.andengine.c.c.e
{
	/**
	 * Array order fixes the ids: index i is both the icon tile shown and the SKU bought, so VIDEO
	 * and BACK start after the last index, 7.
	 */
	private static final String[] SKUS = { "flower", "mushroom", "star", "remove_ads", "unlock_world_2", "unlock_world_3",
			"unlock_world_4", "show_hidden_blocks" };
	private static final int VIDEO = 8, BACK = 9;

	private final GameContext game;
	private final org.andengine.c.c.e opener;
	private final SharedPreferences playGamesPrefs;
	private final org.andengine.c.f.b_2 coins;
	private final org.andengine.c.e.c video;

	/** Both callers pass false, null and false for the flags and the reference; the store needs none of them. */
	public AdState(org.andengine.b.a.a_2 camera, GameContext game, org.andengine.opengl.d.e vbo, org.andengine.c.c.e opener,
			org.andengine.b.a_2 engine, boolean flag, int world, Object extra, boolean flag2)
	{
		this.game = game;
		this.opener = opener;
		playGamesPrefs = game.activity.getSharedPreferences("play_games", Context.MODE_PRIVATE);
		aK = false;

		final org.andengine.c.a_2 holder = new org.andengine.c.a_2();
		holder.b(camera.m(), camera.n());
		final org.andengine.c.b.b backdrop = new org.andengine.c.b.b(0, 0, game.screenWidth, game.screenHeight, vbo);
		backdrop.a(org.andengine.g.a.c.a_2.b_3);
		backdrop.h(0.8f);
		holder.c(backdrop);

		// store icons: tiles 0-7 the products in SKUS order, 8 the coin
		final org.andengine.c.e.f coinIcon = new org.andengine.c.e.f(-60, 260, game.storeIconsRegion, vbo);
		coinIcon.aM = 8;
		holder.c(coinIcon);
		coins = new org.andengine.c.f.b_2(60, 260, game.largeFont, "", vbo);
		holder.c(coins);

		for (int i = 0; i < SKUS.length; i++)
		{
			// Icons are placed four per row, 260 apart, with rows 230 apart. Index 5 gives x =
			// -390 + 1 * 260 = -130 and y = 130 - 1 * 230 = -100.
			final org.andengine.c.e.f icon = new org.andengine.c.e.f(-390 + i % 4 * 260, 130 - i / 4 * 230, game.storeIconsRegion, vbo);
			icon.aM = i;
			holder.c(icon);
			// Each buy button sits 90 below its icon and carries the same id as the icon's SKU
			// index.
			holder.c(button(icon.z(), icon.A() - 90, game.buyButtonRegion, vbo, i));
		}
		video = button(-400, 260, game.plusCoinsButtonRegion, vbo, VIDEO);
		holder.c(video);
		holder.c(button(500, 260, game.buttonCancelRegion, vbo, BACK));

		aL = true;
		c(holder);
		game.storeScene = this;
		refresh();
	}

	private org.andengine.c.e.c button(float x, float y, org.andengine.opengl.c.c.c region, org.andengine.opengl.d.e vbo, final int id)
	{
		final org.andengine.c.e.c button = new org.andengine.c.e.c(x, y, region, vbo)
		{
			@Override
			public boolean a(org.andengine.e.b.a_2 event, float localX, float localY)
			{
				// The event goes to the superclass first. e() only plays the click sound, and the
				// action runs on f(). Every event is reported as handled by returning true.
				super.a(event, localX, localY);
				if (event.e())
				{
					if (game.clickSound != null)
						game.clickSound.e();
				}
				else if (event.f())
					tapped(id);
				return true;
			}
		};
		a(button);
		return button;
	}

	private void tapped(int id)
	{
		if (id == BACK)
		{
			// storeScene is cleared before the opener's o(), so a purchase or reward that arrives
			// after closing no longer refreshes this scene.
			game.storeScene = null;
			opener.o();
		}
		else if (id == VIDEO)
		{
			// the reward is credited by GameActivity's AdColony reward listener
			if (game.videoAdAvailable)
				com.jirbo.adcolony.f.b(game.activity.getString(R.string.adcolony_zone_id));
		}
		else if (game.activity.billingHelper != null)
			game.activity.billingHelper.launchPurchaseFlow(game.activity, SKUS[id], 10001, game.activity.purchaseListener);
	}

	/** Redraws the coins and the video button. */
	public void refresh()
	{
		// A missing preference shows 0 coins. The same key, coinsCollectedGP, is the one
		// LevelScene loads its coin count from.
		coins.a(String.valueOf(playGamesPrefs.getInt("coinsCollectedGP", 0)));
		video.b(game.videoAdAvailable);
	}
}
