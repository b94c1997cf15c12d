/*
 * Lists AI model entries. Each row has a title, optional system and user prompt lines, a tap
 * handler and a delete button. The constructor keeps the given list in models, where the delete
 * branch of MultiClickListener (kind 0) removes entries, and also passes it to the base list
 * through setList. Row taps go to ActionClickListener2 with kind 0. onModelSelected holds the
 * handler supplied at construction.
 */
package app.adapter;

import android.view.LayoutInflater;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.binding.FooterBinding;
import app.settings.handlers.AiModelSelectedHandler;

import com.zallalin.now.AppConfig;
import com.zallalin.now.R;
import com.zallalin.now.bean.AiModel;


import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class AiModelAdapter2 extends BaseListAdapter {
    /**
     * When false, binding hides the system and user lines (GONE); when true they are VISIBLE. The
     * flag is read only during bind, so a change reaches a row only when that row is bound again.
     */
    public boolean showDetails;
    public final List<AiModel> models;
    public final Function1<AiModel, Unit> onModelSelected;

    public AiModelAdapter2(ArrayList arrayList, AiModelSelectedHandler aiModelSelectedHandler) {
        this.models = arrayList;
        this.onModelSelected = aiModelSelectedHandler;
        setList(arrayList);
    }

    @Override // app.adapter.BaseListAdapter
    public final BindingViewHolder<FooterBinding> onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View inflate$default = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ai_menu, parent, false);
        // i always holds the id of the view currently being looked up. When a lookup returns null,
        // the exception message names the first missing view, and later views are not searched.
        int i = R.id.btn_delete;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate$default, R.id.btn_delete);
        if (imageView != null) {
            i = R.id.tv_menu_system;
            TextView textView = (TextView) ViewBindings.findChildViewById(inflate$default, R.id.tv_menu_system);
            if (textView != null) {
                i = R.id.tv_menu_title;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate$default, R.id.tv_menu_title);
                if (textView2 != null) {
                    i = R.id.tv_menu_user;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate$default, R.id.tv_menu_user);
                    if (textView3 != null) {
                        // The delete button becomes iconImage, the system line labelText, the
                        // title valueText and the user line unitText, matching how
                        // onBindViewHolder uses them.
                        return new BindingViewHolder<>(new FooterBinding((LinearLayout) inflate$default, imageView, textView, textView2, textView3));
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate$default.getResources().getResourceName(i)));
    }

    @Override // app.adapter.BaseListAdapter
    public final void onBindViewHolder(BindingViewHolder holder, int i, ViewBinding viewBinding, Object obj) {
        FooterBinding binding = (FooterBinding) viewBinding;
        AiModel bean = (AiModel) obj;
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(binding, "binding");
        Intrinsics.checkNotNullParameter(bean, "bean");
        binding.valueText.setText(bean.getTitle());
        binding.labelText.setText("System: " + bean.getSystem());
        binding.unitText.setText("User: " + bean.getUser());
        int i2 = 0;
        binding.labelText.setVisibility(this.showDetails ? 0 : 8);
        binding.unitText.setVisibility(this.showDetails ? 0 : 8);
        View root = binding.rootLayout;
        // The root is tagged with the position from this bind.
        root.setTag(Integer.valueOf(i));
        root.setOnClickListener(new ActionClickListener2(this, 0, bean));
        // The delete listener gets the holder rather than i, so it reads the row's current
        // position when the button is tapped. i2 (0) selects the delete branch of
        // MultiClickListener.
        binding.iconImage.setOnClickListener(new MultiClickListener(holder, this, binding, i2));
        // Theme 0 uses the normal card. Themes 1, 3 and 5 use the black card. Themes 2, 4 and 6
        // use the white card. Any other value sets no background, so the row keeps whatever
        // background it already had.
        int i3 = AppConfig.themeMode;
        if (i3 == 0) {
            root.setBackgroundResource(R.drawable.bg_card_normal);
            return;
        }
        if (i3 == 1 || i3 == 3 || i3 == 5) {
            root.setBackgroundResource(R.drawable.bg_card_superblack);
        } else if (i3 == 2 || i3 == 4 || i3 == 6) {
            root.setBackgroundResource(R.drawable.bg_card_superwhite);
        }
    }
}
