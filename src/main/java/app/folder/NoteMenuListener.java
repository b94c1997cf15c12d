/*
 * Handles a pick from a note's menu by mapping the list position through menus to that item's id.
 * Ids 1, 2 and 4 act on the note here and return: they open a plain-text share chooser, copy to
 * the clipboard with a toast, or call NoteActionsHelper.speakContent. Ids 0, 3 and 5 become codes
 * 0, 7 and 3 for the wrapped callback. Any other id is ignored.
 */
package app.folder;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.zallalin.now.R;
import com.zallalin.now.bean.KNoteBean;
import com.zallalin.now.bean.MenuBean;

import callback.Callback2;
import app.util.ClipboardUtilsKt;
import io.noties.markwon.Markwon;
import util.ToastUtils;

import java.util.ArrayList;

public final class NoteMenuListener implements Callback2 {
    public final Activity activity;
    public final ArrayList<MenuBean> menus;
    public final Callback2<Integer> callback;
    public final KNoteBean note;

    public NoteMenuListener(ArrayList<MenuBean> arrayList, Callback2<Integer> callback, FragmentActivity fragmentActivity, KNoteBean note) {
        this.menus = arrayList;
        this.callback = callback;
        this.activity = fragmentActivity;
        this.note = note;
    }

    @Override
    public final void onResult(Object obj) {
        int idx = ((Number) obj).intValue();
        // The position must be within menus, and the branch follows the item's id, so an id
        // behaves the same wherever it sits in the list.
        int action = (menus.get(idx)).getId();
        Integer valueOf;
        if (action == 0) {
            valueOf = 0;
        } else if (action == 1) {
            Activity context = activity;
            KNoteBean note = this.note;
            String title = note.getTitle();
            // The shared text is the title, a blank line, then the content; the title alone goes
            // in as the subject.
            String text = note.getTitle() + "\n\n" + note.getContent();
            Intent intent = new Intent();
            intent.setAction("android.intent.action.SEND");
            intent.setType("text/plain");
            intent.putExtra("android.intent.extra.SUBJECT", title);
            intent.putExtra("android.intent.extra.TEXT", text);
            Intent chooser = Intent.createChooser(intent, "Share");
            context.startActivity(chooser);
            return;
        } else if (action == 2) {
            Activity context2 = this.activity;
            KNoteBean note2 = this.note;
            ClipboardUtilsKt.copyToClipboard(context2, note2.getTitle() + "\n\n" + note2.getContent());
            String string = context2.getString(R.string.copy_success);
            ToastUtils.show(context2, string);
            return;
        } else if (action == 3) {
            valueOf = 7;
        } else if (action == 4) {
            Activity context3 = this.activity;
            KNoteBean note3 = this.note;
            // A plain Markwon with no plugins is built on every call, but it is used only when the
            // note's action isn't 0.
            Markwon.Builder builder = Markwon.builder(context3);
            Markwon renderer = builder.build();
            // notes with action 0 are exported as-is, others are rendered from markdown first
            NoteActionsHelper.speakContent(context3,
                    (note3.getAction() == 0 ? note3.getContent() : renderer.toMarkdown(note3.getContent())).toString(),
                    note3.getTitle());
            return;
        } else if (action == 5) {
            valueOf = 3;
        } else {
            return;
        }
        // Reached only for ids 0, 3 and 5; for example, id 3 sends 7.
        this.callback.onResult(valueOf);
    }
}
