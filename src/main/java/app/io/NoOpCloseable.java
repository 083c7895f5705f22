/*
 * A shared Closeable whose close does nothing, for callers needing one.
 */
package app.io;

import java.io.Closeable;

public final class NoOpCloseable implements Closeable {
    public static final NoOpCloseable INSTANCE = new NoOpCloseable();
    @Override public void close() {}
}
