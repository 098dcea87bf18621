/*
 * One test of LazyValue, whose supplier throws on its first call and returns a new object
 * afterwards. It checks that a failure leaves the value unset and that the value is then computed
 * once and cached.
 */
package values;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import org.junit.Test;

import java.util.concurrent.atomic.AtomicInteger;

public class LazyValueTest {

    @Test
    public void computesOnceAndRetriesAfterAFailure() {
        AtomicInteger calls = new AtomicInteger();
        LazyValue<Object> lazy = new LazyValue<>(() -> {
            if (calls.incrementAndGet() == 1) {
                throw new IllegalStateException("not yet");
            }
            return new Object();
        });
        // Before any successful call, toString gives the fixed placeholder text.
        assertEquals("Lazy value not initialized yet.", lazy.toString());
        try {
            lazy.getValue();
            fail();
        } catch (IllegalStateException expected) {
            // the value stays unset
        }
        Object value = lazy.getValue();
        assertSame(value, lazy.getValue());
        assertEquals(String.valueOf(value), lazy.toString());
        // Two supplier calls: one that failed and one that succeeded. The third getValue is served
        // from the cache.
        assertEquals(2, calls.get());
    }
}
