/*
 * Refreshes a ShareDialog's tag list after the selection changes. The argument is ignored, and the
 * displayed names are rebuilt from the dialog's selectedTags.
 */
package app.ui.dialog;

import androidx.recyclerview.widget.RecyclerView;

import com.zallalin.now.bean.TagBean;

import java.util.Iterator;

import callback.Callback2;

public final class TagListCallback implements Callback2 {

    public final ShareDialog owner;
    public final RecyclerView recyclerView;

    public TagListCallback(ShareDialog dialog, RecyclerView recyclerView) {
        this.owner = dialog;
        this.recyclerView = recyclerView;
    }

    @Override
    public void onResult(Object list) {
        ShareDialog dialog = owner;
        RecyclerView recyclerView = this.recyclerView;

        // Rebuild the shown tag names from the selected tags, plus the add entry
        dialog.getTags().clear();
        Iterator it = dialog.selectedTags.iterator();
        while (it.hasNext()) {
            dialog.getTags().add(((TagBean) it.next()).getName());
        }
        // The add entry is always appended last, so selected tags A and B give ["A", "B", "  +
        // "], and an empty selection leaves only the add entry.
        dialog.getTags().add("  +  ");
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
