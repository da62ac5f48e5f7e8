// Stands in for AndEngine's TextOptions; the alignment only matters for drawing, so it is not kept.
package org.andengine.c.f;

public class c {
	public c(org.andengine.g.a.a.a_2 pHorizontalAlign) {
	}
}
