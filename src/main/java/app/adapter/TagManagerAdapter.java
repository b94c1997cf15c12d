/*
 * RecyclerView adapter that shows each TagBean name in an item_tag view and picks its card
 * background from the global AppConfig.themeMode. The tag list is held by reference, so the item
 * count and bound names follow later changes to that list once the adapter is notified.
 */
package app.adapter;

import callback.Callback2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zallalin.now.AppConfig;
import com.zallalin.now.R;
import com.zallalin.now.bean.TagBean;
import com.zallalin.now.modules.main.settings.TagEditClickListener;
import com.zallalin.now.modules.main.settings.TagManagerActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Tag list for the tag manager: tap goes to the callback with the position, long press through
 * HolderLongClickListener.
 */
public final class TagManagerAdapter extends RecyclerView.Adapter<TagManagerAdapter.TagManagerViewHolder> {
    public final Callback2<Integer> callback;
    public final Context context;
    /**
     * Not assigned in the constructor, so it stays null until set from outside;
     * OnTagActionListener hands it the whole view holder rather than a position.
     */
    public OnTagActionListener listener;
    public final List<TagBean> tags;

    public final class TagManagerViewHolder extends RecyclerView.ViewHolder {
        public final TextView tagView;

        public TagManagerViewHolder(View view) {
            super(view);
            View findViewById = view.findViewById(R.id.flow_tag);
            this.tagView = (TextView) findViewById;
        }
    }

    public interface OnTagActionListener {
        void onTagAction(TagManagerViewHolder tagManagerViewHolder);
    }

    public TagManagerAdapter(TagManagerActivity mContext, ArrayList<TagBean> mList, TagEditClickListener tagEditClickListener) {
        this.context = mContext;
        this.tags = mList;
        this.callback = tagEditClickListener;
    }

    @Override
    public int getItemCount() {
        return this.tags.size();
    }

    @Override
    public TagManagerViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.item_tag, viewGroup, false);
        return new TagManagerViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(TagManagerViewHolder tagManagerViewHolder, int i) {
        tagManagerViewHolder.tagView.setText(this.tags.get(i).getName());
        // The callback gets the position i captured at bind time, for example 2 for the third tag.
        tagManagerViewHolder.tagView.setOnClickListener(v -> this.callback.onResult(i));
        tagManagerViewHolder.tagView.setOnLongClickListener(new HolderLongClickListener(this, tagManagerViewHolder));
        int themeMode = AppConfig.themeMode;
        // Theme modes map to backgrounds as 0 to the normal card, 1, 3 and 5 to the super-black
        // card, and 2, 4 and 6 to the super-white card; any other value sets no background here.
        if (themeMode == 0) {
            tagManagerViewHolder.tagView.setBackgroundResource(R.drawable.bg_card_normal);
        } else if (themeMode == 1 || themeMode == 3 || themeMode == 5) {
            tagManagerViewHolder.tagView.setBackgroundResource(R.drawable.bg_card_superblack);
        } else if (themeMode == 2 || themeMode == 4 || themeMode == 6) {
            tagManagerViewHolder.tagView.setBackgroundResource(R.drawable.bg_card_superwhite);
        }
    }
}
