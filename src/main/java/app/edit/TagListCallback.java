package app.edit;

import androidx.recyclerview.widget.RecyclerView;

import com.zallalin.now.bean.TagBean;
import com.zallalin.now.modules.edit.OutLineEditActivity;

import callback.Callback2;

import java.util.List;

/**
 * The tags chosen in the tag dialog become the outline's selection (saved with the note as its
 * host); rebuilds the tag name list from it and redraws the tree.
 */
public final class TagListCallback implements Callback2 {
    public final OutLineEditActivity activity;

    public TagListCallback(OutLineEditActivity outLineEditActivityArg) {
        this.activity = outLineEditActivityArg;
    }

    @Override
    public final void onResult(Object obj) {
        OutLineEditActivity outLineEditActivityArg = this.activity;
        outLineEditActivityArg.getSelectTags3().clear();
        outLineEditActivityArg.getSelectTags3().addAll((List<TagBean>) obj);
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
