// Stands in for AndEngine's HUD: a scene in camera coordinates over the game scene.
package org.andengine.b.a.a;

public class a_2 extends org.andengine.c.c.e {
}
