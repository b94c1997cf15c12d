/*
 * Serves as one click handler for two adapters, chosen by kind: kind 0 reports the row position to
 * a MindMapNodeAdapter's selectedPosition callback, and any other kind toggles the row's tag in a
 * TagSelectAdapter. The position is fixed when the listener is built, so it is the position at
 * bind time.
 */
package app.adapter;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import callback.Callback2;

public final class RowClickListener implements View.OnClickListener {
    public final int kind;
    public final RecyclerView.Adapter target;
    public final int position;

    public RowClickListener(RecyclerView.Adapter callBackAdapter, int position2, int i) {
        kind = i;
        target = callBackAdapter;
        position = position2;
    }

    public final void onClick(View view) {
        int kind = this.kind;
        int position2 = this.position;
        RecyclerView.Adapter callBackAdapter = target;
        switch (kind) {
            case 0:
                // kind and the adapter's type must agree; kind 0 with any other adapter throws
                // ClassCastException here, as does another kind with a non-TagSelectAdapter.
                MindMapNodeAdapter mindMapNodeAdapter = (MindMapNodeAdapter) callBackAdapter;
                Intrinsics.checkNotNullParameter(mindMapNodeAdapter, "this$0");
                Callback2<Integer> callBack2 = mindMapNodeAdapter.selectedPosition;
                if (callBack2 != null) {
                    callBack2.onResult(position2);
                    return;
                }
                return;
            default:
                TagSelectAdapter tagSelectAdapter = (TagSelectAdapter) callBackAdapter;
                Intrinsics.checkNotNullParameter(tagSelectAdapter, "this$0");
                // Toggles by equality: a tag already in selectedTags is removed, otherwise added.
                // allTags.get throws if the position is no longer in range.
                if (tagSelectAdapter.selectedTags.contains(tagSelectAdapter.allTags.get(position2))) {
                    tagSelectAdapter.selectedTags.remove(tagSelectAdapter.allTags.get(position2));
                } else {
                    tagSelectAdapter.selectedTags.add(tagSelectAdapter.allTags.get(position2));
                }
                // Rebinds only this row, so its selected look follows the new state without
                // redrawing the list.
                tagSelectAdapter.notifyItemChanged(position2);
                return;
        }
    }
}
