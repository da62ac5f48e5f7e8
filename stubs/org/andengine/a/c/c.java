// Stands in for AndEngine's SoundManager: the sounds' master volume.
package org.andengine.a.c;

public class c extends org.andengine.a.d {
}
