/*
 * Wraps a length strategy and refuses responses whose length is unknown, so the identity transfer
 * encoding is used only with a definite length.
 */
package net.obderia;

import protocol.ContextHolder;
import protocol.TransferException;

import length.LengthStrategy;

public final class IdentityLengthGuard implements LengthStrategy {
    public static final IdentityLengthGuard INSTANCE = new IdentityLengthGuard(new LengthPolicy(0));

    public final LengthStrategy delegate;

    public IdentityLengthGuard(final LengthPolicy delegate) {
        super();
        this.delegate = delegate;
    }

    @Override
    public long contentLength(final ContextHolder response) throws TransferException {
        // Any TransferException from the delegate propagates unchanged.
        final long len = delegate.contentLength(response);
        // A length of -1 rules out the identity transfer encoding.
        if (len == -1L) {
            throw new TransferException("Identity transfer encoding cannot be used");
        } else {
            return len;
        }
    }

}
