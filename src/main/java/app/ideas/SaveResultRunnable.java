/*
 * Reports the result of a save on one of two screens, chosen by which: 0 means the target is an
 * AutoDownWebActivity, and any other value means a WebDetailActivity. Both branches post
 * MessBean(0, 1) on the EventBus and toast the save text followed by the success or fail text. The
 * automatic-download screen then moves on to its next article.
 */
package app.ideas;

import com.zallalin.now.R;
import com.zallalin.now.bean.MessBean;
import com.zallalin.now.modules.web.AutoDownWebActivity;
import com.zallalin.now.modules.web.WebDetailActivity;

import app.base.BaseActivity;
import org.greenrobot.eventbus.EventBus;
import kotlin.jvm.internal.Intrinsics;
import util.ToastUtils;

public final class SaveResultRunnable implements Runnable {
    public final BaseActivity target;
    public final boolean success;
    public final int which;

    /**
     * which must match the target's real class. run casts the target to AutoDownWebActivity for 0
     * and to WebDetailActivity otherwise, so a mismatch throws ClassCastException.
     */
    public SaveResultRunnable(BaseActivity baseActivity, boolean z, int i) {
        this.which = i;
        this.target = baseActivity;
        this.success = z;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Integer num = 1;
        int i = this.which;
        // Starts as the success text and is swapped for the fail text when success is false, so
        // the toast reads save+success or save+fail.
        int i2 = R.string.success;
        boolean z = this.success;
        BaseActivity baseActivity = this.target;
        switch (i) {
            case 0:
                AutoDownWebActivity autoDownWebActivity = (AutoDownWebActivity) baseActivity;
                Intrinsics.checkNotNullParameter(autoDownWebActivity, "this$0");
                EventBus.getDefault().post(new MessBean<>(0, num));
                StringBuilder sb = new StringBuilder();
                sb.append(autoDownWebActivity.getString(R.string.save));
                if (!z) {
                    i2 = R.string.fail;
                }
                sb.append(autoDownWebActivity.getString(i2));
                ToastUtils.showToast(autoDownWebActivity, sb.toString());
                // Moves to the next article whether the save succeeded or failed, so one failed
                // article does not stop the run.
                autoDownWebActivity.loadNextArticle();
                return;
            default:
                WebDetailActivity webDetailActivity = (WebDetailActivity) baseActivity;
                Intrinsics.checkNotNullParameter(webDetailActivity, "this$0");
                EventBus.getDefault().post(new MessBean<>(0, num));
                StringBuilder sb2 = new StringBuilder();
                sb2.append(webDetailActivity.getString(R.string.save));
                if (!z) {
                    i2 = R.string.fail;
                }
                sb2.append(webDetailActivity.getString(i2));
                ToastUtils.showToast(webDetailActivity, sb2.toString());
                return;
        }
    }
}
