// Stands in for AndEngine's RotationByModifier.
package org.andengine.c.a;

public class n extends DurationModifier {
	private final float degreesPerSecond;

	public n(float pDuration, float pRotation) {
		super(pDuration, null);
		this.degreesPerSecond = pRotation / pDuration;
	}

	@Override
	protected void apply(org.andengine.c.a_2 pEntity, float pPercentage, float pSeconds) {
		pEntity.setRotation(pEntity.getRotation() + degreesPerSecond * pSeconds);
	}
}
