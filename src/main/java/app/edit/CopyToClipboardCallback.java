/*
 * Takes an index from a callback, looks up that string in the held list and copies it to the
 * clipboard through the activity's context. It then shows a dialog with the localized copy-success
 * text.
 */
package app.edit;

import android.content.Context;

import callback.Callback2;
import app.util.ClipboardUtilsKt;

import com.zallalin.now.R;

import hashing.MessageDialog;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class CopyToClipboardCallback implements Callback2 {
    public final NoteEditActivity activity;
    public final ArrayList<String> childItems;

    @Override
    public final void onResult(Object obj) {
        // The result must be a Number that is used as a list index. An index outside the list
        // makes get throw before anything is copied.
        int intValue = ((Number) obj).intValue();
        Object obj2 = this.childItems.get(intValue);
        Intrinsics.checkNotNullExpressionValue(obj2, "childrens.get(bean)");
        Context context = this.activity;
        ClipboardUtilsKt.copyToClipboard(context, (String) obj2);
        String string = context.getString(R.string.copy_success);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.copy_success)");
        new MessageDialog(context, string);
    }

    public CopyToClipboardCallback(NoteEditActivity noteEditActivity, ArrayList<String> arrayList) {
        this.activity = noteEditActivity;
        this.childItems = arrayList;
    }
}
