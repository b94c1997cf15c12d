/*
 * Runnable that delivers a MessBean result. It first cancels an optional loading dialog. It then
 * shows the bean's data as a toast when the type is 0, and otherwise passes the data to the
 * listener.
 */
package zenvoVan;

import android.app.Activity;

import com.zallalin.now.bean.MessBean;

import callback.Callback2;
import util.ToastUtils;
import app.ui.dialog.LoadingDialog;

public final class PendingActionRunnable implements Runnable
{
    public final LoadingDialog dialog;
    public final MessBean bean;
    public final Activity context;
    public final Callback2 listener;

    public PendingActionRunnable(LoadingDialog dialog, MessBean bean, Activity context, Callback2 listener)
    {
        super();
        this.dialog = dialog;
        this.bean = bean;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public final void run()
    {
        MessBean b = bean;
        Activity act = context;
        Callback2 listener = this.listener;

        // The dialog may be null; when it is present, it is closed before either outcome.
        if (dialog != null) dialog.cancel();

        // For type 0, getData must return a String or the cast throws; for any other type, the
        // listener must be non-null.
        if (b.getType() == 0)
            ToastUtils.showToast(act, (String) b.getData());
        else listener.onResult(b.getData());
    }
}
