/*
 * Applies a type picked in the outline editor. It shows the type's name in the title text, tints
 * the icon with the type's color, and stores the type id and color string on the activity.
 */
package app.edit;

import android.graphics.Color;

import app.binding.HomeBinding;

import com.zallalin.now.bean.TypeBean;
import com.zallalin.now.modules.edit.OutLineEditActivity;

import callback.Callback2;

import kotlin.jvm.internal.Intrinsics;

import kotlin.random.Random;

public final class TypeSelectedHandler implements Callback2 {
    public final OutLineEditActivity activity;

    @Override
    public final void onResult(Object value) {
        TypeBean bean = (TypeBean) value;
        Intrinsics.checkNotNullParameter(bean, "bean");
        OutLineEditActivity outLineEditActivity = activity;
        ((HomeBinding) outLineEditActivity.getBinding()).titleText.setText(bean.getTypeName());
        HomeBinding homeBinding = (HomeBinding) outLineEditActivity.getBinding();
        String colorId = bean.getColorId();
        Intrinsics.checkNotNullParameter(colorId, "color");
        int color;
        try {
            // parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB", so "#FF5722" gives an
            // opaque orange. Anything else throws and lands in the fallback.
            color = Color.parseColor(colorId);
        } catch (Exception e) {
            // Unparsable color: fall back to a random opaque one
            color = Color.argb(255, Random.Default.nextInt(256), Random.Default.nextInt(256), Random.Default.nextInt(256));
        }
        homeBinding.imageEpsilon.setColorFilter(color);
        outLineEditActivity.typeId = bean.getTypeId();
        String colorId2 = bean.getColorId();
        Intrinsics.checkNotNullParameter(colorId2, "<set-?>");
        // The raw color string is stored even when it failed to parse, so the random tint is never
        // what gets kept.
        outLineEditActivity.colorId = colorId2;
    }

    public TypeSelectedHandler(OutLineEditActivity outLineEditActivity) {
        this.activity = outLineEditActivity;
    }
}
