/*
 * Handles the URL returned for one entry of a URI list in the mind map editor. It passes the URL
 * to the editor helper, then asks the activity to continue with the next entry of the same list.
 */
package app.edit;

import kotlin.jvm.internal.Intrinsics;

import android.net.Uri;

import com.zallalin.now.modules.edit.MindMapEditActivity;

import callback.Callback2;

import java.util.List;

import app.listener.ColorListener;

public final class MindMapImageDownloadCallback implements Callback2 {
    public final MindMapEditActivity activity;
    public final int index;
    public final List<Uri> uris;

    @Override
    public final void onResult(Object value) {
        String url = (String) value;
        Intrinsics.checkNotNullParameter(url, "url");
        MindMapEditActivity mindMapEditActivity = activity;
        ColorListener colorListener = mindMapEditActivity.editorHelper;
        if (colorListener != null) {
            // The helper gets event code -40 with an empty second argument. When the helper is not
            // set this is skipped, but the chain still continues below.
            colorListener.onEvent(-40, "", url);
        }
        // Continues at index + 1. For example, after entry 0 the activity is asked for entry 1 of
        // the same list.
        MindMapEditActivity.uploadFileAt(index + 1, mindMapEditActivity, uris);
    }

    public MindMapImageDownloadCallback(int i, MindMapEditActivity mindMapEditActivity, List list) {
        this.activity = mindMapEditActivity;
        this.index = i;
        this.uris = list;
    }
}
