/*
 * Generic one-method listener kept in the callback package, apart from the WebView type.
 */
package callback;

/**
 * Delivers one value (not android.webkit.ValueCallback).
 */
public interface ValueCallback<T> {
    void onValue(T value);
}
