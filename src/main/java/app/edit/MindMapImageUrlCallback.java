/*
 * Receives the URL of one image uploaded for the mind map. It hands the URL, without the
 * application's image path prefix, to the activity's editorHelper and then asks the activity to
 * insert the next image in the list.
 */
package app.edit;

import android.net.Uri;

import application.BaseApplication;
import callback.Callback2;
import app.listener.ColorListener;

import com.zallalin.now.modules.edit.MindMapEditActivity;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class MindMapImageUrlCallback implements Callback2<String> {
    public final com.zallalin.now.modules.edit.MindMapEditActivity activity;
    public final int index;
    public final List<Uri> uris;

    public MindMapImageUrlCallback(int index, com.zallalin.now.modules.edit.MindMapEditActivity activity, List<Uri> list) {
        this.activity = activity;
        this.index = index;
        this.uris = list;
    }

    @Override
    public final void onResult(String str) {
        String imgUri = str;
        Intrinsics.checkNotNullParameter(imgUri, "imgUri");
        MindMapEditActivity activity = this.activity;
        ColorListener colorListener = activity.editorHelper;
        if (colorListener != null) {
            // The prefix is removed wherever it occurs, matching case exactly, so "prefix/a.png"
            // becomes "/a.png" or "a.png", depending on the prefix.
            colorListener.onEvent(-27, new Object[]{StringsKt.replace(imgUri, BaseApplication.IMAGE_PATH_PREFIX, "", false)});
        }
        // The chain goes on even when editorHelper was null and this image was dropped, so one
        // closed dialog does not stop the later images.
        MindMapEditActivity.insertImageAt(this.index + 1, activity, this.uris);
    }
}
