/*
 * Reports a save result with a toast built from the save label followed by success or failure. The
 * outcome depends on whether a Uri arrived. When it did and the first element of resultFlags is 2,
 * the saved Uri is also shared with mode 2.
 */
package zenvoVan;

import android.net.Uri;

import com.zallalin.now.R;

import app.base.BaseActivity;
import callback.Callback2;
import app.common.Navigator;
import util.ToastUtils;

public final class SaveResultCallback implements Callback2 {
    public final BaseActivity activity;
    public final int[] resultFlags;

    public SaveResultCallback(BaseActivity baseActivity, int[] iArr) {
        this.activity = baseActivity;
        this.resultFlags = iArr;
    }

    @Override // callback.Callback2
    public final void onResult(Object uri) {
        Uri uri2 = (Uri) uri;
        StringBuilder sbAppend = new StringBuilder().append(this.activity.getString(R.string.save));
        // The two strings are joined with no separator. A null Uri selects the failure text.
        ToastUtils.showToast(this.activity, sbAppend.append(this.activity.getString(uri2 != null ? R.string.success : R.string.fail)).toString());
        if (uri2 == null) {
            return;
        }
        // resultFlags is read when the result arrives, not at construction, so whoever holds the
        // array can change element 0 until then. Only the value 2 leads to sharing.
        if (this.resultFlags[0] == 2) {
            BaseActivity activity = this.activity;
            Navigator.share(activity, uri2, 2);
        }
    }
}
