/*
 * Saves the index picked in a copy-type list and reports the matching menu title back to the
 * callback.
 */
package app.ui.dialog;

import com.zallalin.now.bean.MenuBean;
import com.zallalin.now.modules.main.settings.OhterSettingsActivity$1;

import callback.Callback2;
import hashing.AppSettings;

import java.util.ArrayList;

public final class CopyTypeListener implements Callback2 {
    public final Callback2<String> callback;
    public final ArrayList<MenuBean> menus;

    @Override
    public final void onResult(Object value) {
        // The result is a list position and must be a valid index into menus, or the get call
        // below throws.
        int selectedIndex = ((Number) value).intValue();

        // The shared AppSettings instance is created here if no code has created it yet.
        if (AppSettings.instance == null) AppSettings.instance = new AppSettings();
        String key = "copy_type";
        AppSettings.putInt(
                selectedIndex,
                key
        );
        // With a null callback the choice is still stored, but no title is reported.
        if (callback != null) {
            callback.onResult(menus.get(selectedIndex).getTitle());
        }
    }

    public CopyTypeListener(OhterSettingsActivity$1 callback, ArrayList menus) {
        this.callback = callback;
        this.menus = menus;
    }
}
