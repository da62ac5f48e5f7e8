// Stands in for AndEngine's DelayModifier.
package org.andengine.c.a;

public class c extends DurationModifier {
	public c(float pDuration) {
		super(pDuration, null);
	}

	public c(float pDuration, h.a_2 pListener) {
		super(pDuration, pListener);
	}

	@Override
	protected void apply(org.andengine.c.a_2 pEntity, float pPercentage, float pSeconds) {
	}
}
