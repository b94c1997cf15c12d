/*
 * Shows a colour dialog that combines a colour wheel with a horizontal strip of saved colours read
 * from settings. createBinding inflates the layout, throws if any required child is absent,
 * configures the wheel and wires three listeners. Wheel changes go to BackgroundColorListener with
 * the binding, strip taps go to ColorPickerCallback with this dialog, and the OK button goes to a
 * MultiClickListener that also gets the saved-colour list. toHexColor turns a colour int into
 * "#RRGGBB" text.
 */
package app.chat;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.adapter.ColorAdapter;
import app.adapter.MultiClickListener;
import app.binding.ColorPickerBinding;
import app.base.BaseDialog;
import kotlin.text.StringsKt;
import androidx.viewbinding.ViewBindings;
import hashing.AppSettings;
import kotlin.jvm.internal.Intrinsics;

import com.zallalin.now.R;
import com.zallalin.now.weight.colorpicker.ColorPickerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

public final class ColorPickerDialog extends BaseDialog {
    public static final int DEFAULT_INT = 0;
    /** Gets the picked colour as "#RRGGBB". */
    public callback.Callback2<String> colorCallback;

    public callback.Callback2<String> getColorCallback() {
        return colorCallback;
    }
    /**
     * Takes the red, green and blue bytes and prints each as two upper-case hex digits, dropping
     * alpha; for example, 0x80FF8000 becomes "#FF8000".
     */
    public static String toHexColor(int i) {
        int red = Color.red(i);
        int green = Color.green(i);
        int blue = Color.blue(i);
        String format = String.format(Locale.getDefault(), "#%02X%02X%02X", Arrays.copyOf(new Object[]{Integer.valueOf(red), Integer.valueOf(green), Integer.valueOf(blue)}, 3));
        Intrinsics.checkNotNullExpressionValue(format, "format(locale, format, *args)");
        return format;
    }

    @Override
    public final ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.dialog_color_picker, null, false);
        // i always holds the id currently being looked up, so the exception at the end names the
        // first required view that was not found.
        int i = R.id.colorIndicator;
        View findView = ViewBindings.findChildViewById(view, R.id.colorIndicator);
        if (findView != null) {
            i = R.id.colorPickerView;
            ColorPickerView colorPickerView = (ColorPickerView) ViewBindings.findChildViewById(view, R.id.colorPickerView);
            if (colorPickerView != null) {
                i = R.id.ok;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.ok);
                if (imageView != null) {
                    i = R.id.rv_colors;
                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rv_colors);
                    if (recyclerView != null) {
                        LinearLayout linearLayout = (LinearLayout) view;
                        ColorPickerBinding colorPickerBinding = new ColorPickerBinding(linearLayout, findView, colorPickerView, imageView, recyclerView);
                        // -65536 is the int form of 0xFFFF0000, so the wheel starts at opaque red
                        // with brightness control on and alpha control off.
                        colorPickerView.setInitialColor(-65536);
                        colorPickerView.setEnabledBrightness(true);
                        colorPickerView.setEnabledAlpha(false);
                        colorPickerView.setOnlyUpdateOnTouchEventUp(false);
                        colorPickerView.addColorListener(new BackgroundColorListener(colorPickerBinding));
                        // Creates the settings singleton if it is absent, before the saved colours
                        // are read.
                        if (AppSettings.instance == null) {
                            AppSettings.instance = new AppSettings();
                        }
                        Intrinsics.checkNotNull(AppSettings.instance);
                        String string = AppSettings.getString("select_colors");
                        ArrayList arrayList = new ArrayList();
                        // A missing or empty setting leaves the strip empty; otherwise the value
                        // is split on commas, so "#FF0000,#00FF00" yields two entries.
                        if (!TextUtils.isEmpty(string)) {
                            arrayList.addAll(StringsKt.split(string, new String[]{","}, false, 0));
                        }
                        Context context = getContext();
                        ColorAdapter colorAdapter = new ColorAdapter(context, arrayList);
                        recyclerView.setAdapter(colorAdapter);
                        colorAdapter.colorCallback = new ColorPickerCallback(this);
                        setDialogHeight();
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                        // Orientation 0 is LinearLayoutManager.HORIZONTAL, so the saved colours
                        // scroll sideways.
                        linearLayoutManager.setOrientation(0);
                        recyclerView.setLayoutManager(linearLayoutManager);
                        // The OK handler is given arrayList, the same list object passed to
                        // ColorAdapter, together with this dialog and the binding.
                        imageView.setOnClickListener(new MultiClickListener(arrayList, this, colorPickerBinding, 2));
                        return colorPickerBinding;
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
