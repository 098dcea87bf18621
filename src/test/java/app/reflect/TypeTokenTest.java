/*
 * Unit tests of TypeToken equality, hashing, raw type and toString, and of the three ways its
 * constructors reject misuse.
 */
package app.reflect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

import java.util.List;

public class TypeTokenTest {

    @Test
    public void tokensOfTheSameTypeAreEqual() {
        TypeToken<List<String>> captured = new TypeToken<List<String>>() {};
        // A token rebuilt from the captured type equals the captured one and hashes the same.
        TypeToken<List<String>> given = new TypeToken<>(captured.type);
        assertEquals(captured, given);
        assertEquals(captured.hashCode(), given.hashCode());
        assertEquals(List.class, given.rawType);
        assertEquals("java.util.List<java.lang.String>", given.toString());
        assertNotEquals(captured, new TypeToken<List<Integer>>() {});
    }

    @SuppressWarnings("rawtypes")
    @Test
    public void capturingNeedsADirectSubclassWithATypeArgument() {
        // A raw subclass has no type argument, a plain instance is not a subclass, and a null type
        // throws NullPointerException.
        assertThrows(IllegalStateException.class, () -> new TypeToken() {});
        assertThrows(IllegalStateException.class, () -> new TypeToken<String>());
        assertThrows(NullPointerException.class, () -> new TypeToken<>(null));
    }
}
