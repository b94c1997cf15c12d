package app.queue;

import disposable.Disposable;

/**
 * A disposable queue that can negotiate a fusion mode with its source.
 */
public interface FusionQueue<T> extends Disposable, SimpleQueue<Object> {
  int requestFusion(int mode);
}
