/*
 * Reports a file save: a null Uri means failure, and the toast joins the save string with success
 * or fail. When the save worked and the first element of modes is 2, the saved Uri is then shared,
 * passing 1.
 */
package app.edit;

import util.ToastUtils;

import android.net.Uri;

import app.common.Navigator;

import com.zallalin.now.R;
import com.zallalin.now.modules.edit.MindMapEditActivity;

import callback.Callback2;

public final class SaveResultCallback implements Callback2 {
    /**
     * This array is read only when the callback fires, so a mode written into its first element
     * after construction still counts.
     */
    public final int[] modes;

    public final MindMapEditActivity activity;

    public SaveResultCallback(MindMapEditActivity mindMapEditActivity, int[] iArr) {
        this.activity = mindMapEditActivity;
        this.modes = iArr;
    }

    @Override
    public final void onResult(Object obj) {
        Uri uri = (Uri) obj;
        StringBuilder sb = new StringBuilder();
        MindMapEditActivity mindMapEditActivityArg = this.activity;
        sb.append(mindMapEditActivityArg.getString(R.string.save));
        sb.append(mindMapEditActivityArg.getString(uri != null ? R.string.success : R.string.fail));
        ToastUtils.show(mindMapEditActivityArg, sb.toString());
        if (uri != null && this.modes[0] == 2) {
            Navigator.share(mindMapEditActivityArg, uri, 1);
        }
    }
}
