/*
 * Implements Wrapper by holding one Delegate, fixed at construction.
 */
package lili;

import wrapper.Wrapper;

public final class DelegatingWrapper implements Wrapper {
    
    public final Delegate delegate;
    
    public DelegatingWrapper(final Delegate delegate) {
        super();
        this.delegate = delegate;
    }
    
}
