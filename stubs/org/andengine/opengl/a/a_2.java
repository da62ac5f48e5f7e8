// Stands in for AndEngine's Font: a typeface and size, measured with android.graphics.Paint (no glyph texture).
package org.andengine.opengl.a;

import android.graphics.Paint;
import android.graphics.Typeface;

public class a_2 {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private boolean loaded;

	a_2(final Typeface typeface, final float size) {
		paint.setTypeface(typeface);
		paint.setTextSize(size);
	}

	/** load */
	public void c() {
		// Only sets the flag, while AndEngine's load also hands the font to its font manager.
		loaded = true;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public float measureText(final CharSequence text) {
		return paint.measureText(text, 0, text.length());
	}

	public float getLineHeight() {
		final Paint.FontMetrics metrics = paint.getFontMetrics();
		return metrics.descent - metrics.ascent;
	}
}
