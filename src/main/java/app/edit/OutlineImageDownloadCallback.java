/*
 * Handles the URL returned for one entry of a URI list in the outline editor. It passes the URL to
 * the result listener, then asks the activity to continue with the next entry of the same list.
 */
package app.edit;

import kotlin.jvm.internal.Intrinsics;

import android.net.Uri;

import com.zallalin.now.modules.edit.OutLineEditActivity;

import callback.Callback2;

import java.util.List;

import app.listener.ColorListener;

public final class OutlineImageDownloadCallback implements Callback2 {
    public final OutLineEditActivity activity;
    public final int index;
    public final List<Uri> uris;

    @Override
    public final void onResult(Object value) {
        String url = (String) value;
        Intrinsics.checkNotNullParameter(url, "url");
        OutLineEditActivity outLineEditActivity = activity;
        ColorListener colorListener = outLineEditActivity.resultListener;
        if (colorListener != null) {
            // The listener gets event code -40 with an empty second argument. When no listener is
            // set this is skipped, but the chain still continues below.
            colorListener.onEvent(-40, "", url);
        }
        // Continues at index + 1. For example, after entry 2 the activity is asked for entry 3 of
        // the same list.
        OutLineEditActivity.uploadFileAt(index + 1, outLineEditActivity, uris);
    }

    public OutlineImageDownloadCallback(int i, OutLineEditActivity outLineEditActivity, List list) {
        this.activity = outLineEditActivity;
        this.index = i;
        this.uris = list;
    }
}
