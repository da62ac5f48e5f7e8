/*
 * Handles the share button by building an ACTION_SEND intent of type text/plain whose text is the
 * Play Store details link made from the activity's own package name. It then starts that intent
 * through a chooser titled "Share".
 */
package com.renrorix.adventure.run;

import android.content.Intent;
import android.view.View;

/**
 * Click of the share button: offers the game's store link to the apps that can send text.
 */
final class ShareClickListener implements View.OnClickListener {
	final GameActivity activity;

	ShareClickListener(GameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		final Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("text/plain");
		share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
		// Wrapping the intent in createChooser makes the user pick the sending app on every share,
		// rather than a default app taking it silently.
		activity.startActivity(Intent.createChooser(share, "Share"));
	}
}
