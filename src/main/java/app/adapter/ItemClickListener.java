/*
 * Click handler tied to one row of a FlowTagAdapter. On click it passes its fixed position to the
 * adapter's selectionCallback and does nothing when none is set.
 */
package app.adapter;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import callback.Callback2;

public final class ItemClickListener implements View.OnClickListener {
    public final FlowTagAdapter adapter;
    public final int position;

    public ItemClickListener(FlowTagAdapter fTagAdapter, int i) {
        this.adapter = fTagAdapter;
        // The position is fixed here, so it stays correct only while the handler is replaced on
        // each rebind.
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        FlowTagAdapter fTagAdapter = this.adapter;
        Intrinsics.checkNotNullParameter(fTagAdapter, "this$0");
        Callback2<Integer> callback = fTagAdapter.selectionCallback;
        if (callback != null) {
            callback.onResult(this.position);
        }
    }
}
