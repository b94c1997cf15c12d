/*
 * Handles clicks on two theme choices, picked by the index given at construction. When the
 * activity is not following the system theme, a click stores the choice in settings and passes the
 * skin string to the listener. When it is following the system theme, the click only records the
 * choice in the activity's dayModel or nightModel field and updates a preview image.
 */
package app.settings.handlers;

import android.view.View;

import com.google.android.material.imageview.ShapeableImageView;
import com.zallalin.now.R;
import com.zallalin.now.modules.main.settings.SelectThemeActivity;
import callback.Callback2;

import app.binding.SettingsBinding3;
import app.common.NoteUtils;
import hashing.AppSettings;
import kotlin.jvm.internal.Intrinsics;

public final class ThemeClickListener implements View.OnClickListener {
    public final int index;
    public final SelectThemeActivity activity;
    public final Callback2<String> listener;
    public final String skin;

    @Override
    public final void onClick(View view) {
        int i = this.index;
        String str = this.skin;
        Callback2<String> listener = this.listener;
        SelectThemeActivity activity = this.activity;
        switch (i) {
            case 0:
                int i2 = SelectThemeActivity.defaultMode;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(listener, "$listener");
                Intrinsics.checkNotNullParameter(str, "$skin1");
                if (!activity.followSystemTheme) {
                    // AppSettings.instance is created on first use before each write and
                    // checkNotNull then confirms it exists; the writes themselves are static
                    // putInt calls.
                    if (AppSettings.instance == null) {
                        AppSettings.instance = new AppSettings();
                    }
                    Intrinsics.checkNotNull(AppSettings.instance);
                    AppSettings.putInt(0, "super_theme");
                    if (AppSettings.instance == null) {
                        AppSettings.instance = new AppSettings();
                    }
                    Intrinsics.checkNotNull(AppSettings.instance);
                    AppSettings.putInt(0, "theme_name");
                    // The listener is called only after both keys are written; index 0 stores 0
                    // for both super_theme and theme_name.
                    listener.onResult(str);
                } else {
                    // Under system following, the choice is only kept in dayModel as 0 and the
                    // preview shows the white background; settings are not written and the
                    // listener is not called.
                    activity.dayModel = 0;
                    ((SettingsBinding3) activity.getActBinding()).thumbImage.setImageResource(R.drawable.bg_item_white);
                }
                break;
            default:
                int i3 = SelectThemeActivity.defaultMode;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(listener, "$listener");
                Intrinsics.checkNotNullParameter(str, "$skin3");
                if (!activity.followSystemTheme) {
                    if (AppSettings.instance == null) {
                        AppSettings.instance = new AppSettings();
                    }
                    Intrinsics.checkNotNull(AppSettings.instance);
                    // Any index other than 0 stores theme_name 2 and super_theme 3, so the two
                    // keys hold different values, unlike index 0 where both are 0.
                    AppSettings.putInt(2, "theme_name");
                    if (AppSettings.instance == null) {
                        AppSettings.instance = new AppSettings();
                    }
                    Intrinsics.checkNotNull(AppSettings.instance);
                    AppSettings.putInt(3, "super_theme");
                    listener.onResult(str);
                } else {
                    // nightModel becomes 3, the preview image is first cleared with resource 0 and
                    // then loaded from the bb mipmap through NoteUtils.
                    activity.nightModel = 3;
                    ((SettingsBinding3) activity.getActBinding()).itemImageA.setImageResource(0);
                    ShapeableImageView night = ((SettingsBinding3) activity.getActBinding()).itemImageA;
                    Intrinsics.checkNotNullExpressionValue(night, "actVb.night");
                    NoteUtils.INSTANCE.loadImageInto(R.mipmap.bb, activity, night);
                }
                break;
        }
    }

    public ThemeClickListener(SelectThemeActivity activity, Callback2<String> listener, String skin, int index) {
        this.index = index;
        this.activity = activity;
        this.listener = listener;
        this.skin = skin;
    }
}
