/** Stand-in for Play services' +1 button: a plain View; with no Play services it never talks to a server. */
package com.google.android.gms.plus;

import android.content.Context;
import android.view.View;

/**
 * A plain View; the public button is a FrameLayout.
 */
public class PlusOneButton extends View {
	public PlusOneButton(Context context) {
		super(context);
	}

	public void setSize(int size) {
	}

	public void setAnnotation(int annotation) {
	}

	public void initialize(String url, int activityRequestCode) {
	}
}
