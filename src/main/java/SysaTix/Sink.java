/*
 * Declares a byte destination that takes data from a Buffer and can be flushed, closed and given a
 * timeout.
 */
package SysaTix;

import java.io.Closeable;
import java.io.Flushable;

public interface Sink extends Closeable, Flushable {
    @Override
    void close();

    @Override
    void flush();

    Timeout timeout();

    void write(Buffer buffer, long byteCount);
}
