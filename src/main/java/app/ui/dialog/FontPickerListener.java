/*
 * Builds the font choice list and opens it as a single-choice dialog. onResult takes a list of
 * extra font names and reads the saved font_type index. It lists three built-in fonts followed by
 * those names. The chosen entry goes to a FontTypeCallback, which receives the outer callback, the
 * activity and this same list.
 */
package app.ui.dialog;

import com.zallalin.now.R;
import com.zallalin.now.bean.MenuBean;
import com.zallalin.now.modules.main.settings.OhterSettingsActivity;
import com.zallalin.now.modules.main.settings.OhterSettingsActivity$2;

import app.base.BaseActivity;
import callback.Callback2;
import app.dialog.DialogUtils;
import hashing.AppSettings;
import app.util.crypto.Prefs;

import java.util.ArrayList;
import java.util.Iterator;

public final class FontPickerListener implements Callback2 {
    public final BaseActivity context;
    public final Callback2<Boolean> callback;

    @Override
    public final void onResult(Object o) {
        ArrayList<String> fonts = (ArrayList<String>) o;
        if (AppSettings.instance == null) AppSettings.instance = new AppSettings();
        AppSettings appSettings = AppSettings.instance;
        // font_type defaults to 0, the first built-in font, when nothing has been saved.
        int fontType = Prefs.getInt(
                appSettings,
                "font_type",
                0
        );
        ArrayList<MenuBean> beans = new ArrayList<>();
        BaseActivity context = this.context;
        String string = context.getString(R.string.fontone);
        // The three built-in entries always take positions 0 to 2, so the extra fonts start at
        // index 3.
        MenuBean beanOne = new MenuBean(0, R.drawable.checkbox, string);
        beans.add(beanOne);
        String string2 = context.getString(R.string.fonttwo);
        MenuBean beanTwo = new MenuBean(0, R.drawable.checkbox, string2);
        beans.add(beanTwo);
        String string3 = context.getString(R.string.fontthree);
        MenuBean beanThi = new MenuBean(0, R.drawable.checkbox, string3);
        beans.add(beanThi);

        // Each extra name becomes an entry after the built-ins; an empty list leaves only the
        // three built-in fonts.
        Iterator it = fonts.iterator();
        while (it.hasNext()) {
            String next = (String) it.next();
            String font = next;
            beans.add(new MenuBean(0, R.drawable.checkbox, font));
        }
        // A saved index past the end falls back to 0. With two extra fonts there are five entries,
        // so a saved 4 is kept and a saved 5 becomes 0.
        int selectedIndex = fontType >= beans.size() ? 0 : fontType;
        String string4 = context.getString(R.string.select_font);
        DialogUtils.showListDialog(
                context,
                string4,
                selectedIndex,
                beans,
                new FontTypeCallback(callback, context, beans)
        );
    }

    public FontPickerListener(OhterSettingsActivity context, OhterSettingsActivity$2 callback) {
        this.context = context;
        this.callback = callback;
    }
}
