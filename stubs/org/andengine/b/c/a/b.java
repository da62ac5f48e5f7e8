// Stands in for AndEngine's FillResolutionPolicy (the camera fills the view).
package org.andengine.b.c.a;

public class b {
}
