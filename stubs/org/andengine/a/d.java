// Stands in for AndEngine's audio manager base (shared by SoundManager and MusicManager): the master volume.
package org.andengine.a;

public abstract class d {
	private float masterVolume = 1;

	/** setMasterVolume */
	public void a(final float masterVolume) {
		// Only stored; AndEngine also passes it to every registered sound or music.
		this.masterVolume = masterVolume;
	}

	public float getMasterVolume() {
		return masterVolume;
	}
}
