/*
 * Reports the outcome of a save with a toast built from two string resources. When the save
 * produced a Uri and the shared mode flag is 2, it also opens a share of that Uri.
 */
package app.edit;

import app.common.Navigator;

import android.net.Uri;

import com.zallalin.now.R;
import com.zallalin.now.modules.edit.MindMapEditActivity;

import util.ToastUtils;

import callback.Callback2;

public final class SaveResultListener implements Callback2 {
    public final MindMapEditActivity activity;
    /**
     * One-element array read only when the result arrives, so changes the caller makes to element
     * 0 after construction are seen.
     */
    public final int[] actionMode;

    @Override
    public final void onResult(Object obj) {
        Uri uri = (Uri) obj;
        StringBuilder sb = new StringBuilder();
        MindMapEditActivity mindMapEditActivity = this.activity;
        sb.append(mindMapEditActivity.getString(R.string.save));
        // A null Uri means the save failed.
        sb.append(mindMapEditActivity.getString(uri != null ? R.string.success : R.string.fail));
        ToastUtils.show(mindMapEditActivity, sb.toString());
        if (uri != null) {
            int i = this.actionMode[0];
            if (i == 2) {
                Navigator.share(mindMapEditActivity, uri, 0);
            }
        }
    }

    public SaveResultListener(MindMapEditActivity mindMapEditActivity, int[] iArr) {
        this.activity = mindMapEditActivity;
        this.actionMode = iArr;
    }
}
