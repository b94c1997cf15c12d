/*
 * Atomic holder for a Disposable; disposing it hands this holder to EditorBase.dispose rather than
 * disposing the value directly.
 */
package app.rx;

import java.util.concurrent.atomic.AtomicReference;

import app.rx.core.Disposable;

public final class DisposableReference extends AtomicReference<Disposable> implements Disposable {
    public DisposableReference() {
    }

    public DisposableReference(DisposableReference reference) {
        // The initial value is the given holder itself, stored with lazySet.
        this.lazySet(reference);
    }

    @Override
    public final void dispose() {
        EditorBase.dispose(this);
    }
}
