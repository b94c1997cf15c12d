/*
 * Shows one tag-style text row per note in a RecyclerView, labelled with the note's title. The
 * adapter reads the list it was given directly for both the count and binding, so changes to that
 * list show only after a notify call. Taps report the row index through clickCallback. Long
 * presses create a NoteLongClickListener with the adapter, the holder and the index.
 */
package app.adapter;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zallalin.now.R;
import com.zallalin.now.bean.KNoteBean;

import callback.Callback2;

import java.util.ArrayList;

/**
 * Tag list over notes; clickCallback is always null from this constructor, so taps on a row
 * do nothing.
 */
public final class NoteTagAdapter extends RecyclerView.Adapter {
    /**
     * Public TagListener slot; this class only declares it and never reads or assigns it.
     */
    public TagListener tagListener;
    public final Context context;
    public final ArrayList<KNoteBean> notes;
    public final Callback2<Integer> clickCallback;

    public interface TagListener {
        void onTagAction(TagViewHolder tagViewHolder, KNoteBean kNoteBean);
    }

    public NoteTagAdapter(Context context, ArrayList<KNoteBean> arrayList) {
        this.context = context;
        this.notes = arrayList;
        this.clickCallback = null;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.notes.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        TagViewHolder holder = (TagViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        String title = this.notes.get(i).getTitle();
        TextView textView = holder.tagText;
        textView.setText(title);
        // The lambda captures i as of this bind. The reported index is therefore the row's
        // position at its latest bind, not a value read when the row is tapped.
        textView.setOnClickListener(v -> {
            if (clickCallback != null) {
                clickCallback.onResult(i);
            }
        });
        textView.setOnLongClickListener(new NoteLongClickListener(this, holder, i));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // The adapter's own context is used for inflation rather than the parent's. attachToRoot
        // is false because the RecyclerView attaches the row.
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.item_dragnode, parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "view");
        return new TagViewHolder(inflate);
    }

    public final class TagViewHolder extends RecyclerView.ViewHolder {
        public final TextView tagText;

        public TagViewHolder(View view) {
            super(view);
            // If item_dragnode lacks flow_tag, the not-null check fails when the holder is
            // created, before any bind.
            View findViewById = view.findViewById(R.id.flow_tag);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.flow_tag)");
            this.tagText = (TextView) findViewById;
        }
    }
}
