// Stand-in for the Google Mobile Ads scoped provider: asks its source once and then returns the same value.
package provider;

public final class LazyProvider implements Provider {
    private static final Object UNSET = new Object();

    public final Provider source;
    private volatile Object value = UNSET;

    public LazyProvider(Provider source) {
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
