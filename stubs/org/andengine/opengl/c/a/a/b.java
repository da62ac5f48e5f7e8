// Stands in for AndEngine's BitmapTextureAtlasTextureRegionFactory: regions sized from the PNG asset.
package org.andengine.opengl.c.a.a;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public final class b {
	private static String assetBasePath = "";

	/** setAssetBasePath */
	public static void a(final String assetBasePath) {
		b.assetBasePath = assetBasePath;
	}

	/** createFromAsset */
	public static org.andengine.opengl.c.c.b a(final a_2 atlas, final Context context, final String assetPath) {
		return a(atlas, context, assetPath, 1, 1);
	}

	/** createTiledFromAsset */
	public static org.andengine.opengl.c.c.b a(final a_2 atlas, final Context context, final String assetPath, final int columns, final int rows) {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		// Only the image bounds are decoded, so no pixels reach the atlas, whereas AndEngine adds
		// the image itself to it.
		options.inJustDecodeBounds = true;
		try (InputStream in = context.getAssets().open(assetBasePath + assetPath)) {
			BitmapFactory.decodeStream(in, null, options);
		} catch (final IOException e) {
			throw new IllegalArgumentException("Missing asset: " + assetBasePath + assetPath, e);
		}
		if (options.outWidth <= 0 || options.outHeight <= 0) {
			throw new IllegalArgumentException("Not an image: " + assetBasePath + assetPath);
		}
		final org.andengine.opengl.c.c.b region = new org.andengine.opengl.c.c.b(options.outWidth, options.outHeight, columns, rows);
		atlas.regions.add(region);
		return region;
	}
}
