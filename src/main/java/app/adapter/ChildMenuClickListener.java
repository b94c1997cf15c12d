/*
 * Handles a click on a row of a StatisticTypeAdapter by sending the adapter's childClickListener
 * an int array of row position, type and a book id.
 */
package app.adapter;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import callback.Callback2;
import com.zallalin.now.bean.TypeItem;

public final class ChildMenuClickListener implements View.OnClickListener {
    public final int type;
    public final StatisticTypeAdapter owner;
    public final int position;

    public ChildMenuClickListener(int type, StatisticTypeAdapter  adapter, int pos) {
        this.type = type;
        this.owner = adapter;
        this.position = pos;
    }

    @Override
    public void onClick(View v) {
        Intrinsics.checkNotNullParameter(this.owner, "this$0");
        // Type 0 looks up the book of owner.items at this position; row 3 whose book id is 12
        // sends [3, 0, 12].
        if (this.type == 0) {
            Callback2<int[]> listener2 = this.owner.childClickListener;
            // A null listener raises Kotlin's uninitialized-property exception, so onResult is
            // never called on null.
            if (listener2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("childmenulistener");
                listener2 = null;
            }

            int currentType = this.type;
            int currentPosition = this.position;
            TypeItem itemsx = owner.items.get(position);
            int BookId = itemsx.getBookBean().getBookId();
            listener2.onResult(new int[]{currentPosition, currentType, BookId});
            return;
        } else {
            Callback2<int[]> listener3 = this.owner.childClickListener;
            if (listener3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("childmenulistener");
                listener3 = null;
            }

            // Other types put -2 in the third slot: row 5 of type 1 sends [5, 1, -2].
            listener3.onResult(new int[]{this.position, this.type, -2});
        }
    }
}
