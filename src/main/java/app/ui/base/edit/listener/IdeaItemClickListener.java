/*
 * Routes three gestures on an idea row to the editor: insertion into the content field, editing in
 * place, and deletion after confirmation. Edits change the bean the adapter already holds, so a
 * plain refresh shows them. Deletion removes the idea both through the view model and from the
 * ideas list passed in, and then refreshes the adapter.
 */
package app.ui.base.edit.listener;

import android.text.Editable;

import com.zallalin.now.R;
import com.zallalin.now.adapter.ItemCallback;
import com.zallalin.now.bean.IdeaBean;
import com.zallalin.now.modules.edit.SuperEditActivity;

import java.util.ArrayList;
import java.util.Arrays;

import app.adapter.IdeaAdapter;
import app.dialog.DialogUtils;
import kotlin.Unit;
import util.ToastUtils;

/**
 * The super editor's idea list: a tap puts the idea's text at the cursor and closes the drawer, a
 * double tap edits the idea, a long press deletes it after a confirmation.
 */
public final class IdeaItemClickListener implements ItemCallback<IdeaBean> {
    public final SuperEditActivity activity;
    public final ArrayList<IdeaBean> ideas;
    public final IdeaAdapter adapter;

    public IdeaItemClickListener(SuperEditActivity activity, ArrayList<IdeaBean> ideas, IdeaAdapter adapter) {
        this.activity = activity;
        this.ideas = ideas;
        this.adapter = adapter;
    }

    @Override
    public void onItemOne(IdeaBean bean) {
        int start = activity.binding.etContent.getSelectionStart();
        Editable text = activity.binding.etContent.getEditableText();
        // With no selection (start is -1) or the cursor at the end, the idea is appended. For
        // example, with text "ab" and the cursor at 1, the idea goes between a and b.
        if (start < 0 || start >= text.length()) {
            text.append(bean.getText());
        } else {
            text.insert(start, bean.getText());
        }
        activity.binding.drawer.closeDrawers();
    }

    @Override
    public void onItemTwo(IdeaBean bean) {
        DialogUtils.showEditDialog(activity, activity.getString(R.string.edit_pencel), bean.getText(), value -> {
            // A null dialog result is stored as an empty string, never as null.
            bean.setText(value == null ? "" : value);
            activity.getViewModel().updateIdea(bean);
            adapter.notifyDataSetChanged();
            ToastUtils.showShort(activity, activity.getString(R.string.edit_success));
        });
    }

    @Override
    public void onItem(IdeaBean bean) {
        // Only the first callback deletes the idea. The other two just return.
        DialogUtils.showThreeButtonDialog(activity, activity.getString(R.string.warm_hint),
                activity.getString(R.string.delete_note_hint),
                Arrays.asList(activity.getString(R.string.delete), activity.getString(R.string.cancel)),
                () -> {
                    activity.getViewModel().deleteIdea(bean);
                    // ArrayList.remove matches by equals, so the bean must equal its list entry
                    // for the row to disappear.
                    ideas.remove(bean);
                    adapter.notifyDataSetChanged();
                    return Unit.INSTANCE;
                }, () -> Unit.INSTANCE, () -> Unit.INSTANCE);
    }
}
