/*
 * Reports the result of an outline save. A toast joins the save text with success or fail,
 * depending on whether a Uri came back, and a successful save is also shared when the mode is 2.
 */
package app.edit;

import android.net.Uri;

import com.zallalin.now.R;
import com.zallalin.now.modules.edit.OutLineEditActivity;

import callback.Callback2;

import util.ToastUtils;

import app.common.Navigator;

public final class OutlineSaveResultHandler implements Callback2 {
    public final OutLineEditActivity activity;
    /**
     * A one-element array read only when the result arrives, so the creator can still change
     * element 0 after building this handler.
     */
    public final int[] modeHolder;

    @Override
    public final void onResult(Object value) {
        Uri uri = (Uri) value;
        StringBuilder sb = new StringBuilder();
        OutLineEditActivity outLineEditActivity = activity;
        sb.append(outLineEditActivity.getString(R.string.save));
        sb.append(outLineEditActivity.getString(uri != null ? R.string.success : R.string.fail));
        ToastUtils.show(outLineEditActivity, sb.toString());
        // Sharing needs both a Uri and mode 2. The outline shares with type 0, where the mind map
        // handler passes 1.
        if (uri != null && this.modeHolder[0] == 2) {
            Navigator.share(outLineEditActivity, uri, 0);
        }
    }

    public OutlineSaveResultHandler(OutLineEditActivity outLineEditActivity, int[] iArr) {
        this.activity = outLineEditActivity;
        this.modeHolder = iArr;
    }
}
