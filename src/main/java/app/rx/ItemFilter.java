package app.rx;

import app.rx.core.Disposable;

/**
 * Predicate over disposables; returns true when the given item should be accepted.
 */
public interface ItemFilter {
    boolean accept(Disposable item);
}
