// Stands in for AndEngine's Camera: a view of the scene given by its centre and size.
package org.andengine.b.a;

public class b {
	public org.andengine.c.b_2 p;
	public org.andengine.b.a.a.a_2 o;
	private float centerX, centerY;
	private final float width, height;

	public b(float pX, float pY, float pWidth, float pHeight) {
		this.width = pWidth;
		this.height = pHeight;
		this.centerX = pX + pWidth / 2;
		this.centerY = pY + pHeight / 2;
	}

	public void a(org.andengine.b.a.a.a_2 pHUD) {
		this.o = pHUD;
	}

	public float m() {
		return centerX;
	}

	public float n() {
		return centerY;
	}

	public float i() {
		return width;
	}

	public float j() {
		return height;
	}

	public void a(float pCenterX, float pCenterY) {
		this.centerX = pCenterX;
		this.centerY = pCenterY;
	}

	// Follows the chase entity p.
	public void a_(float pSecondsElapsed) {
		if (p != null) {
			final float[] center = ((org.andengine.c.a_2) p).getSceneCenterCoordinates();
			a(center[0], center[1]);
		}
	}
}
