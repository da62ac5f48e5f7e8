// Stands in for AndEngine's Text; its size is the font's measure of the text.
package org.andengine.c.f;

public class b_2 extends org.andengine.c.d.a_2 {
	private final org.andengine.opengl.a.a_2 font;
	private CharSequence text;

	public b_2(float pX, float pY, org.andengine.opengl.a.a_2 pFont, CharSequence pText, org.andengine.opengl.d.e pVertexBufferObjectManager) {
		this(pX, pY, pFont, pText, null, pVertexBufferObjectManager);
	}

	public b_2(float pX, float pY, org.andengine.opengl.a.a_2 pFont, CharSequence pText, c pTextOptions,
			org.andengine.opengl.d.e pVertexBufferObjectManager) {
		super(pX, pY, 0, 0);
		this.font = pFont;
		a(pText);
	}

	/**
	 * No character limit is kept, whereas AndEngine's Text throws when the new text is longer than
	 * the capacity it was built with.
	 */
	public void a(CharSequence pText) {
		this.text = pText;
		final String[] lines = pText.toString().split("\n", -1);
		float width = 0;
		for (String line : lines) {
			width = Math.max(width, font.measureText(line));
		}
		setSize(width, lines.length * font.getLineHeight());
	}

	public CharSequence getText() {
		return text;
	}
}
