// Stands in for AndEngine's TMXObject: one <object> in TMX pixel coordinates (y down, x/y = top-left).
package org.andengine.d.b;

public class d {
	/** properties */
	public final i<g> e = new i<>();
	public String name;
	public String type;
	public float x;
	public float y;
	public float width;
	public float height;
}
