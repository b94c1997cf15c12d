/*
 * Shared click handler for two rows of the editor settings screen; kind picks the action. Kind 0
 * reads the saved edit_type (default 1) and builds a five-entry menu of editor types. It passes
 * both to a list dialog, whose choice goes to EditTypeCallback together with a ContentTextListener
 * for the activity. Any other kind opens MenuSettingsActivity with a slide transition.
 */
package app.settings.handlers;

import android.content.Intent;
import android.view.View;

import com.zallalin.now.R;
import com.zallalin.now.bean.MenuBean;
import com.zallalin.now.modules.main.settings.ContentTextListener;
import com.zallalin.now.modules.others.MenuSettingsActivity;
import com.zallalin.now.modules.main.settings.EditorSettingsActivity;

import app.dialog.DialogUtils;
import app.ui.dialog.EditTypeCallback;
import hashing.AppSettings;
import app.util.crypto.Prefs;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class EditorSettingsClickListener implements View.OnClickListener {
    /**
     * 0 opens the editor-type dialog; every other value opens the menu settings screen.
     */
    public final int kind;
    public final EditorSettingsActivity activity;

    public EditorSettingsClickListener(EditorSettingsActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                EditorSettingsActivity context = this.activity;
                int i = EditorSettingsActivity.STABILITY;
                Intrinsics.checkNotNullParameter(context, "this$0");
                ContentTextListener listener = new ContentTextListener(context);
                if (AppSettings.instance == null) {
                    AppSettings.instance = new AppSettings();
                }
                // Falls back to 1 when edit_type was never saved. The stored value and the list
                // order below (txt, md, link, mindmap, outline) go to the same dialog, so the two
                // must stay aligned.
                int type = Prefs.getInt(AppSettings.instance, "edit_type", 1);
                ArrayList<MenuBean> list = new ArrayList();
                String string = context.getString(R.string.txt);
                Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.txt)");
                // Every entry uses id 0 and the same checkbox icon, so entries differ only by
                // position and label.
                list.add(new MenuBean(0, R.drawable.checkbox, string));
                String string2 = context.getString(R.string.md);
                Intrinsics.checkNotNullExpressionValue(string2, "context.getString(R.string.md)");
                list.add(new MenuBean(0, R.drawable.checkbox, string2));
                String string3 = context.getString(R.string.link);
                Intrinsics.checkNotNullExpressionValue(string3, "context.getString(R.string.link)");
                list.add(new MenuBean(0, R.drawable.checkbox, string3));
                String string4 = context.getString(R.string.mindmap);
                Intrinsics.checkNotNullExpressionValue(string4, "context.getString(R.string.mindmap)");
                list.add(new MenuBean(0, R.drawable.checkbox, string4));
                String string5 = context.getString(R.string.outline);
                Intrinsics.checkNotNullExpressionValue(string5, "context.getString(R.string.outline)");
                list.add(new MenuBean(0, R.drawable.checkbox, string5));
                String string6 = context.getString(R.string.edit_type);
                Intrinsics.checkNotNullExpressionValue(string6, "context.getString(R.string.edit_type)");
                // EditTypeCallback receives the same list instance the dialog shows. The picked
                // entry can therefore be matched against these exact MenuBean objects.
                DialogUtils.showListDialog(context, string6, type, list, new EditTypeCallback(listener, list));
                return;
            default:
                EditorSettingsActivity activity = this.activity;
                int i2 = EditorSettingsActivity.STABILITY;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The transition override must follow startActivity directly for the slide
                // animation to apply to this launch.
                activity.startActivity(new Intent(activity, MenuSettingsActivity.class));
                activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                return;
        }
    }
}
