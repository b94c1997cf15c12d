/*
 * Receives the URL of one uploaded image for the note editor. It inserts the URL through an editor
 * event and then continues the upload chain over the same URI list with the next index.
 */
package app.edit;

import android.net.Uri;

import app.callback.Callback2;

import com.zallalin.now.modules.edit.NoteEditActivity;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ExportImageUrlCallback implements Callback2<String> {
    public final com.zallalin.now.modules.edit.NoteEditActivity activity;
    public final int index;
    public final List<Uri> uris;

    public ExportImageUrlCallback(int index, com.zallalin.now.modules.edit.NoteEditActivity activity, List<Uri> list) {
        this.activity = activity;
        this.index = index;
        this.uris = list;
    }

    @Override
    public final void accept(String str) {
        String path = str;
        Intrinsics.checkNotNullParameter(path, "url");
        NoteEditActivity noteEditActivity = this.activity;
        noteEditActivity.getEditUtils().getEditor().onEvent(-40, "", path);
        // Moves the chain on by one position. After index 0 is done, uploadUris runs with 1, so
        // the images are handled one after another in list order.
        NoteEditActivity.uploadUris(this.index + 1, noteEditActivity, this.uris);
    }
}
