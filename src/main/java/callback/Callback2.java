/*
 * One-method generic listener: the producer passes the finished value to onResult.
 */
package callback;

/**
 * Single-value callback used across the app (results of dialogs, pickers, loaders).
 */
public interface Callback2<T> {
    void onResult(T value);
}
