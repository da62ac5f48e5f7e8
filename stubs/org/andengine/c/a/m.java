// Stands in for AndEngine's PathModifier: moves the entity along the path at even speed; the game gives it no
// duration, so it runs for 3 s.
package org.andengine.c.a;

public class m extends DurationModifier {
	private final b path;
	private final float[] lengths;
	private float length;

	public m(b pPath, h.a_2 pListener) {
		super(3, pListener);
		this.path = pPath;
		this.lengths = new float[Math.max(0, pPath.count - 1)];
		for (int i = 0; i < lengths.length; i++) {
			lengths[i] = (float) Math.hypot(pPath.a[i + 1] - pPath.a[i], pPath.b[i + 1] - pPath.b[i]);
			length += lengths[i];
		}
	}

	@Override
	protected void apply(org.andengine.c.a_2 pEntity, float pPercentage, float pSeconds) {
		float distance = pPercentage * length;
		int i = 0;
		while (i < lengths.length - 1 && distance > lengths[i]) {
			distance -= lengths[i];
			i++;
		}
		final float t = lengths.length == 0 || lengths[i] == 0 ? 1 : Math.min(1, distance / lengths[i]);
		final int next = Math.min(i + 1, path.count - 1);
		pEntity.b(value(path.a[i], path.a[next], t), value(path.b[i], path.b[next], t));
	}

	// Stands in for PathModifier.Path: points added with a(x, y), kept in a (x) and b (y).
	public static class b {
		public final float[] a;
		public final float[] b;
		private int count;

		public b(int pCapacity) {
			this.a = new float[pCapacity];
			this.b = new float[pCapacity];
		}

		public b a(float pX, float pY) {
			a[count] = pX;
			b[count] = pY;
			count++;
			return this;
		}
	}
}
