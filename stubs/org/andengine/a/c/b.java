// Stands in for AndEngine's SoundFactory: checks that the asset exists and makes a state-only Sound.
package org.andengine.a.c;

import android.content.Context;

import java.io.IOException;

public final class b {
	private static String assetBasePath = "";

	/** setAssetBasePath */
	public static void a(final String assetBasePath) {
		b.assetBasePath = assetBasePath;
	}

	/** createSoundFromAsset: IOException when the asset is missing. */
	public static a_2 a(final c soundManager, final Context context, final String assetPath) throws IOException {
		// The manager goes unused; the public factory registers the new sound with it.
		context.getAssets().open(assetBasePath + assetPath).close();
		return new a_2();
	}
}
