/*
 * Shows one swatch per color string in the list given to the constructor, painting each row's view
 * with the parsed color. Tapping a swatch creates an ActionClickListener3 with this adapter, kind
 * 1 and the original string. colorCallback is a public field that this class never assigns.
 */
package app.adapter;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import app.binding.DualViewBinding;

import com.zallalin.now.R;

import kotlin.random.Random;

import callback.Callback2;

import java.util.ArrayList;

import app.util.crypto.HttpMethods;

import androidx.viewbinding.ViewBinding;

public final class ColorAdapter extends BaseListAdapter {
    public Callback2<String> colorCallback;

    public ColorAdapter(Context context, ArrayList<String> arrayList) {
        setList(arrayList);
    }

    @Override // app.adapter.BaseListAdapter
    public final void onBindViewHolder(BindingViewHolder holder, int i, ViewBinding viewBinding, Object obj) {
        DualViewBinding binding = (DualViewBinding) viewBinding;
        String str = (String) obj;
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(binding, "binding");
        Intrinsics.checkNotNullParameter(str, "bean");
        int parseColor;
        // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws on anything it
        // cannot read. A bad entry therefore gets a new random color each time its row is bound,
        // while the tap still reports the original string.
        try {
            parseColor = Color.parseColor(str);
        } catch (Exception unused) {
            // not a valid color string, fall back to a random opaque color
            parseColor = Color.argb(255, Random.Default.nextInt(256), Random.Default.nextInt(256), Random.Default.nextInt(256));
        }
        View view = binding.bottomView;
        view.setBackgroundColor(parseColor);
        view.setOnClickListener(new ActionClickListener3(this, 1, str));
    }

    @Override // app.adapter.BaseListAdapter
    public final BindingViewHolder<DualViewBinding> onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // The item_color layout is inflated without being attached, and a null result fails at
        // once.
        View inflate$default = HttpMethods.inflate(parent, R.layout.item_color, parent, false);
        if (inflate$default == null) {
            throw new NullPointerException("rootView");
        }
        // The same inflated view is passed for both binding fields, so bottomView is the row root
        // itself.
        return new BindingViewHolder<>(new DualViewBinding(inflate$default, inflate$default));
    }
}
