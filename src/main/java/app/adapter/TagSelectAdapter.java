/*
 * RecyclerView adapter that shows every tag in allTags and highlights those also found in
 * selectedTags, using List.contains and therefore TagBean equality. floatStyle switches to smaller
 * 12sp text and a float-specific selected background, while the unselected background is the same
 * in both styles. Taps go to RowClickListener with this adapter, the row index and kind 1.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zallalin.now.R;
import com.zallalin.now.bean.TagBean;

import java.util.ArrayList;

public final class TagSelectAdapter extends RecyclerView.Adapter<TagSelectAdapter.TagSelectViewHolder> {
    /**
     * allTags sets the row count and order; selectedTags only decides highlighting, so a selected
     * tag missing from allTags is never shown.
     */
    public final ArrayList<TagBean> allTags;
    public final Context context;
    public final boolean floatStyle;
    public final ArrayList<TagBean> selectedTags;

    public final class TagSelectViewHolder extends RecyclerView.ViewHolder {
        public final TextView tagView;

        public TagSelectViewHolder(View view) {
            super(view);
            View findViewById = view.findViewById(R.id.flow_tag);
            this.tagView = (TextView) findViewById;
        }
    }

    public TagSelectAdapter(Context context, ArrayList<TagBean> selectTags, ArrayList<TagBean> allTags, boolean floatStyle) {
        this.context = context;
        this.selectedTags = selectTags;
        this.allTags = allTags;
        this.floatStyle = floatStyle;
    }

    @Override
    public int getItemCount() {
        return this.allTags.size();
    }

    @Override
    public TagSelectViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.item_tag, viewGroup, false);
        return new TagSelectViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(TagSelectViewHolder tagSelectViewHolder, int i) {
        TextView tagView = tagSelectViewHolder.tagView;
        if (this.floatStyle) {
            // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the text is 12sp.
            tagView.setTextSize(2, 12.0f);
            if (this.selectedTags.contains(this.allTags.get(i))) {
                tagView.setBackgroundResource(R.drawable.bg_tag_select_float);
            } else {
                tagView.setBackgroundResource(R.drawable.bg_item_unselect);
            }
        } else {
            if (this.selectedTags.contains(this.allTags.get(i))) {
                tagView.setBackgroundResource(R.drawable.bg_tag_select);
            } else {
                tagView.setBackgroundResource(R.drawable.bg_item_unselect);
            }
        }
        tagView.setText(this.allTags.get(i).getName());
        // A new listener is made on each bind and carries the current index, so the click reports
        // the row this holder shows now.
        tagView.setOnClickListener(new RowClickListener(this, i, 1));
    }
}
