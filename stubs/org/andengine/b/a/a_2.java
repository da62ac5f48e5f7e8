// Stands in for AndEngine's BoundCamera (1200x704): bounds xMin..xMax and 0..yMax keep the view inside when enabled.
package org.andengine.b.a;

public class a_2 extends b {
	private boolean boundsEnabled;
	private float xMin, xMax, yMax;

	public a_2() {
		super(0, 0, 1200, 704);
	}

	public void a(boolean pBoundsEnabled) {
		this.boundsEnabled = pBoundsEnabled;
	}

	public void a(float pXMin, float pXMax, float pYMax) {
		this.xMin = pXMin;
		this.xMax = pXMax;
		this.yMax = pYMax;
	}

	public float b() {
		return xMin;
	}

	public float c() {
		return xMax;
	}

	public float d() {
		return yMax;
	}

	@Override
	public void a(float pCenterX, float pCenterY) {
		if (boundsEnabled) {
			// Bounds narrower than the view pin it to xMin; AndEngine's BoundCamera centres it on
			// them.
			pCenterX = Math.max(xMin + i() / 2, Math.min(xMax - i() / 2, pCenterX));
			pCenterY = Math.max(j() / 2, Math.min(yMax - j() / 2, pCenterY));
		}
		super.a(pCenterX, pCenterY);
	}
}
