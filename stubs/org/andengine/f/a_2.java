// Stands in for AndEngine's IGameInterface: the callbacks of the game's creation steps.
package org.andengine.f;

public interface a_2 {
	interface a_3 {
		void a();
	}

	interface b {
		void a(org.andengine.c.c.e pScene);
	}

	interface c {
		void a();
	}
}
