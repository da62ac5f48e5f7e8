// Stands in for AndEngine's TMXLayer: one tile <layer>, its global tile ids row by row, top row first.
package org.andengine.d.b;

public class l {
	public String name;
	public int width;
	public int height;
	public int[] gids;

	public int getGid(final int col, final int row) {
		return gids[row * width + col];
	}
}
