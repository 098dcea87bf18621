/*
 * An abstract byte source with a known length that opens streams over ranges. Closing it gets a
 * Database from the runtime component's store provider and closes it.
 */
package app.transport;

import app.persistence.Database;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

public abstract class ByteStreamSource implements Closeable {
  public abstract long getLength();

  public abstract InputStream openStream(long start, long end) throws IOException;

  @Override
  public void close() throws IOException {
    ((Database) ((RuntimeComponent)this).storeProvider.get()).close();
  }
}
