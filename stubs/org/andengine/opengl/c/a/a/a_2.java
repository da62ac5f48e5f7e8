// Stands in for AndEngine's BitmapTextureAtlas: its size, the regions added to it (for a build) and whether it is loaded.
package org.andengine.opengl.c.a.a;

import java.util.ArrayList;
import java.util.List;

public class a_2 {
	final int width;
	final int height;
	final List<org.andengine.opengl.c.c.b> regions = new ArrayList<>();
	private boolean loaded;

	public a_2(final org.andengine.opengl.c.e textureManager, final int width, final int height, final org.andengine.opengl.c.f textureOptions) {
		this.width = width;
		this.height = height;
	}

	/** load */
	public void f() {
		// Only sets the flag, while AndEngine's load hands the atlas to its texture manager.
		loaded = true;
	}

	/** unload */
	public void g() {
		loaded = false;
	}

	public boolean isLoaded() {
		return loaded;
	}
}
