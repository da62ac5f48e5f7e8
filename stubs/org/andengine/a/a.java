// Stands in for AndEngine's audio entity base (shared by Sound and Music): keeps the play state only, no audio output.
package org.andengine.a;

public abstract class a {
	private boolean playing;
	private boolean paused;
	private boolean looping;

	/** play */
	public void e() {
		playing = true;
		paused = false;
	}

	/** pause */
	public void f() {
		if (playing) {
			playing = false;
			paused = true;
		}
	}

	/** resume */
	public void g() {
		if (paused) {
			paused = false;
			playing = true;
		}
	}

	/** stop */
	public void h() {
		playing = false;
		paused = false;
	}

	/** setLooping */
	public void a(final boolean looping) {
		this.looping = looping;
	}

	/** isPlaying */
	public boolean k() {
		return playing;
	}

	public boolean isLooping() {
		return looping;
	}

	/** seekTo(0): without audio output there is no play position to move. */
	public void l() {
	}
}
