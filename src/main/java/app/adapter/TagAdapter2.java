/*
 * Shows IdeaBean texts as tag views inflated from item_tag, backed by the caller's list held by
 * reference. A tap reports the bound position to tagCallback, the IdeaEditListener given at
 * construction, while a long press goes to HolderLongClickListener2 with the adapter and the
 * holder. Each bind picks the tag background from the global AppConfig.cardTheme.
 */
package app.adapter;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import callback.Callback2;

import com.zallalin.now.AppConfig;
import com.zallalin.now.R;
import com.zallalin.now.bean.IdeaBean;
import com.zallalin.now.modules.main.settings.IdeaEditListener;
import com.zallalin.now.modules.main.settings.IdeaManagerActivity;

import java.util.ArrayList;
import java.util.List;

public final class TagAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public TagClickListener listener;
    public final Context context;
    public final List<IdeaBean> ideas;
    /**
     * Holds the IdeaEditListener from the constructor, which is therefore a Callback2 of Integer;
     * taps pass it the position captured at bind.
     */
    public final Callback2<Integer> tagCallback;

    public interface TagClickListener {
        void onTagClick(TagViewHolder tagViewHolder);
    }

    public final class TagViewHolder extends RecyclerView.ViewHolder {
        public final TextView tagView;

        public TagViewHolder(View view) {
            super(view);
            View findViewById = view.findViewById(R.id.flow_tag);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.flow_tag)");
            this.tagView = (TextView) findViewById;
        }
    }

    /**
     * Only an IdeaManagerActivity is accepted as context; a null activity or list throws before
     * any field is set.
     */
    public TagAdapter2(IdeaManagerActivity ideaManagerActivity, ArrayList<IdeaBean> arrayList, IdeaEditListener ideaEditListener) {
        Intrinsics.checkNotNullParameter(ideaManagerActivity, "mContext");
        Intrinsics.checkNotNullParameter(arrayList, "mList");
        this.context = ideaManagerActivity;
        this.ideas = arrayList;
        this.tagCallback = ideaEditListener;
    }

    @Override
    public final int getItemCount() {
        return this.ideas.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        TagViewHolder tagViewHolder = (TagViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(tagViewHolder, "holder");
        tagViewHolder.tagView.setText(this.ideas.get(i).getText());
        tagViewHolder.tagView.setOnClickListener(v -> this.tagCallback.onResult(i));
        // A new long-click listener is made on every bind, carrying this holder rather than the
        // position.
        tagViewHolder.tagView.setOnLongClickListener(new HolderLongClickListener2(this, tagViewHolder));
        // Card themes 1, 3 and 5 share the black card and 2, 4 and 6 the white card; for any value
        // outside 0 to 6 no background is set, so a recycled view keeps the one from its previous
        // bind.
        if (AppConfig.cardTheme == 0) {
            tagViewHolder.tagView.setBackgroundResource(R.drawable.bg_card_normal);
        } else if (AppConfig.cardTheme == 1 || AppConfig.cardTheme == 3 || AppConfig.cardTheme == 5) {
            tagViewHolder.tagView.setBackgroundResource(R.drawable.bg_card_superblack);
        } else if (AppConfig.cardTheme == 2 || AppConfig.cardTheme == 4 || AppConfig.cardTheme == 6) {
            tagViewHolder.tagView.setBackgroundResource(R.drawable.bg_card_superwhite);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.item_tag, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "view");
        return new TagViewHolder(inflate);
    }
}
