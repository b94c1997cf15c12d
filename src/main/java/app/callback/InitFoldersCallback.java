/*
 * After a successful folder setup, starts a sync of "/cloud/files" whose result reaches the
 * original callback through CloudResponseCallback. On failure, it reports "init cloud folders fail
 * " plus the message with false and starts no sync.
 */
package app.callback;

import callback.ResultCallback;
import kotlin.jvm.internal.Intrinsics;

public final class InitFoldersCallback implements ResultCallback {
    public final WebDavClient client;
    public final ResultCallback callback;

    public InitFoldersCallback(WebDavClient client, ResultCallback callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public void onResult(String str, boolean flag) {
        Intrinsics.checkNotNullParameter(str,"result");
        ResultCallback callback = this.callback;
        if (flag) {
            ResultCallback mcallback = new CloudResponseCallback(this.callback);
            client.sync(mcallback, "/cloud/files");
        } else {
            callback.onResult("init cloud folders fail " + str, false);
        }

    }

}
