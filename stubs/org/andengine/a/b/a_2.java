// Stands in for AndEngine's Music: play state only, no audio output.
package org.andengine.a.b;

public class a_2 extends org.andengine.a.a {
}
