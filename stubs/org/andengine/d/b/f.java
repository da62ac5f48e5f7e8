// Stands in for AndEngine's TMXObjectGroup: one <objectgroup>.
package org.andengine.d.b;

import java.util.ArrayList;

public class f {
	public final ArrayList<d> objects = new ArrayList<>();
}
