package values;

import androidx.core.util.Supplier;

import java.io.Serializable;
import java.util.Objects;

/**
 * Computes its value on the first getValue and caches it; later calls skip the lock.
 */
public final class LazyValue<T> implements Serializable{
    private static final Object UNINITIALIZED = new Object();
    public Supplier<? extends T> initializer;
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
            // Checked again under the lock so concurrent first calls run the initializer only once.
            // If it throws, the value stays unset and the next call retries.
            if (current == uninitialized) {
                Supplier<? extends T> init = initializer;
                Objects.requireNonNull(init);
                current = init.get();
                value = current;
                initializer = null;
            }

            return (T) current;
        }
    }

    public final String toString() {
        return value != UNINITIALIZED ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }

    public LazyValue(Supplier<? extends T> initializer) {
        this.initializer = initializer;
        this.value = UNINITIALIZED;
        this.lock = this;
    }
}
