/*
 * Feeds an expandable list whose groups are the TypeItem entries, titled by book name, and whose
 * children are each group's TypeBean entries. Group rows show an arrow whose angle follows the
 * expand state. Child rows show the type name, optionally with its sum, a tinted icon, and a
 * background chosen from the public selection fields. Child clicks go to ChildMenuClickListener,
 * and expanding a group with no children is reported through hasNoChildListener.
 */
package app.adapter;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.binding.RelativeImageTextBinding;
import app.binding.ItemStatisticTipGridBinding;
import callback.Callback2;

import com.zallalin.now.R;
import com.zallalin.now.bean.TypeBean;
import com.zallalin.now.bean.TypeItem;
import com.zallalin.now.widget.expandablerecyclerview.ExpandableAdapter;

import java.util.ArrayList;
import java.util.List;

import kotlin.random.Random;

import org.jetbrains.annotations.NotNull;

/**
 * 分组
 */
public final class StatisticTypeAdapter extends ExpandableAdapter<ExpandableAdapter.ViewHolder> {

    public final List<TypeItem> items;
    /**
     * Start at -2 and -1; selectedTypeId -1 means no single type is chosen, which switches
     * highlighting to the first child of the selected book.
     */
    public int selectedBookId, selectedTypeId;
    public boolean multiSelect, showSum;
    /**
     * hasNoChildListener is called without a null check, so it must be set before a childless
     * group can be expanded.
     */
    public Callback2<int[]> hasNoChildListener, childClickListener;
    /**
     * When true, no child row is highlighted, whatever the selected ids are.
     */
    public boolean allSelected;

    public StatisticTypeAdapter(@NotNull Context context, ArrayList<TypeItem> data) {
        super();
        items = data;
        selectedBookId = -2;
        selectedTypeId = -1;
    }

    /** Opens every notebook, so its folders show at once. */
    public final void load() {
        for (int i = 0; i < items.size(); i++) {
            // Every group index is marked expanded, including groups with no children.
            expandState.put(i, true);
        }
        notifyDataSetChanged();
    }

    @Override
    public final int getGroupCount() {
        return items.size();
    }

    @Override
    public final int getChildCount(int groupPosition) {
        return items.get(groupPosition).getList().size();
    }

    @NonNull
    @Override
    public final RelativeNodeViewHolder onCreateGroupViewHolder(@NonNull ViewGroup viewGroup) {
        return new RelativeNodeViewHolder(RelativeImageTextBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false));
    }

    @NonNull
    @Override
    public final LinearNodeViewHolder onCreateChildViewHolder(@NonNull ViewGroup viewGroup) {
        return new LinearNodeViewHolder(ItemStatisticTipGridBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false));
    }

    @Override
    public final void onBindGroupViewHolder(@NonNull ViewHolder holder, int groupPosition, boolean expanded, @NonNull List<?> payloads) {
        RelativeNodeViewHolder typeViewHolder = holder instanceof RelativeNodeViewHolder ? (RelativeNodeViewHolder) holder : null;
        if (typeViewHolder == null) return;
        // Binds that carry payloads do nothing here, so partial updates leave the row unchanged.
        if (payloads.isEmpty()) {
            RelativeImageTextBinding binding = typeViewHolder.getBinding();
            binding.titleText.setText(items.get(groupPosition).getBookBean().getBookName());
            // Collapsed groups get a 90 degree arrow and expanded ones 0; a group with no children
            // is set to -90 either way.
            binding.arrowImage.setRotation(expanded ? 0 : 90);
            if (items.get(groupPosition).getList().size() == 0) binding.arrowImage.setRotation(-90);
        }
    }

    @Override
    public final void onBindChildViewHolder(@NonNull ViewHolder holder, int groupPosition, int childPosition, @NonNull List<?> payloads) {
        LinearNodeViewHolder linearNodeViewHolder = (LinearNodeViewHolder) holder;
        if (payloads.isEmpty()) {
            ItemStatisticTipGridBinding binding = linearNodeViewHolder.getBinding();
            // A new listener carries both group and child position on each bind, because recycled
            // rows change position.
            binding.getRoot().setOnClickListener(new ChildMenuClickListener(childPosition, this, groupPosition));
            TypeBean typeBean = items.get(groupPosition).getList().get(childPosition);
            // The sum is appended only when showSum is on and multiSelect is off; for example, a
            // type named Work with sum 5 shows as Work(5).
            if (!showSum || multiSelect) {
                binding.tvType.setText(typeBean.getTypeName());
            } else {
                binding.tvType.setText(typeBean.getTypeName() + "(" + typeBean.getSum() + ")");
            }
            if (allSelected) {
                binding.getRoot().setBackgroundResource(R.drawable.bg_item_unselect);
            } else if (selectedTypeId == -1) {
                // With no type selected, only child 0 of the group whose book id equals
                // selectedBookId is highlighted, and only when showSum is on.
                binding.getRoot().setBackgroundResource(showSum && childPosition == 0 && typeBean.getBookId() == selectedBookId ? R.drawable.bg_item_select : R.drawable.bg_item_unselect);
            } else {
                binding.getRoot().setBackgroundResource(showSum && typeBean.getTypeId() == selectedTypeId ? R.drawable.bg_item_select : R.drawable.bg_item_unselect);
            }
            int parseColor;
            try {
                // Color.parseColor throws for strings it cannot parse; a new random colour is
                // drawn on each bind, so the icon colour can change when the row is bound again.
                parseColor = Color.parseColor(typeBean.getColorId());
            } catch (Exception e) {
                // unparsable color: fall back to a random opaque one
                parseColor = Color.argb(255, Random.Default.nextInt(256), Random.Default.nextInt(256), Random.Default.nextInt(256));
            }
            binding.imgType.setColorFilter(parseColor);
        }
    }

    @Override
    public final void onGroupExpandedChanged(@NonNull ViewHolder holder, int groupPosition, long animatorTime, boolean isExpanded) {
        if (items.get(groupPosition).getList().size() > 0) {
            RelativeNodeViewHolder typeViewHolder = holder instanceof RelativeNodeViewHolder ? (RelativeNodeViewHolder) holder : null;
            if (typeViewHolder == null) return;
            // Animates to 0 when opening and to -90 when closing, over animatorTime milliseconds.
            ObjectAnimator animator = isExpanded ? ObjectAnimator.ofFloat(typeViewHolder.getBinding().arrowImage, View.ROTATION, 0f) : ObjectAnimator.ofFloat(typeViewHolder.getBinding().arrowImage, View.ROTATION, -90f);
            animator.setDuration(animatorTime);
            animator.start();
        } else {
            // Childless groups skip the animation; the listener receives {groupPosition, -1}, with
            // -1 in the child slot.
            hasNoChildListener.onResult(new int[]{groupPosition, -1});
        }
    }
}
