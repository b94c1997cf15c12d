/*
 * Applies a chosen TypeBean to the edit screen: it shows the type's name, tints the type icon with
 * the type's color and stores the type id on the activity.
 */
package app.edit;

import android.graphics.Color;

import binding.EditContentBinding;

import callback.Callback2;

import com.zallalin.now.bean.TypeBean;
import com.zallalin.now.modules.edit.BaseEditActivity;
import com.zallalin.now.modules.edit.EditActivity;

import kotlin.random.Random;

public final class TypeSelectCallback implements Callback2 {
    public final EditActivity activity;

    @Override
    public final void onResult(Object o) {
        TypeBean bean = (TypeBean) o;
        BaseEditActivity editActivity = activity;
        editActivity.getContentBinding().typeName.setText(bean.getTypeName());
        EditContentBinding binding = editActivity.getContentBinding();
        String colorId = bean.getColorId();
        int parseColor;
        try {
            // Color.parseColor throws for a colorId it cannot parse. Each such call draws fresh
            // components from 0 to 255, so a bad color tints differently every time that type is
            // selected.
            parseColor = Color.parseColor(colorId);
        } catch (Exception e) {
            // Falls back to a random opaque color when the stored color cannot be parsed.
            parseColor = Color.argb(255, Random.Default.nextInt(256), Random.Default.nextInt(256),
                    Random.Default.nextInt(256));
        }
        binding.typeIcon.setColorFilter(parseColor);
        // The id is stored only after the name and tint are updated, since a bad color never stops
        // the method.
        editActivity.typeId = bean.getTypeId();
    }

    public TypeSelectCallback(EditActivity activity) {
        this.activity = activity;
    }
}
