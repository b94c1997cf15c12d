/*
 * Turns a selected menu index into that menu's title and passes the title on to a string callback.
 */
package app.chat;

import com.zallalin.now.bean.MenuBean;

import java.util.ArrayList;

import callback.Callback2;
import zenvoVan.TimeCallback;

public final class MenuTitleSelector implements Callback2 {
    public final ArrayList<MenuBean> menus;
    public final Callback2<String> titleCallback;

    @Override
    public final void onResult(Object obj) {
        // The index must be a valid position in menus. ArrayList.get throws for anything outside 0
        // to size - 1, and then no title is sent.
        int index = ((Number) obj).intValue();
        String title = menus.get(index).getTitle();
        titleCallback.onResult(title);
    }

    public MenuTitleSelector(TimeCallback timeCallback, ArrayList menus) {
        this.titleCallback = timeCallback;
        this.menus = menus;
    }
}
