// Stands in for AndEngine's ColorModifier; the game gives it no duration, so it runs for 0.1 s.
package org.andengine.c.a;

public class b extends DurationModifier {
	private final float[] from, to;

	public b(org.andengine.g.a.c.a_2 pFromColor, org.andengine.g.a.c.a_2 pToColor) {
		super(0.1f, null);
		this.from = new float[] { pFromColor.getRed(), pFromColor.getGreen(), pFromColor.getBlue() };
		this.to = new float[] { pToColor.getRed(), pToColor.getGreen(), pToColor.getBlue() };
	}

	@Override
	protected void apply(org.andengine.c.a_2 pEntity, float pPercentage, float pSeconds) {
		pEntity.a(value(from[0], to[0], pPercentage), value(from[1], to[1], pPercentage), value(from[2], to[2], pPercentage));
	}
}
