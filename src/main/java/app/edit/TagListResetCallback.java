/*
 * Replaces the drawer's idea list with the beans a full load returns, then tells the adapter to
 * redraw. An empty result is ignored, so the old list stays in place. The refresh is skipped while
 * the drawer has no adapter.
 */
package app.edit;

import androidx.recyclerview.widget.RecyclerView;

import callback.Callback2;

import com.zallalin.now.modules.edit.EditDrawerActivity;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class TagListResetCallback implements Callback2 {
    public final EditDrawerActivity drawer;

    @Override
    public final void onResult(Object obj) {
        ArrayList beans = (ArrayList) obj;
        Intrinsics.checkNotNullParameter(beans, "beans");
        if (beans.size() > 0) {
            EditDrawerActivity drawer = this.drawer;
            drawer.ideas.clear();
            drawer.ideas.addAll(beans);
            RecyclerView.Adapter adapter = drawer.ideaAdapter;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    public TagListResetCallback(EditDrawerActivity editDrawerActivity) {
        this.drawer = editDrawerActivity;
    }
}
