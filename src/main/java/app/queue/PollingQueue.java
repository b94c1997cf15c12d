/*
 * Narrows SimpleQueue so poll declares no checked JSONException, letting callers skip the catch.
 */
package app.queue;

public interface PollingQueue<T> extends SimpleQueue<T> {
  @Override
  T poll();
}
