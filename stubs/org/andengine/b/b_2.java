// Stands in for the AndEngine Engine subclass the game builds (the same engine here).
package org.andengine.b;

public class b_2 extends a_2 {
	public b_2(org.andengine.b.c.c pEngineOptions) {
		super(pEngineOptions);
	}
}
