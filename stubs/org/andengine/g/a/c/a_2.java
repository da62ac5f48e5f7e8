// Stands in for AndEngine's Color. Its constants keep AndEngine's order: a WHITE, b BLACK, h PINK, i TRANSPARENT.
package org.andengine.g.a.c;

public class a_2 {
	public static final a_2 a = new a_2(1, 1, 1, 1);
	public static final a_2 b_3 = new a_2(0, 0, 0, 1);
	public static final a_2 h = new a_2(1, 0, 1, 1);
	public static final a_2 i = new a_2(0, 0, 0, 0);
	/**
	 * These are final here, whereas AndEngine's Color can be changed through setters.
	 */
	private final float red, green, blue, alpha;

	public a_2(float pRed, float pGreen, float pBlue, float pAlpha) {
		this.red = pRed;
		this.green = pGreen;
		this.blue = pBlue;
		this.alpha = pAlpha;
	}

	public float getRed() {
		return red;
	}

	public float getGreen() {
		return green;
	}

	public float getBlue() {
		return blue;
	}

	public float getAlpha() {
		return alpha;
	}
}
