/*
 * Keeps the activity it was built for and the premium flag last passed to update(), which
 * overwrites the flag on every call.
 */
package com.renrorix.adventure.run;

/**
 * Helper the activity builds on every start; update(premium) hands it the remove_ads state.
 */
public class PlayHelper {
	final GameActivity activity;
	boolean premium;

	public PlayHelper(GameActivity activity) {
		this.activity = activity;
	}

	public void update(boolean premium) {
		this.premium = premium;
	}
}
