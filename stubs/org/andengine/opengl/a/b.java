// Stands in for AndEngine's FontFactory: fonts from a TTF asset.
package org.andengine.opengl.a;

import android.content.res.AssetManager;
import android.graphics.Typeface;

public final class b {
	private static String assetBasePath = "";

	/** setAssetBasePath */
	public static void a(final String assetBasePath) {
		b.assetBasePath = assetBasePath;
	}

	/** createFromAsset; the meaning of the last argument is unknown, and it is not used. */
	public static a_2 a(final c fontManager, final org.andengine.opengl.c.a.a.a_2 texture, final AssetManager assets, final String assetPath, final float size, final int unknown) {
		// The font manager and texture arguments go unused, whereas AndEngine builds the font on
		// them.
		return new a_2(Typeface.createFromAsset(assets, assetBasePath + assetPath), size);
	}

	/** createFromAsset at the default size */
	public static a_2 a(final c fontManager, final org.andengine.opengl.c.a.a.a_2 texture, final AssetManager assets, final String assetPath) {
		return a(fontManager, texture, assets, assetPath, 32, 0);
	}
}
