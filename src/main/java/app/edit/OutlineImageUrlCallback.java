/*
 * Receives the URL of one image uploaded in the outline editor. It passes the URL, without the
 * application's image path prefix, to the activity's resultListener if one is set, and then moves
 * on to the next URI with insertImagesFrom.
 */
package app.edit;

import android.net.Uri;

import application.BaseApplication;
import callback.Callback2;
import app.listener.ColorListener;

import com.zallalin.now.modules.edit.OutLineEditActivity;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class OutlineImageUrlCallback implements Callback2<String> {
    public final com.zallalin.now.modules.edit.OutLineEditActivity activity;
    public final int index;
    public final List<Uri> uris;

    public OutlineImageUrlCallback(int index, com.zallalin.now.modules.edit.OutLineEditActivity activity, List<Uri> list) {
        this.activity = activity;
        this.index = index;
        this.uris = list;
    }

    @Override
    public final void onResult(String str) {
        String imgUri = str;
        Intrinsics.checkNotNullParameter(imgUri, "imgUri");
        com.zallalin.now.modules.edit.OutLineEditActivity activity = this.activity;
        ColorListener resultListener = activity.resultListener;
        if (resultListener != null) {
            // Only the first case-sensitive matches of the prefix are relevant in practice, but
            // replace removes every match, so the path must not repeat the prefix inside itself.
            resultListener.onEvent(-27, new Object[]{StringsKt.replace(imgUri, BaseApplication.IMAGE_PATH_PREFIX, "", false)});
        }
        // index + 1 walks the URI list in order. The call is made even when no listener was set,
        // so the rest of the images are still processed.
        OutLineEditActivity.insertImagesFrom(this.index + 1, activity, this.uris);
    }
}
