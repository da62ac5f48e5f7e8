// Stands in for AndEngine's Sound: play state only, no audio output.
package org.andengine.a.c;

public class a_2 extends org.andengine.a.a {
}
