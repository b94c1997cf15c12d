/*
 * Callback2 that reports a save result in a toast, joining the save label with success for a
 * non-null Uri or fail for null. When the save succeeds and the first entry of modes is 2, it also
 * shares the Uri through Navigator.
 */
package zenvoVan;

import android.net.Uri;

import com.zallalin.now.R;

import app.base.BaseActivity;
import callback.Callback2;
import util.ToastUtils;
import app.common.Navigator;

public final class SaveResultListener implements Callback2
{
    public final BaseActivity activity;
    /**
     * Only the array reference is stored, so modes[0] is read when onResult runs; the array needs
     * at least one element.
     */
    public final int[] modes;

    public SaveResultListener(BaseActivity activity, int[] modes)
    {
        super();
        this.activity = activity;
        this.modes = modes;
    }

    @Override
    public final void onResult(Object result)
    {
        // The cast throws if result is neither a Uri nor null.
        Uri r = (Uri) result;
        BaseActivity act = activity;
        ToastUtils.showToast(activity, act.getString(R.string.save) + activity.getString(r == null ? R.string.fail : R.string.success));

        if (r != null && modes[0] == 2)
        {
            Navigator.share(activity, r, 0);
        }
    }
}
