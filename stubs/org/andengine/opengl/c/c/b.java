// Stands in for AndEngine's TiledTextureRegion: an image split into columns x rows tiles (a plain region is 1 x 1).
package org.andengine.opengl.c.c;

public class b implements c {
	public final float width;
	public final float height;
	private final int columns;
	private final int rows;

	/**
	 * Keeps no current tile index, unlike AndEngine's TiledTextureRegion.
	 */
	public b(final float width, final float height, final int columns, final int rows) {
		this.width = width;
		this.height = height;
		this.columns = columns;
		this.rows = rows;
	}

	@Override
	public float b() {
		return width / columns;
	}

	@Override
	public float c() {
		return height / rows;
	}

	@Override
	public int getTileCount() {
		return columns * rows;
	}
}
