/*
 * Holds four public float measurements in an EdgeTreatment subclass that adds no methods of its
 * own.
 */
package app.bottombar;

import com.google.android.material.shape.EdgeTreatment;

public final class FabCutoutState extends EdgeTreatment implements Cloneable {

    public float cutoutMargin;

    public float cornerRadius;

    public float verticalOffset;

    public float cutoutDiameter;
}
