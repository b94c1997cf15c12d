package app.edit;

import android.net.Uri;

import callback.Callback2;
import app.common.Navigator;
import util.ToastUtils;

import com.zallalin.now.R;
import com.zallalin.now.modules.edit.OutLineEditActivity;

/**
 * Reports the result of saving an outline export. It shows a toast made of the "save" string
 * followed by "success" or "fail", depending on whether a URI came back, and shares the saved file
 * when the first export type entry is 2.
 */
public final class OutlineExportResultCallback implements Callback2<Uri> {
    public final OutLineEditActivity activity;
    public final int[] exportTypes;

    public OutlineExportResultCallback(com.zallalin.now.modules.edit.OutLineEditActivity activity, int[] exportTypes) {
        this.activity = activity;
        this.exportTypes = exportTypes;
    }

    @Override
    public final void onResult(Uri uri) {
        StringBuilder sb = new StringBuilder();
        OutLineEditActivity activity = this.activity;
        ToastUtils.showToast(activity, sb.append(activity.getString(R.string.save)).append(activity.getString(uri != null ? R.string.success : R.string.fail)).toString());
        // A null URI means the save failed, so sharing is skipped. The array must have at least
        // one entry when a URI is present.
        if (uri != null && this.exportTypes[0] == 2) {
            Navigator.share(this.activity, uri, 1);
        }
    }
}
