// Stands in for AndEngine's MoveXModifier.
package org.andengine.c.a;

public class k extends DurationModifier {
	private final float from, to;

	public k(float pDuration, float pFromX, float pToX, h.a_2 pListener) {
		super(pDuration, pListener);
		this.from = pFromX;
		this.to = pToX;
	}

	@Override
	protected void apply(org.andengine.c.a_2 pEntity, float pPercentage, float pSeconds) {
		pEntity.b(value(from, to, pPercentage));
	}
}
