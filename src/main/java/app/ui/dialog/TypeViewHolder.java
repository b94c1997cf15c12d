/*
 * Applies a picked type to a name label and a color icon, records it as the ShareDialog's
 * selection and persists its ID as "typeId". Types with an ID of 0 or less are ignored entirely,
 * leaving the views and settings unchanged.
 */
package app.ui.dialog;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallalin.now.bean.TypeBean;

import callback.Callback2;
import hashing.AppSettings;

public final class TypeViewHolder implements Callback2 {

    public final TextView nameView;
    public final ImageView colorView;
    public final ShareDialog selectionHandler;

    public TypeViewHolder(TextView nameView, ImageView colorView, ShareDialog callback) {
        this.nameView = nameView;
        this.colorView = colorView;
        this.selectionHandler = callback;
    }

    @Override
    public final void onResult(Object obj) {
        TypeBean typeBean = (TypeBean) obj;
        if (typeBean.getTypeId() > 0) {
            this.nameView.setText(typeBean.getTypeName());
            String color = typeBean.getColorId();
            int parseColor;
            // For example "#FF0000" tints the icon opaque red, while any value Color.parseColor
            // rejects lands in the catch below.
            try {
                parseColor = Color.parseColor(color);
            } catch (Exception e) {
                // fall back to a random opaque color
                parseColor = Color.argb(255, kotlin.random.Random.Default.nextInt(256), kotlin.random.Random.Default.nextInt(256), kotlin.random.Random.Default.nextInt(256));
            }
            this.colorView.setColorFilter(parseColor);
            // The selection is stored on the dialog before the ID is saved, so both reflect the
            // same type.
            ShareDialog shareDialog = this.selectionHandler;
            shareDialog.selectedType = typeBean;
            if (AppSettings.instance == null) {
                AppSettings.instance = new AppSettings();
            }
            AppSettings.saveInt(typeBean.getTypeId(), "typeId");
        }
    }

}
