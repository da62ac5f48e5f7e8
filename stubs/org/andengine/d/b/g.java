// Stands in for AndEngine's TMXObjectProperty: one <property name value/>.
package org.andengine.d.b;

public class g {
	/** name */
	public final String a;
	public final String value;

	public g(final String a, final String value) {
		this.a = a;
		this.value = value;
	}
}
