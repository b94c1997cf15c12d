/*
 * Acts on a dialog button press according to the id it was built with: id 1 finishes target, which
 * has to be an Activity, and any other id does nothing, whichever button was pressed.
 */
package folder;

import android.app.Activity;
import android.content.DialogInterface;

/** Dialog button listener; case 1: the close button of CrashDetailsActivity's report. */
public final class ItemHandler implements DialogInterface.OnClickListener {
    public final int id;
    public final Object target;

    public ItemHandler(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (id) {
            case 1:
                ((Activity) target).finish();
                return;
            default:
        }
    }
}
