/*
 * Receives a menu index, saves it as the "edit_type" setting and passes that menu entry's title on
 * to an optional callback.
 */
package app.ui.dialog;

import com.zallalin.now.bean.MenuBean;
import com.zallalin.now.modules.main.settings.ContentTextListener;

import java.util.ArrayList;

import callback.Callback2;
import hashing.AppSettings;

public final class EditTypeCallback implements Callback2 {

    public final Callback2<String> callback;
    public final ArrayList<MenuBean> items;

    public EditTypeCallback(ContentTextListener contentTextListener, ArrayList arrayList) {
        this.callback = contentTextListener;
        this.items = arrayList;
    }

    @Override
    public void onResult(Object obj) {
        // The index must lie within items; an out-of-range value throws after the setting has
        // already been written.
        int intValue = ((Number) obj).intValue();
        if (AppSettings.instance == null) {
            AppSettings.instance = new AppSettings();
        }
        AppSettings.putInt(intValue, "edit_type");
        Callback2<String> callback2 = callback;
        // A null callback only skips the title update; the index is still saved.
        if (callback2 != null) {
            callback2.onResult(items.get(intValue).getTitle());
        }
    }
}
