// Stands in for AndEngine's MoveYModifier.
package org.andengine.c.a;

public class l extends DurationModifier {
	private final float from, to;

	public l(float pDuration, float pFromY, float pToY) {
		this(pDuration, pFromY, pToY, null);
	}

	public l(float pDuration, float pFromY, float pToY, h.a_2 pListener) {
		super(pDuration, pListener);
		this.from = pFromY;
		this.to = pToY;
	}

	@Override
	protected void apply(org.andengine.c.a_2 pEntity, float pPercentage, float pSeconds) {
		pEntity.c(value(from, to, pPercentage));
	}
}
