// Stands in for AndEngine's TMXTiledMap: a parsed TMX <map>.
package org.andengine.d.b;

import java.util.ArrayList;
import java.util.List;

/**
 * Has no tile layers, unlike AndEngine's TMXTiledMap.
 */
public class n {
	public int width;
	public int height;
	public int tileWidth;
	public int tileHeight;
	/** tile sets */
	public final List<m> e = new ArrayList<>();
	public final List<f> objectGroups = new ArrayList<>();
}
