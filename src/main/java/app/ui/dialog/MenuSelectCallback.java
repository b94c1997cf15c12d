/*
 * Saves a chosen menu index as the "s3_type" setting and forwards the title at that index to the
 * callback.
 */
package app.ui.dialog;

import com.zallalin.now.bean.MenuBean;
import com.zallalin.now.modules.main.settings.S3TypeListener;

import java.util.ArrayList;

import callback.Callback2;
import hashing.AppSettings;

public final class MenuSelectCallback implements Callback2 {

    public final Callback2<String> callback;
    public final ArrayList<MenuBean> menuList;

    public MenuSelectCallback(S3TypeListener s3TypeListener, ArrayList arrayList) {
        this.callback = s3TypeListener;
        this.menuList = arrayList;
    }

    @Override
    public void onResult(Object obj) {
        int intValue = ((Number) obj).intValue();
        if (AppSettings.instance == null) {
            AppSettings.instance = new AppSettings();
        }
        AppSettings.putInt(intValue, "s3_type");
        // The index must lie within menuList and the callback must be non-null; either failure
        // throws after the setting is stored.
        String title = menuList.get(intValue).getTitle();
        callback.onResult(title);
    }
}
