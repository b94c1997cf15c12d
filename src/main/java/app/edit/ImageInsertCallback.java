/*
 * Handles one image URI from a list of picked URIs. It sends the formatted URI to the editor's
 * listener as event -27, then hands the same list back to RichEditActivity.insertUris with
 * position + 1.
 */
package app.edit;

import android.net.Uri;

import app.application.BaseApplication;
import app.callback.Callback2;
import app.route.handlers.StringUtils;

import com.zallalin.now.modules.edit.RichEditActivity;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ImageInsertCallback implements Callback2 {
    public final RichEditActivity activity;
    public final int position;
    public final List<Uri> uris;

    @Override
    public final void onResult(Object obj) {
        String imgUri = (String) obj;
        Intrinsics.checkNotNullParameter(imgUri, "imgUri");
        RichEditActivity activity = this.activity;
        // Before the listener receives the URI string, it is passed through StringUtils.format
        // with the application context and an empty string.
        activity.getEditUtils().getListener().onEvent(-27, StringUtils.format(imgUri, BaseApplication.context, ""));
        RichEditActivity.insertUris(this.position + 1, activity, this.uris);
    }

    public ImageInsertCallback(int i, RichEditActivity richEditActivity, List list) {
        this.activity = richEditActivity;
        this.position = i;
        this.uris = list;
    }
}
