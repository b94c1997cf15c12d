/*
 * Shows colour strings as checkable colour buttons, with the button at selectedIndex checked. Each
 * bind parses the string into a colour and checks the button when its position matches
 * selectedIndex. It also sets a tap handler that moves the selection, redraws all rows and passes
 * the colour string to the listener.
 */
package app.adapter;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.binding.ColorButtonBinding;
import app.ui.dialog.ColorFilterListener;

import androidx.viewbinding.ViewBindings;

import callback.Callback2;

import kotlin.collections.ArraysKt;

import com.zallalin.now.R;
import com.zallalin.now.weight.colorpicker.ColorButton;

import android.view.LayoutInflater;

import kotlin.random.Random;

public final class ColorPickAdapter extends BaseListAdapter<String, ColorButtonBinding> {
    public final Callback2<String> colorSelectListener;
    /**
     * Nothing checks this index against the list; if it is out of range, no button is checked.
     */
    public int selectedIndex = 0;

    public ColorPickAdapter(Context context, int selectedIndex2, String[] colors, ColorFilterListener listener) {
        // The context is only null-checked and is not kept.
        Intrinsics.checkNotNullParameter(context, "mContext");
        this.selectedIndex = selectedIndex2;
        setList(ArraysKt.asList(colors));
        this.colorSelectListener = listener;
    }

    @Override
    public void onBindViewHolder(BindingViewHolder<ColorButtonBinding> holder, int pos, ColorButtonBinding binding, String bean) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(binding, "binding");
        Intrinsics.checkNotNullParameter(bean, "color");
        int newColor = -1;
        try {
            newColor = Color.parseColor(bean);
        } catch (Exception exception) {
            // Unparsable color: fall back to a random opaque color
            newColor = Color.argb(255, Random.Default.nextInt(256), Random.Default.nextInt(256), Random.Default.nextInt(256));
        }
        // The fallback colour is drawn again on every bind, so a string that cannot be parsed can
        // show a different colour each time its row is rebound.
        binding.colorPickerTextButton.setColor(newColor);
        binding.colorPickerTextButton.setChecked(this.selectedIndex == pos);
        // A tap marks this colour and hands it to the listener.
        binding.colorPickerTextButton.setOnClickListener(v -> {
            this.selectedIndex = pos;
            // The full redraw also clears the check on the button that was selected before;
            // without it two buttons would look checked.
            notifyDataSetChanged();
            if (this.colorSelectListener != null) {
                this.colorSelectListener.onResult(bean);
            }
        });
    }

    @Override
    public BindingViewHolder<ColorButtonBinding> onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_colorpick, viewGroup, false);
        // The item layout must contain btn_color; if it does not, holder creation throws, naming
        // that resource.
        ColorButton button = (ColorButton) ViewBindings.findChildViewById(view, R.id.btn_color);
        if (button == null) {
            String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.btn_color));
            throw new NullPointerException(message);
        }
        // The layout's root must be a FrameLayout for this cast to succeed.
        FrameLayout layout = (FrameLayout) view;
        ColorButtonBinding binding = new ColorButtonBinding(layout, button);
        return new BindingViewHolder<>(binding);
    }
}
