/*
 * Receives the tapped row position from the restore list, closes the restore sheet, then hands
 * that row's path to the sheet's callback.
 */
package app.ui.dialog;

import com.zallalin.now.bean.OpenResBean;

import java.util.ArrayList;

import callback.Callback2;

public final class RestoreItemCallback implements Callback2 {

    public final RestoreDialog owner;
    public final ArrayList<OpenResBean> items;

    public RestoreItemCallback(RestoreDialog dialog, ArrayList<OpenResBean> items) {
        this.owner = dialog;
        this.items = items;
    }

    @Override
    public final void onResult(Object obj) {
        int index = ((Number) obj).intValue();
        this.owner.dialog.dismiss();
        // The index must be valid for items, which is the same list the adapter displays.
        String name = this.items.get(index).getName();
        this.owner.callback.onResult(name);
    }

}
