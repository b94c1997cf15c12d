/*
 * Acts on the entry chosen from a note's popup menu on the lock screen. The callback gets a
 * position in the menu list given at construction and switches on that entry's id. Id 0 toggles
 * the clicked note's pin, 1 shares its title and content as plain text through a chooser, 2 copies
 * them to the clipboard and shows a toast, 4 reads the content aloud. Id 3 and any other id do
 * nothing.
 */
package app.lock;

import kotlin.jvm.internal.Intrinsics;
import android.content.Intent;

import com.zallalin.now.R;
import com.zallalin.now.bean.KNoteBean;
import com.zallalin.now.bean.MenuBean;
import com.zallalin.now.modules.lock.LockActivity;

import java.util.ArrayList;

import app.folder.NoteActionsHelper;
import app.util.ClipboardUtilsKt;
import callback.Callback2;
import util.ToastUtils;
import io.noties.markwon.Markwon;
import io.noties.markwon.html.HtmlPlugin;

public final class MenuItemClickListener implements Callback2 {
    public final KNoteBean $bean;
    public final ArrayList<MenuBean> $menus;
    public final LockActivity this$0;

    public MenuItemClickListener(ArrayList<MenuBean> arrayList, LockActivity lockActivity, KNoteBean kNoteBean) {
        this.$menus = arrayList;
        this.this$0 = lockActivity;
        this.$bean = kNoteBean;
    }

    @Override
    public final void onResult(Object obj) {
        // The result must be a Number that is a valid index into $menus. The id of that entry, not
        // its position, picks the action.
        int position = ((Number) obj).intValue();
        switch (this.$menus.get(position).getId()) {
            case 0:
                // toggle the pinned state of the note
                LockModel viewModel = this.this$0.getViewModel();
                // The change is made on the list element at the adapter's clicked position, while
                // $bean supplies the current pin state. Both must refer to the same note for the
                // toggle to be consistent.
                int i = this.this$0.getRvAdapter().clickedPosition;
                viewModel.getClass();
                KNoteBean kNoteBean = this.$bean;
                Intrinsics.checkNotNullParameter(kNoteBean, "bean");
                // A top time is stamped only when the note is being pinned; unpinning keeps the
                // old top time.
                if (!kNoteBean.isTop()) {
                    Object obj2 = viewModel.notes.getValue();
                    Intrinsics.checkNotNull(obj2);
                    ((KNoteBean) ((ArrayList) obj2).get(i)).setTopTime(System.currentTimeMillis());
                }
                Object obj3 = viewModel.notes.getValue();
                Intrinsics.checkNotNull(obj3);
                ((KNoteBean) ((ArrayList) obj3).get(i)).setTop(!kNoteBean.isTop());
                Object obj4 = viewModel.notes.getValue();
                Intrinsics.checkNotNull(obj4);
                KNoteBean kNoteBean2 = (KNoteBean) ((ArrayList) obj4).get(i);
                Intrinsics.checkNotNullExpressionValue(kNoteBean2, "list.value!![position]");
                viewModel.insertNote(kNoteBean2);
                viewModel.resetData();
                return;
            case 1:
                String title = this.$bean.getTitle();
                // The shared text joins title and content with no separator, while the copy action
                // below puts a blank line between them.
                String str = this.$bean.getTitle() + this.$bean.getContent();
                LockActivity lockActivity = this.this$0;
                Intrinsics.checkNotNullParameter(lockActivity, "context");
                Intent intent = new Intent();
                intent.setAction("android.intent.action.SEND");
                intent.setType("text/plain");
                intent.putExtra("android.intent.extra.SUBJECT", title);
                intent.putExtra("android.intent.extra.TEXT", str);
                Intent createChooser = Intent.createChooser(intent, "Share");
                Intrinsics.checkNotNullExpressionValue(createChooser, "createChooser(share_intent, \"Share\")");
                this.this$0.startActivity(createChooser);
                return;
            case 2:
                ClipboardUtilsKt.copyToClipboard(this.this$0, this.$bean.getTitle() + "\n\n" + this.$bean.getContent());
                String string = this.this$0.getString(R.string.copy_success);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.copy_success)");
                ToastUtils.showToast(this.this$0, string);
                return;
            case 3:
            default:
                return;
            case 4:
                Markwon.Builder builder = Markwon.builder(this.this$0);
                builder.usePlugin(HtmlPlugin.create());
                Markwon markdown = builder.build();
                // When action is 0 the content is spoken as stored. For any other action it is
                // first passed through Markwon's toMarkdown with HTML support. The title is passed
                // along in both cases.
                NoteActionsHelper.speakContent(this.this$0, (this.$bean.getAction() == 0 ? this.$bean.getContent() : markdown.toMarkdown(this.$bean.getContent())).toString(), this.$bean.getTitle());
                return;
        }
    }
}
