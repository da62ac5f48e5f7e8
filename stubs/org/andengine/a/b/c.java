// Stands in for AndEngine's MusicManager: the music's master volume.
package org.andengine.a.b;

public class c extends org.andengine.a.d {
}
