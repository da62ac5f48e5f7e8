// Stands in for AndEngine's TMXObjectGroup: one <objectgroup>.
package org.andengine.d.b;

import java.util.ArrayList;

public class f {
	public String name;
	public final i<g> properties = new i<>();
	public final ArrayList<d> objects = new ArrayList<>();
}
