// Stands in for AndEngine's ScaleModifier. Forms without a duration: (fromX, toX, fromY, toY) runs 0.1 s,
// (ease) scales from 0 to 1 in 1 s.
package org.andengine.c.a;

public class o extends DurationModifier {
	private final float fromX, toX, fromY, toY;

	public o(float pDuration, float pFrom, float pTo) {
		this(pDuration, pFrom, pTo, null);
	}

	public o(float pDuration, float pFrom, float pTo, h.a_2 pListener) {
		this(pDuration, pFrom, pTo, pFrom, pTo, pListener);
	}

	public o(float pFromX, float pToX, float pFromY, float pToY) {
		this(0.1f, pFromX, pToX, pFromY, pToY, null);
	}

	/**
	 * The ease is ignored, so the scale changes linearly, unlike AndEngine's eased modifiers.
	 */
	public o(org.andengine.g.g.a.c pEase) {
		this(1, 0, 1, 0, 1, null);
	}

	private o(float pDuration, float pFromX, float pToX, float pFromY, float pToY, h.a_2 pListener) {
		super(pDuration, pListener);
		this.fromX = pFromX;
		this.toX = pToX;
		this.fromY = pFromY;
		this.toY = pToY;
	}

	@Override
	protected void apply(org.andengine.c.a_2 pEntity, float pPercentage, float pSeconds) {
		pEntity.e(value(fromX, toX, pPercentage));
		pEntity.f(value(fromY, toY, pPercentage));
	}
}
