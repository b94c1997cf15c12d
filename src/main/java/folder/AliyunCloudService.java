/*
 * Acts on a dialog button press according to the id it was built with, treating target as the
 * object to act on. With id 1 it copies the target activity's details text to the clipboard under
 * the label "crash" and closes that activity; any other id does nothing. The which argument is not
 * consulted, so every button given this listener behaves the same.
 */
package folder;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;

import com.zallalin.now.modules.others.CrashDetailsActivity;

/** Dialog button listener; case 1: the copy button of CrashDetailsActivity (copies the report). */
public final class AliyunCloudService implements DialogInterface.OnClickListener {
    public final int id;
    public final Object target;

    public AliyunCloudService(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (id) {
            case 1:
                CrashDetailsActivity activity = (CrashDetailsActivity) target;
                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText("crash", activity.details));
                activity.finish();
                return;
            default:
        }
    }
}
