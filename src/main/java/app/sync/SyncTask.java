/*
 * A no-argument Kotlin function used as a confirmation action. Invoking it shows the syncing
 * loading message and then calls startSync with both beans and true, returning Unit.
 */
package app.sync;

import app.base.BaseActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import com.zallalin.now.R;
import com.zallalin.now.bean.SyncBean;

public final class SyncTask extends Lambda implements Function0 {

    public final BaseActivity context;

    public final SyncBean cloudBean;

    public final SyncBean localBean;

    public SyncTask(BaseActivity context, SyncBean cloudBean, SyncBean localBean) {
        super(0);
        this.context = context;
        this.cloudBean = cloudBean;
        this.localBean = localBean;
    }

    @Override
    public final Object invoke() {
        BaseActivity baseActivity = this.context;
        String string = baseActivity.getString(R.string.syncing);
        // The loading view goes up before startSync is called, so it is visible while the sync
        // runs.
        baseActivity.showLoading(string, false);
        SyncUtilsKt.startSync(baseActivity, this.cloudBean, this.localBean, true);
        return Unit.INSTANCE;
    }
}
