/*
 * A disposable SimpleQueue of Object that adds requestFusion, taking and returning an int mode.
 */
package app.queue;

import io.reactivex.rxjava3.disposables.Disposable;

public interface FusionQueue<T> extends Disposable, SimpleQueue<Object> {
  int requestFusion(int mode);
}
