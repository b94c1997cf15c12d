/*
 * Lists tag names as toggleable items for filtering. Tapping one adds or removes its name in
 * selectedTags, redraws that row and passes the selection to the callback. Binding then picks the
 * selected background, or one chosen by the current theme style. The selection lives only in this
 * adapter and starts empty.
 */
package app.adapter;

import kotlin.jvm.internal.Intrinsics;


import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.binding.TwoTextBinding;

import com.zallalin.now.AppConfig;
import com.zallalin.now.R;
import com.zallalin.now.modules.main.tags.TagsSelectionListener;

import callback.Callback2;

import java.util.ArrayList;

import androidx.viewbinding.ViewBinding;

public final class TagFilterAdapter extends BaseListAdapter {
    public final Callback2<ArrayList<String>> tagCallback;
    public final ArrayList<String> selectedTags;

    public TagFilterAdapter(Context context, ArrayList<String> list, TagsSelectionListener callback) {
        Intrinsics.checkNotNullParameter(list, "list");
        this.tagCallback = callback;
        // The callback receives this same list on every tap, so a receiver that keeps it also sees
        // later toggles.
        this.selectedTags = new ArrayList<>();
        setList(list);
    }

    @Override
    public final void onBindViewHolder(BindingViewHolder bindingViewHolder, int i, ViewBinding viewBinding, Object obj) {
        TwoTextBinding twoTextBinding = (TwoTextBinding) viewBinding;
        String str = (String) obj;
        Intrinsics.checkNotNullParameter(bindingViewHolder, "holder");
        Intrinsics.checkNotNullParameter(twoTextBinding, "binding");
        Intrinsics.checkNotNullParameter(str, "bean");
        twoTextBinding.appsEpsilon.setText(str);
        final int position = i;
        // Toggles by value: equal tag strings share one selection state, and remove drops a single
        // matching entry.
        twoTextBinding.appsEpsilon.setOnClickListener(v -> {
            if (this.selectedTags.contains(str)) {
                this.selectedTags.remove(str);
            } else {
                this.selectedTags.add(str);
            }
            // position is captured at bind time, and only this row is redrawn.
            notifyItemChanged(position);
            this.tagCallback.onResult(this.selectedTags);
        });
        int i2;
        if (this.selectedTags.contains(str)) {
            i2 = R.drawable.bg_item_select;
        } else {
            // Unselected rows take their background from themeStyle: 0 uses the normal card, 1, 3
            // and 5 the super-black card, and 2, 4 and 6 the super-white card. For example, style
            // 4 gives bg_card_superwhite.
            int i3 = AppConfig.themeStyle;
            if (i3 == 0) {
                i2 = R.drawable.bg_card_normal;
            } else if (i3 == 1 || i3 == 3 || i3 == 5) {
                i2 = R.drawable.bg_card_superblack;
            } else if (i3 == 2 || i3 == 4 || i3 == 6) {
                i2 = R.drawable.bg_card_superwhite;
            } else {
                // For any other style the method returns without setting a background, so a
                // recycled row keeps the one it had.
                return;
            }
        }
        twoTextBinding.appsBack.setBackgroundResource(i2);
    }

    @Override
    public final BindingViewHolder<TwoTextBinding> onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View frameLayout = android.view.LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_tag_filter, viewGroup, false);
        if (frameLayout != null) {
            TextView textView = (TextView) frameLayout;
            // The root TextView is passed for both views of the binding, and a root of another
            // type fails the cast.
            return new BindingViewHolder<>(new TwoTextBinding(textView, textView));
        }
        throw new NullPointerException("rootView");
    }
}
