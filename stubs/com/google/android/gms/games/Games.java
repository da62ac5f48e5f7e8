/**
 * Stand-in for Play services' Games: the API token, its scope, and the intents of the
 * achievements and leaderboards screens (plain Intents; the client never connects, so callers never start them).
 */
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

public final class Games {
	public static final Object API = new Object();
	public static final String SCOPE_GAMES = "https://www.googleapis.com/auth/games";

	public static final class Achievements {
		public static Intent getAchievementsIntent(GoogleApiClient client) {
			// The client goes unchecked; the public call throws unless it is connected.
			return new Intent("com.google.android.gms.games.VIEW_ACHIEVEMENTS");
		}
	}

	public static final class Leaderboards {
		public static Intent getAllLeaderboardsIntent(GoogleApiClient client) {
			return new Intent("com.google.android.gms.games.VIEW_LEADERBOARDS");
		}
	}
}
