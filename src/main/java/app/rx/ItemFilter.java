/*
 * Predicate that accepts or rejects RxJava Disposable items, returning true to accept.
 */
package app.rx;

import io.reactivex.rxjava3.disposables.Disposable;

public interface ItemFilter {
    boolean accept(Disposable item);
}
