/*
 * Forwards results unchanged on success; on failure, prefixes the message with "update app version
 * fail:" and keeps the false flag.
 */
package app.callback;

import callback.ResultCallback;

public final class VersionUpdateCallback implements ResultCallback {
    public final ResultCallback callback;

    public VersionUpdateCallback(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResult(String result, boolean success) {
        callback.onResult(success ? result : "update app version fail:" + result, success);
    }
}
