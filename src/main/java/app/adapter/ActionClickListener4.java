/*
 * Click listener shared by two adapters. The kind chosen at construction decides which adapter
 * type the stored reference is cast to and which callback receives the stored row position. Kind 0
 * passes the position to a TagAdapter2's tag callback. Any other kind passes it boxed to a
 * NoteTagAdapter's click callback, and does nothing when that callback is null.
 */
package app.adapter;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import callback.Callback2;

public final class ActionClickListener4 implements View.OnClickListener {
    public final int kind;
    public final RecyclerView.Adapter adapter;
    public final int position;

    /**
     * The second argument is the row position and the third is the kind, which is the reverse of
     * the order the fields are declared in.
     */
    public ActionClickListener4(RecyclerView.Adapter adapter, int i, int i2) {
        this.kind = i2;
        this.adapter = adapter;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        int i2 = this.position;
        RecyclerView.Adapter adapter = this.adapter;
        switch (i) {
            case 0:
                TagAdapter2 this$0 = (TagAdapter2) adapter;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                this$0.tagCallback.onResult(i2);
                return;
            default:
                NoteTagAdapter this$02 = (NoteTagAdapter) adapter;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                Callback2<Integer> callback2 = this$02.clickCallback;
                if (callback2 != null) {
                    callback2.onResult(Integer.valueOf(i2));
                    return;
                }
                return;
        }
    }
}
