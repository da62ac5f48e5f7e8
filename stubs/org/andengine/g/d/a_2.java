// Stands in for AndEngine's Debug (error log).
package org.andengine.g.d;

public class a_2 {
	public static void b() {
		android.util.Log.e("AndEngine", "error");
	}
}
