/*
 * Passes a result on to the wrapped listener, with an empty string in place of the message on
 * success and the original message kept on failure.
 */
package app.sync;

import callback.ResultCallback;

public final class ForwardingCallback implements ResultCallback {

    public final ResultCallback listener;

    public ForwardingCallback(ResultCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void onResult(String message, boolean isSuccess) {
        ResultCallback nextListener = this.listener;
        if (isSuccess) {
            nextListener.onResult("", true);
        } else {
            nextListener.onResult(message, false);
        }
    }
}
