// Stands in for AndEngine's IEntity.
package org.andengine.c;

public interface b_2 {
	void N();

	void V();
}
