/*
 * Wraps another Source and forwards close, read and timeout to it unchanged, so a subclass
 * overrides only the calls it needs to change. The delegate is fixed at construction and returned
 * by both accessors.
 */
package SysaTix;

import java.io.IOException;

import runtime.Intrinsics;

/** A source that passes every call on to another source. */
public abstract class ForwardingSource implements Source {
    private final Source delegate;

    public ForwardingSource(Source delegate) {
        Intrinsics.checkNotNullParameter(delegate, "delegate");
        this.delegate = delegate;
    }

    public final Source _deprecated_delegate() {
        return this.delegate;
    }

    @Override
    public void close() throws IOException {
        this.delegate.close();
    }

    public final Source delegate() {
        return this.delegate;
    }

    @Override
    public long read(Buffer sink, long byteCount) {
        Intrinsics.checkNotNullParameter(sink, "sink");
        // The sink is null-checked here before the delegate sees the call.
        return this.delegate.read(sink, byteCount);
    }

    @Override
    public Timeout timeout() {
        return this.delegate.timeout();
    }

    public String toString() {
        // Prints as the concrete subclass name with the delegate in parentheses, which shows the
        // whole wrapper chain when sources are nested.
        return getClass().getSimpleName() + "(" + this.delegate + ')';
    }
}
