/*
 * Puts the beans from an idea search into the drawer's list, replacing what was there, and redraws
 * through the adapter if one is set. A search with zero beans changes nothing.
 */
package app.edit;

import androidx.recyclerview.widget.RecyclerView;

import callback.Callback2;

import com.zallalin.now.modules.edit.EditDrawerActivity;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class TagListUpdateCallback implements Callback2 {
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

    public TagListUpdateCallback(EditDrawerActivity editDrawerActivity) {
        this.drawer = editDrawerActivity;
    }
}
