/*
 * Handles a long press on a TagAdapter2 row by passing that row's holder to the adapter's
 * TagClickListener, if one is set, and always consumes the event.
 */
package app.adapter;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

public final class HolderLongClickListener2 implements View.OnLongClickListener {
    public final TagAdapter2 adapter;
    public final TagAdapter2.TagViewHolder holder;

    public HolderLongClickListener2(TagAdapter2 tagAdapter2, TagAdapter2.TagViewHolder tagViewHolder) {
        adapter = tagAdapter2;
        holder = tagViewHolder;
    }

    public final boolean onLongClick(View view) {
        TagAdapter2 tagAdapter2 = adapter;
        Intrinsics.checkNotNullParameter(tagAdapter2, "this$0");
        TagAdapter2.TagViewHolder tagViewHolder = holder;
        Intrinsics.checkNotNullParameter(tagViewHolder, "$holder");
        // The listener is read at press time, not at construction, so one set on the adapter after
        // binding is still used.
        TagAdapter2.TagClickListener tagClickListener = tagAdapter2.listener;
        if (tagClickListener != null) {
            tagClickListener.onTagClick(tagViewHolder);
        }
        // Returning true marks the long press as handled, so Android does not also fire a normal
        // click on release.
        return true;
    }
}
