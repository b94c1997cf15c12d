/*
 * Wraps an observer so that events arriving from several threads reach it one at a time. The first
 * caller takes the emitting flag and delivers directly, while callers that find it taken append
 * their event to a queue that the emitting thread drains before releasing the flag. A terminal
 * event sets terminated, after which later items and completions are dropped and later errors go
 * to the global RxJavaPlugins handler.
 */
package app.serial;

import observer.Observer;

import app.rx.DisposableHelper;

import plugins.RxJavaPlugins;

import reactive.NotificationLite;

import reactive.AppendOnlyLinkedArrayList;

import disposable.Disposable;

public final class SerializedObserver<T> implements Observer<T>, Disposable {
    public final Observer<? super T> downstream;
    public Disposable upstream;
    public boolean emitting;
    public AppendOnlyLinkedArrayList<Object> queue;
    public volatile boolean terminated;

    public SerializedObserver(Observer<? super T> actual) {
        downstream = actual;
    }

    @Override
    public final void onSubscribe(Disposable d) {
        // Only when validate accepts d is it stored; the downstream receives this wrapper, so
        // disposing it reaches the upstream.
        if (DisposableHelper.validate(this.upstream, d)) {
            upstream = d;
            downstream.onSubscribe(this);
        }
    }

    @Override
    public final void onNext(T t) {
        // Checked once without the lock and again under it, so a late item costs no lock in the
        // common case.
        if (terminated) {
            return;
        }
        if (t == null) {
            // A null item cancels the upstream and is turned into an error.
            upstream.dispose();
            onError(new NullPointerException("onNext called with null. Null values are generally not allowed in 2.x operators and sources."));
            return;
        }

        synchronized (this) {
            if (terminated) {
                return;
            }
            // Another thread is delivering: the item is queued as a notification for that thread
            // to pass on.
            if (emitting) {
                AppendOnlyLinkedArrayList<Object> q = queue;
                if (q == null) {
                    q = new AppendOnlyLinkedArrayList<>();
                    queue = q;
                }
                q.add(NotificationLite.next(t));
                return;
            }
            emitting = true;
        }

        // Delivered outside the lock, so other producers only queue and are not blocked while the
        // downstream runs.
        downstream.onNext(t);

        boolean done;
        do {
            AppendOnlyLinkedArrayList<Object> q;
            // Takes the whole queue under the lock and delivers it unlocked; emitting is cleared
            // only when no queue is left, so no queued event is stranded.
            synchronized (this) {
                q = queue;
                done = false;
                if (q == null) {
                    emitting = false;
                    return;
                }
                queue = null;
            }

            Observer<? super T> actual = downstream;
            // Each array holds four slots; slot 4 links to the next array.
            Object[] array = q.head;
            outer:
            while (array != null) {
                for (int i = 0; i < 4; i++) {
                    Object o = array[i];
                    // A null slot marks the end of the filled part of the list.
                    if (o == null) {
                        break;
                    }
                    // acceptFull returns true for a terminal notification, which ends draining for
                    // good with emitting left set.
                    if (NotificationLite.acceptFull(o, actual)) {
                        done = true;
                        break outer;
                    }
                }
                array = (Object[]) array[4];
            }
        } while (!done);
    }

    @Override
    public final void onError(Throwable t) {
        if (terminated) {
            RxJavaPlugins.onError(t);
            return;
        }
        boolean reportError;
        synchronized (this) {
            if (terminated) {
                reportError = true;
            } else {
                if (emitting) {
                    terminated = true;
                    AppendOnlyLinkedArrayList<Object> q = queue;
                    if (q == null) {
                        q = new AppendOnlyLinkedArrayList<>();
                        queue = q;
                    }
                    // The error overwrites the first queued slot, so the draining thread meets it
                    // first and stops, dropping items queued behind it.
                    q.head[0] = NotificationLite.error(t);
                    return;
                }

                terminated = true;
                emitting = true;
                reportError = false;
            }
        }

        if (reportError) {
            RxJavaPlugins.onError(t);
            return;
        }

        downstream.onError(t);
    }

    @Override
    public final void onComplete() {
        if (terminated) {
            return;
        }
        synchronized (this) {
            if (terminated) {
                return;
            }
            // Unlike an error, a completion is queued behind pending items and arrives after them.
            if (emitting) {
                AppendOnlyLinkedArrayList<Object> q = queue;
                if (q == null) {
                    q = new AppendOnlyLinkedArrayList<>();
                    queue = q;
                }
                q.add(NotificationLite.complete());
                return;
            }

            terminated = true;
            emitting = true;
        }

        downstream.onComplete();
    }

    @Override
    public final void dispose() {
        // Disposes the upstream only; upstream is null until onSubscribe has stored it.
        upstream.dispose();
    }
}
