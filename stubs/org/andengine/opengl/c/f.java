// Stands in for AndEngine's TextureOptions: only tags, as nothing is drawn.
package org.andengine.opengl.c;

public final class f {
	public static final f b = new f();
	public static final f d = new f();
	public static final f f = new f();
	public static final f i = new f();
}
