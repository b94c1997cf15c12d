/*
 * Binds a list of tag strings into RecyclerView rows, each showing one tag in the label that
 * FlowTagHolder finds. The adapter reads the caller's tags list directly, so the count and texts
 * follow that list, and callers must notify the adapter after editing it. Each bound label gets a
 * click listener with its position and a long-click listener built with 0 and the holder.
 */
package app.adapter;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.edit.CopyToClipboardCallback;
import app.edit.NoteEditActivity;

import com.zallalin.now.R;

import callback.Callback2;

import java.util.ArrayList;

public final class FlowTagAdapter extends RecyclerView.Adapter {
    public final Context context;
    /**
     * Assigned from outside and null until then.
     */
    public OnTagClickListener tagClickListener;
    public final ArrayList<String> tags;
    public final Callback2<Integer> selectionCallback;

    public FlowTagAdapter(NoteEditActivity callback, ArrayList<String> list, CopyToClipboardCallback activity) {
        this.context = callback;
        this.tags = list;
        this.selectionCallback = activity;
    }

    @Override
    public final int getItemCount() {
        return tags.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FlowTagHolder viewHolder = (FlowTagHolder) holder;
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        ArrayList<String> arrayList = tags;
        String tag = arrayList.get(position);
        viewHolder.label.setText(tag);
        // The position is fixed at bind time, so after an insert or removal without a rebind the
        // listener still carries the old index.
        viewHolder.label.setOnClickListener(new ItemClickListener(this, position));
        // Built with 0 and the holder, where IdeaAdapter passes 1 and its bean to the same
        // listener class.
        viewHolder.label.setOnLongClickListener(new MultiLongClickListener(this, 0, viewHolder));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parentGroup, int i) {
        Intrinsics.checkNotNullParameter(parentGroup, "parent");
        // Inflates with the context given at construction rather than the parent's context.
        View frameLayout = LayoutInflater.from(context).inflate(R.layout.item_dragnode, parentGroup, false);
        Intrinsics.checkNotNullExpressionValue(frameLayout, "view");
        return new FlowTagHolder(frameLayout);
    }

    public interface OnTagClickListener {
        void onTagClick(FlowTagHolder flowTagHolder);
    }

    public final class FlowTagHolder extends RecyclerView.ViewHolder {
        public final TextView label;

        public FlowTagHolder(View view) {
            super(view);
            View findViewById = view.findViewById(R.id.flow_tag);
            // Fails at once with a NullPointerException naming this lookup if the row layout has
            // no flow_tag view.
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.flow_tag)");
            this.label = (TextView) findViewById;
        }
    }
}
