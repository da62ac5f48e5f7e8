// Stands in for AndEngine's AnimatedSprite: shows each frame for its duration in ms (0 skips it); aF is true while
// an animation runs.
package org.andengine.c.e;

public class a_2 extends f {
	public boolean aF;
	private long[] durations;
	private int firstTile, frame, run;
	private boolean loop, started;
	private a_3 listener;
	private float elapsed;

	public a_2(float pX, float pY, org.andengine.opengl.c.c.c pTextureRegion, org.andengine.opengl.d.e pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
	}

	public void a(long pFrameDuration) {
		final long[] frames = new long[tileCount];
		java.util.Arrays.fill(frames, pFrameDuration);
		animate(frames, 0, true, null);
	}

	public void a(long[] pFrameDurations, a_3 pListener) {
		animate(pFrameDurations, 0, true, pListener);
	}

	public void b(long[] pFrameDurations, a_3 pListener) {
		animate(pFrameDurations, 0, false, pListener);
	}

	/**
	 * pLastTile is ignored; the number of frames comes only from the length of the durations
	 * array.
	 */
	public void a(long[] pFrameDurations, int pFirstTile, int pLastTile, boolean pLoop) {
		animate(pFrameDurations, pFirstTile, pLoop, null);
	}

	public void a(int pTileIndex) {
		aM = pTileIndex;
	}

	public void d(int pTileIndex) {
		h();
		aM = pTileIndex;
	}

	public void h() {
		aF = false;
		run++;
	}

	private void animate(long[] pFrameDurations, int pFirstTile, boolean pLoop, a_3 pListener) {
		durations = pFrameDurations;
		firstTile = pFirstTile;
		loop = pLoop;
		listener = pListener;
		elapsed = 0;
		frame = -1;
		started = false;
		aF = true;
		run++;
	}

	@Override
	protected void a(float pSecondsElapsed) {
		super.a(pSecondsElapsed);
		if (!aF) {
			return;
		}
		final int thisRun = run;
		if (!started) {
			started = true;
			if (listener != null) {
				listener.a();
				if (run != thisRun) {
					return;
				}
			}
		}
		long total = 0;
		for (long d : durations) {
			total += d;
		}
		elapsed += pSecondsElapsed * 1000;
		while (elapsed >= total) {
			if (!loop || total == 0) {
				showFrame(durations.length - 1);
				if (run == thisRun) {
					aF = false;
					if (listener != null) {
						listener.c();
					}
				}
				return;
			}
			elapsed -= total;
			if (listener != null) {
				listener.b();
				if (run != thisRun) {
					return;
				}
			}
		}
		int i = 0;
		for (long end = durations[0]; end <= elapsed; end += durations[++i]) {
		}
		showFrame(i);
	}

	private void showFrame(int pFrame) {
		aM = firstTile + pFrame;
		if (pFrame != frame) {
			frame = pFrame;
			if (listener != null) {
				listener.a(pFrame);
			}
		}
	}

	// Stands in for IAnimationListener: a() started, a(frame) frame changed, b() a loop finished, c() finished.
	public interface a_3 {
		void a();

		void b();

		void a(int pNewFrameIndex);

		void c();
	}
}
