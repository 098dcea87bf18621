package app.bottombar;

import shape.ShapeEdge;

/**
 * Four float fields with no logic. Callers read and write them directly.
 */
public final class FabCutoutState extends ShapeEdge implements Cloneable {

    public float cutoutMargin;

    public float cornerRadius;

    public float verticalOffset;

    public float cutoutDiameter;
}
