package values;

import checks.NullCheck;

import function.Initializer;

import java.io.Serializable;

/**
 * Computes its value on the first getValue and caches it; later calls skip the lock.
 */
public final class LazyValue<T> implements Serializable{
    private static final Object UNINITIALIZED = new Object();
    public Initializer<? extends T> initializer;
    /**
     * Volatile so the unlocked read in getValue sees a value fully set by another thread.
     */
    public volatile Object value;
    public final Object lock;

    public final T getValue() {
        Object current = value;
        // UNINITIALIZED marks a value that has not been computed yet
        Object uninitialized = UNINITIALIZED;
        if (current != uninitialized) {
            return (T) current;
        }

        synchronized(lock) {
            current = value;
            // Checked again under the lock so concurrent first calls run create only once. If
            // create throws, the value stays unset and the next call retries.
            if (current == uninitialized) {
                Initializer<? extends T> init = initializer;
                NullCheck.check(init);
                current = init.create();
                value = current;
                initializer = null;
            }

            return (T) current;
        }
    }

    public final String toString() {
        return value != UNINITIALIZED ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }

    public LazyValue(Initializer<? extends T> initializer) {
        this.initializer = (Initializer<? extends T>) initializer;
        this.value = UNINITIALIZED;
        this.lock = this;
    }
}
