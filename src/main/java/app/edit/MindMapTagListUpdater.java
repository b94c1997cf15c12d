/*
 * Takes the tag list picked in the tag dialog and copies it into the mind map activity's selected
 * tags. It then rebuilds the parallel list of tag names and redraws the tag list.
 */
package app.edit;

import kotlin.jvm.internal.Intrinsics;

import androidx.recyclerview.widget.RecyclerView;

import com.zallalin.now.bean.TagBean;
import com.zallalin.now.modules.edit.MindMapEditActivity;

import callback.Callback2;

import java.util.Iterator;
import java.util.List;

public final class MindMapTagListUpdater implements Callback2 {
    public final MindMapEditActivity activity;

    @Override
    public final void onResult(Object value) {
        // The chosen tags become the map's selection (saved with the map as host); the names come
        // from that selection.
        List bean = (List) value;
        Intrinsics.checkNotNullParameter(bean, "bean");
        MindMapEditActivity mindMapEditActivity = activity;
        // Clearing first replaces the selection instead of appending to it, so re-picking a tag
        // does not add it twice.
        mindMapEditActivity.getSelectedTags().clear();
        mindMapEditActivity.getSelectedTags().addAll(bean);
        mindMapEditActivity.getTagNames().clear();
        // Names are rebuilt from the selection in the same order, so position n in both lists
        // refers to the same tag.
        Iterator it = mindMapEditActivity.getSelectedTags().iterator();
        while (it.hasNext()) {
            mindMapEditActivity.getTagNames().add(((TagBean) it.next()).getName());
        }
        RecyclerView.Adapter adapter = mindMapEditActivity.tagAdapter;
        // The adapter may not exist yet. In that case the lists are still updated and only the
        // redraw is skipped.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public MindMapTagListUpdater(MindMapEditActivity mindMapEditActivity) {
        this.activity = mindMapEditActivity;
    }
}
