/*
 * Callback that replaces the drawer activity's idea list with a freshly delivered list of beans
 * and refreshes the list's adapter.
 */
package app.edit;

import kotlin.jvm.internal.Intrinsics;

import androidx.recyclerview.widget.RecyclerView;

import com.zallalin.now.modules.edit.EditDrawerActivity;

import callback.Callback2;

import java.util.ArrayList;

public final class BeanListUpdater implements Callback2 {
    public final EditDrawerActivity activity;

    @Override
    public final void onResult(Object obj) {
        ArrayList arrayList = (ArrayList) obj;
        Intrinsics.checkNotNullParameter(arrayList, "beans");
        // An empty result keeps the ideas already shown instead of clearing them.
        if (arrayList.size() > 0) {
            EditDrawerActivity editDrawerActivity = this.activity;
            editDrawerActivity.ideas.clear();
            editDrawerActivity.ideas.addAll(arrayList);
            RecyclerView.Adapter adapter = editDrawerActivity.ideaAdapter;
            // The adapter may still be null; the backing list is updated either way.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    public BeanListUpdater(EditDrawerActivity editDrawerActivity) {
        this.activity = editDrawerActivity;
    }
}
