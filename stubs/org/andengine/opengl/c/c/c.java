// Stands in for AndEngine's ITextureRegion: the size of one tile and the number of tiles.
package org.andengine.opengl.c.c;

public interface c {
	/** width (of one tile) */
	float b();

	/** height (of one tile) */
	float c();

	/**
	 * In AndEngine this belongs to ITiledTextureRegion, not ITextureRegion.
	 */
	int getTileCount();
}
