package app.edit;

import android.net.Uri;

import callback.Callback2;
import app.common.Navigator;
import util.ToastUtils;

import com.zallalin.now.R;
import com.zallalin.now.modules.edit.OutLineEditActivity;

/**
 * Shows the result of an outline save as a toast: the "save" string joined with "success" when a
 * URI came back, or "fail" when it is null. When the save succeeded and the first export type
 * entry is 2, it opens sharing for the saved URI.
 */
public final class OutlineSaveResultCallback implements Callback2<Uri> {
    public final OutLineEditActivity activity;
    public final int[] exportTypes;

    public OutlineSaveResultCallback(com.zallalin.now.modules.edit.OutLineEditActivity activity, int[] exportTypes) {
        this.activity = activity;
        this.exportTypes = exportTypes;
    }

    @Override
    public final void onResult(Uri uri) {
        StringBuilder sb = new StringBuilder();
        OutLineEditActivity activity = this.activity;
        ToastUtils.showToast(activity, sb.append(activity.getString(R.string.save)).append(activity.getString(uri != null ? R.string.success : R.string.fail)).toString());
        // The URI is checked before the array is read, so a failed save never reads exportTypes.
        if (uri != null && this.exportTypes[0] == 2) {
            Navigator.share(this.activity, uri, 1);
        }
    }
}
