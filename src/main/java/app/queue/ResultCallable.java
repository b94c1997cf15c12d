/*
 * Narrows Callable so call throws no checked exception, letting callers skip try/catch.
 */
package app.queue;

import java.util.concurrent.Callable;

public interface ResultCallable<T> extends Callable<T> {
  @Override
  T call();
}
