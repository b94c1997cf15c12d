/*
 * Exposes a fixed first and last position over a delegate ConfirmPanel, while taking the
 * delegate's size and forwarding object creation to it.
 */
package app.core;

public final class WindowedSequence extends ConfirmPanel {
    public final int first, last;
    public final ConfirmPanel delegate;

    public WindowedSequence(int first, int last, ConfirmPanel delegate) {
        super();
        this.first = first;
        this.last = last;
        this.delegate = delegate;
        // The size is copied once here, so later changes to the delegate's size are not seen.
        this.size = delegate.size;
    }

    @Override
    public final LambdaBase create(Request request) {
        return delegate.create(request);
    }

    @Override
    public final int getLast() {
        return last;
    }

    @Override
    public final int getFirst() {
        return first;
    }
}
