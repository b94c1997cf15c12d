/*
 * Lists OpenResBean entries, each showing its name and, outside selectable mode, its address. In
 * selectable mode a row shows a check icon instead, selected when selectedNames holds the entry's
 * name. Rows are inflated from item_openres and their child views are looked up by id. Each bind
 * attaches new click listeners to the name text and the icon; these carry the adapter, bean,
 * binding and position.
 */
package app.adapter;

import kotlin.jvm.internal.Intrinsics;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import app.binding.PrimaryTextItemBinding;
import app.util.crypto.HttpMethods;

import com.zallalin.now.R;
import com.zallalin.now.bean.OpenResBean;

import callback.Callback2;

import java.util.ArrayList;

public final class OpenResAdapter extends BaseListAdapter<OpenResBean, PrimaryTextItemBinding> {

    /**
     * Selection is tracked by name, so two entries with the same name share one checked state.
     */
    public final ArrayList<String> selectedNames = new ArrayList<>();

    /**
     * Fixed at construction. It switches every row between showing the address and showing the
     * check icon.
     */
    public final boolean selectable;

    public Callback2<Integer> listener;

    public OpenResAdapter(boolean z, ArrayList<OpenResBean> list) {

        this.setList(list);
        this.selectable = z;
    }

    @Override
    public BindingViewHolder<PrimaryTextItemBinding> onCreateViewHolder(ViewGroup parent, int viewType) {

        Intrinsics.checkNotNullParameter(parent, "parent");

        View view = HttpMethods.inflateLayout(parent, R.layout.item_openres, parent, false);
        // i holds the id being looked up, so the error below names the first child view that is
        // absent.
        int i = R.id.checkbox;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.checkbox);
        if (imageView != null) {

            i = R.id.tv_address;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_address);
            if (textView != null) {

                i = R.id.tv_name;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_name);
                if (textView2 != null) {

                    // Child views in constructor order: the check icon, the address text and the
                    // name text.
                    PrimaryTextItemBinding binding = new PrimaryTextItemBinding((LinearLayout) view, imageView, textView, textView2);
                    return new BindingViewHolder<>(binding);
                }
            }
        }

        String s = "Missing required view with ID: ".concat(view.getResources().getResourceName(i));
        throw new NullPointerException(s);
    }

    @Override
    public void onBindViewHolder(BindingViewHolder<PrimaryTextItemBinding> holder, int position, PrimaryTextItemBinding binding, OpenResBean bean) {

        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(binding, "binding");
        Intrinsics.checkNotNullParameter(bean, "bean");

        binding.secondaryText.setText(bean.getName());
        binding.primaryText.setText(bean.getAddress());

        if (selectable) {

            binding.primaryText.setVisibility(View.GONE);
        } else {

            binding.primaryText.setVisibility(View.VISIBLE);
        }

        // An empty or null address hides the address line even when not selectable. This runs
        // after the selectable branch, which would otherwise override it.
        if (TextUtils.isEmpty(bean.getAddress())) {

            binding.primaryText.setVisibility(View.GONE);
        }

        if (selectable) {

            binding.icon.setVisibility(View.VISIBLE);
        } else {

            binding.icon.setVisibility(View.GONE);
        }

        if (selectable) {

            // The checked state is recomputed on every bind, so a recycled row never keeps the
            // previous entry's check.
            binding.icon.setSelected(selectedNames.contains(bean.getName()));
            binding.icon.setVisibility(View.VISIBLE);
        } else {

            binding.icon.setVisibility(View.GONE);
        }

        binding.secondaryText.setOnClickListener(new ResourceClickListener(this, bean, binding, position, 0));
        binding.icon.setOnClickListener(new NoteListClickListener(this, bean, binding, position, 0));
    }
}
