/*
 * Contract each menu popup meets: show, dismiss, visibility check, list view.
 */
package app.ui.menu;

import androidx.appcompat.widget.ilu4e28lu4e28_2;

public interface MenuPopup {

    void show();

    void dismiss();

    boolean isShowing();

    ilu4e28lu4e28_2 getListView();
}
