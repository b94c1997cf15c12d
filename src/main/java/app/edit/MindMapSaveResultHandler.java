/*
 * Reports the result of a mind map save. A toast joins the save text with success or fail,
 * depending on whether a Uri came back, and a successful save is also shared when the mode is 2.
 */
package app.edit;

import android.net.Uri;

import com.zallalin.now.R;
import com.zallalin.now.modules.edit.MindMapEditActivity;

import util.ToastUtils;

import app.common.Navigator;

import callback.Callback2;

public final class MindMapSaveResultHandler implements Callback2 {
    public final MindMapEditActivity activity;
    /**
     * A one-element array read only when the result arrives, so the creator can still change
     * element 0 after building this handler.
     */
    public final int[] modeHolder;

    @Override
    public final void onResult(Object value) {
        Uri uri = (Uri) value;
        StringBuilder sb = new StringBuilder();
        MindMapEditActivity mindMapEditActivity = activity;
        sb.append(mindMapEditActivity.getString(R.string.save));
        sb.append(mindMapEditActivity.getString(uri != null ? R.string.success : R.string.fail));
        ToastUtils.show(mindMapEditActivity, sb.toString());
        // Sharing needs both a Uri and mode 2. The mind map shares with type 1, where the outline
        // handler passes 0.
        if (uri != null && this.modeHolder[0] == 2) {
            Navigator.share(mindMapEditActivity, uri, 1);
        }
    }

    public MindMapSaveResultHandler(MindMapEditActivity mindMapEditActivity, int[] iArr) {
        this.activity = mindMapEditActivity;
        this.modeHolder = iArr;
    }
}
