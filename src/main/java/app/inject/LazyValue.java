package app.inject;

/**
 * Asks its source on the first get() only, under a lock, and returns that value from then on.
 */
public class LazyValue implements ValueProvider {
    private static final Object UNSET = new Object();

    public final ValueProvider source;
    private volatile Object value = UNSET;

    public LazyValue(ValueProvider source) {
        this.source = source;
    }

    @Override
    public Object get() {
        Object result = value;
        if (result == UNSET) {
            synchronized (this) {
                result = value;
                if (result == UNSET) {
                    result = source.get();
                    value = result;
                }
            }
        }
        return result;
    }
}
