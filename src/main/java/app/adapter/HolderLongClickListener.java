/*
 * Forwards a long press on a tag manager row to the adapter's OnTagActionListener, passing the
 * row's view holder rather than a position.
 */
package app.adapter;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

public final class HolderLongClickListener implements View.OnLongClickListener {
    public final TagManagerAdapter adapter;
    public final TagManagerAdapter.TagManagerViewHolder holder;

    public HolderLongClickListener(TagManagerAdapter tagManagerAdapter, TagManagerAdapter.TagManagerViewHolder tagManagerViewHolder) {
        this.adapter = tagManagerAdapter;
        this.holder = tagManagerViewHolder;
    }

    @Override
    public final boolean onLongClick(View view) {
        TagManagerAdapter tagManagerAdapter = this.adapter;
        Intrinsics.checkNotNullParameter(tagManagerAdapter, "this$0");
        TagManagerAdapter.TagManagerViewHolder tagManagerViewHolder = this.holder;
        Intrinsics.checkNotNullParameter(tagManagerViewHolder, "$holder");
        TagManagerAdapter.OnTagActionListener itemLongClickListener = tagManagerAdapter.listener;
        // The listener is read from the adapter at press time, so one set after binding still
        // receives presses; while it is null the press is dropped, yet true is still returned and
        // the press counts as handled.
        if (itemLongClickListener != null) {
            itemLongClickListener.onTagAction(tagManagerViewHolder);
        }
        return true;
    }
}
