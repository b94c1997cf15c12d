/*
 * Minimal queue contract: offer adds, poll removes and may throw JSONException, plus clear and
 * isEmpty.
 */
package app.queue;

import org.json.JSONException;

public interface SimpleQueue<T> {
  void clear();

  boolean isEmpty();

  boolean offer(T value);

  T poll() throws JSONException;
}
