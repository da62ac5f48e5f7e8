// Stands in for AndEngine's AlphaModifier.
package org.andengine.c.a;

public class a_2 extends DurationModifier {
	private final float from, to;

	public a_2(float pDuration, float pFromAlpha, float pToAlpha) {
		super(pDuration, null);
		this.from = pFromAlpha;
		this.to = pToAlpha;
	}

	@Override
	protected void apply(org.andengine.c.a_2 pEntity, float pPercentage, float pSeconds) {
		pEntity.h(value(from, to, pPercentage));
	}
}
