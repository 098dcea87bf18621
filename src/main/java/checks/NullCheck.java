package checks;

public final class NullCheck {
    /**
     * Throws NullPointerException when value is null.
     */
    public static void check(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }
}
