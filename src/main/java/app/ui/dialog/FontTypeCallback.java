/*
 * Handles a font-type pick by list index: saves the index as "font_type", and with access granted
 * also saves the picked item's title as "custom_font" for indices above 2. Without access, indices
 * 2 and up show the denied message and stop there. The wrapped callback gets TRUE only after a
 * save.
 */
package app.ui.dialog;

import app.base.BaseActivity;

import com.zallalin.now.bean.MenuBean;

import java.util.ArrayList;

import callback.Callback2;
import application.BaseApplication;
import app.settings.AccessManager;
import hashing.AppSettings;
import util.ToastUtils;

public final class FontTypeCallback implements Callback2 {

    public final ArrayList<MenuBean> items;
    public final Callback2<Boolean> callback;
    public final BaseActivity dialog;

    /**
     * Arguments come in the order result callback, activity used for toasts, and menu items
     * indexed by the picked position.
     */
    public FontTypeCallback(Callback2<Boolean> callback3, BaseActivity callback2, ArrayList<MenuBean> callback) {
        this.items = callback;
        this.callback = callback3;
        this.dialog = callback2;
    }

    @Override
    public final void onResult(Object obj) {
        int index = ((Number) obj).intValue();
        if (AccessManager.Companion.isGranted(BaseApplication.appContext)) {
            // Example: index 3 stores items[3]'s title and then 3, while index 2 stores only the
            // index.
            if (index > 2) {
                if (AppSettings.instance == null) {
                    AppSettings.instance = new AppSettings();
                }
                AppSettings.saveString("custom_font", this.items.get(index).getTitle());
            }
            if (AppSettings.instance == null) {
                AppSettings.instance = new AppSettings();
            }
            AppSettings.saveInt(index, "font_type");
        } else {
            // without access only the first two font types can be chosen
            if (index >= 2) {
                ToastUtils.showToast(this.dialog, AccessManager.Companion.getDeniedMessage());
                return;
            }
            if (AppSettings.instance == null) {
                AppSettings.instance = new AppSettings();
            }
            AppSettings.saveInt(index, "font_type");
        }
        this.callback.onResult(Boolean.TRUE);
    }

}
