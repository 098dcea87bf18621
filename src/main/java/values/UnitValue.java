/*
 * Holds one shared UnitValue instance, created once in a static block, whose toString returns
 * "kotlin.Unit".
 */
package values;

public final class UnitValue {
    public static final UnitValue INSTANCE;

    public final String toString() {
        return "kotlin.Unit";
    }

    static {
        UnitValue unit = new UnitValue();
        INSTANCE = unit;
    }
}
