/*
 * Runnable that finishes a shortcut request for one of two editors, chosen by kind. It always
 * dismisses the loading indicator, and only on success stores the result as the note's or the mind
 * map's shortcut. The note editor then opens an info dialog with the note's times, a character
 * count, its action, the collect id and the shortcut. The mind map editor instead recounts words
 * and saves.
 */
package app.edit;

import app.base.BaseActivity;
import app.folder.NoteInfoDialog;

import com.zallalin.now.modules.edit.MindMapEditActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ShortcutUpdateTask implements Runnable {
    public final int kind;
    public final BaseActivity receiver;
    public final boolean success;
    public final String result;

    @Override
    public final void run() {
        int i = this.kind;
        boolean success = this.success;
        String result = this.result;
        BaseActivity receiver = this.receiver;
        switch (i) {
            case 0:
                // Kind 0 casts the receiver to NoteEditActivity, and any other kind casts it to
                // MindMapEditActivity. The caller must pass the matching type, or the cast throws.
                NoteEditActivity noteActivity = (NoteEditActivity) receiver;
                Intrinsics.checkNotNullParameter(noteActivity, "this$0");
                Intrinsics.checkNotNullParameter(result, "$result");
                noteActivity.dismissLoading();
                if (success) {
                    noteActivity.getNote().setShortcut(result);
                    // The count is the length of the searchInput text followed by the replaceInput
                    // text; for example, 5 and 3 characters give 8. The collect id is passed only
                    // when the launching intent carried a "bean" extra, and null otherwise.
                    NoteInfoDialog dialog = new NoteInfoDialog(noteActivity, noteActivity.getNote().getCreateTime(), noteActivity.getNote().getEditTime(), (noteActivity.getBinding().searchInput.getText() + "" + noteActivity.getBinding().replaceInput.getText()).length(), noteActivity.getNote().getAction(), noteActivity.getIntent().hasExtra("bean") ? Integer.valueOf(noteActivity.getNote().getCollectId()) : null, noteActivity.getBinding().searchInput.getText().toString(), noteActivity.getNote().getShortcut());
                    dialog.bindData();
                    return;
                }
                return;
            default:
                MindMapEditActivity mindMapActivity = (MindMapEditActivity) receiver;
                Intrinsics.checkNotNullParameter(mindMapActivity, "this$0");
                Intrinsics.checkNotNullParameter(result, "$result");
                mindMapActivity.dismissLoading();
                if (success) {
                    mindMapActivity.shortcut = result;
                    mindMapActivity.countWordsAndSave();
                    return;
                }
                return;
        }
    }

    public ShortcutUpdateTask(BaseActivity receiver, boolean z, String str, int i) {
        this.kind = i;
        this.receiver = receiver;
        this.success = z;
        this.result = str;
    }
}
