package app.destination;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import app.encoding.Encoding;

/**
 * Where events are sent; its extras travel with every transport context built for it.
 */
public interface Destination {
    /**
     * The encodings an encoded destination accepts.
     */
    Set<Encoding> ENCODINGS = Collections.unmodifiableSet(
            new HashSet<>(Arrays.asList(new Encoding("proto"), new Encoding("json"))));

    byte[] getExtras();
}
