/*
 * Shows the outcome of a PDF save as a toast: the "save" string is joined with "success" when a
 * Uri arrives and with "fail" when it is null. After a successful save, a choice array whose first
 * entry is 2 also opens sharing for the saved Uri.
 */
package zenvoVan;

import android.net.Uri;

import com.zallalin.now.R;

import app.base.BaseActivity;
import callback.Callback2;
import util.ToastUtils;
import app.common.Navigator;

public final class SaveResultCallback2 implements Callback2 {

    public final BaseActivity activity;
    public final int[] result;

    public SaveResultCallback2(BaseActivity activity, int[] result) {
        this.activity = activity;
        this.result = result;
    }

    @Override
    public void onResult(Object file) {
        Uri uri = (Uri) file;
        StringBuilder sb = new StringBuilder();
        ToastUtils.show(this.activity, sb.append(this.activity.getString(R.string.save)).append(this.activity.getString(((uri != null) ? R.string.success : R.string.fail))).toString());
        if ((uri != null) && this.result[0] == 2) {
            Navigator.share(this.activity, uri, 1);
        }
    }
}
