// Stands in for AndEngine's BuildableBitmapTextureAtlas: build fails when the regions added since the last build cannot fit in it.
package org.andengine.opengl.c.a.a;

public class c extends a_2 {
	public c(final org.andengine.opengl.c.e textureManager, final int width, final int height, final org.andengine.opengl.c.f textureOptions) {
		super(textureManager, width, height, textureOptions);
	}

	/** build */
	public void a(final org.andengine.opengl.c.a.b.a.a_2 builder) throws org.andengine.opengl.c.a.b.a.b.a_2 {
		// Only the region sizes and their total area are checked, not placement, so some region
		// sets pass here that AndEngine's build rejects.
		float area = 0;
		for (final org.andengine.opengl.c.c.b region : regions) {
			if (region.width > width || region.height > height) {
				throw new org.andengine.opengl.c.a.b.a.b.a_2("A region of " + region.width + "x" + region.height + " does not fit in " + width + "x" + height);
			}
			area += region.width * region.height;
		}
		if (area > width * height) {
			throw new org.andengine.opengl.c.a.b.a.b.a_2("The regions do not fit in " + width + "x" + height);
		}
		regions.clear();
	}
}
