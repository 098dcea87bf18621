package app.transport;

import app.destination.Destination;

/**
 * A destination that accepts every encoding in Destination.ENCODINGS.
 */
public interface EncodedDestination extends Destination {
}
