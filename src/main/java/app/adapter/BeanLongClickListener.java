/*
 * Handles a long press on one string item of a TagAdapter by passing that string to the adapter's
 * itemCallback.onItemTwo. Edit mode and the callback are read from the adapter at press time,
 * while bean and position are fixed when the listener is built, so the stored position is compared
 * against the list's current size.
 */
package app.adapter;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import callback.ItemOneCallback;

public final class BeanLongClickListener implements View.OnLongClickListener {
    public final TagAdapter adapter;
    public final String bean;
    public final int position;

    public BeanLongClickListener(TagAdapter tagAdapter, String str, int i) {
        this.adapter = tagAdapter;
        this.bean = str;
        this.position = i;
    }

    @Override
    public final boolean onLongClick(View view) {
        TagAdapter tagAdapter = this.adapter;
        Intrinsics.checkNotNullParameter(tagAdapter, "this$0");
        String str = this.bean;
        Intrinsics.checkNotNullParameter(str, "$bean");
        boolean editMode = tagAdapter.editMode;
        ItemOneCallback<String> itemCallback = tagAdapter.itemCallback;
        if (editMode) {
            if (itemCallback == null) {
                return true;
            }
        } else {
            // Outside edit mode the last item takes no long press.
            int last = tagAdapter.getList().size() - 1;
            if (this.position == last || itemCallback == null) {
                return true;
            }
        }
        itemCallback.onItemTwo(str);
        // True is returned in every branch, ignored presses included, so the long press always
        // counts as handled.
        return true;
    }
}
