package app.edit;

import androidx.recyclerview.widget.RecyclerView;

import com.zallalin.now.bean.TagBean;
import com.zallalin.now.modules.edit.OutLineEditActivity;

import callback.Callback2;

/**
 * Rebuilds the tag name list from the selected tags and redraws the tree.
 */
public final class TagListCallback implements Callback2 {
    public final OutLineEditActivity activity;

    public TagListCallback(OutLineEditActivity outLineEditActivityArg) {
        this.activity = outLineEditActivityArg;
    }

    @Override
    public final void onResult(Object obj) {
        OutLineEditActivity outLineEditActivityArg = this.activity;
        // Cleared first so tags that were removed from the selection do not stay.
        outLineEditActivityArg.getTags3().clear();
        for (TagBean bean : outLineEditActivityArg.getSelectTags3()) {
            outLineEditActivityArg.getTags3().add(bean.getName());
        }
        RecyclerView.Adapter adapter = outLineEditActivityArg.treeAdapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
