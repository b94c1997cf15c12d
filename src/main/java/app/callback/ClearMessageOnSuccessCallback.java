package app.callback;

import callback.ResultCallback;

/**
 * Callback adapter that forwards the result, replacing the message with an
 * empty string on success.
 */
public final class ClearMessageOnSuccessCallback implements ResultCallback {
    public final ResultCallback callback;

    public ClearMessageOnSuccessCallback(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResult(String result, boolean success) {
        // On success the receiver always gets an empty string, never the original message.
        callback.onResult(success ? "" : result, success);
    }
}
