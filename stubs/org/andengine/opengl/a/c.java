// Stands in for AndEngine's FontManager; fonts here need no managing.
package org.andengine.opengl.a;

public class c {
}
