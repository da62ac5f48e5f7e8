/** Stand-in for the ads SDK's banner AdView: a View that never loads an ad. */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/**
 * A plain View here; the SDK's AdView is a ViewGroup.
 */
public class AdView extends View {
	public AdView(Context context) {
		super(context);
	}

	public void destroy() {
	}
}
