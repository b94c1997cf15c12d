/*
 * A no-argument Kotlin function used as a dialog action. When invoked, it shows the syncing
 * loading message and starts the cloud task with false and the stored bean, reporting to the
 * shared result listener. It returns Unit.
 */
package app.sync;

import app.base.BaseActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import com.zallalin.now.R;
import com.zallalin.now.bean.SyncBean;

public final class StartSyncTask extends Lambda implements Function0 {

    public final BaseActivity context;

    public final SyncBean localBean;

    public StartSyncTask(BaseActivity context, SyncBean localBean) {
        super(0);
        this.context = context;
        this.localBean = localBean;
    }

    @Override
    public final Object invoke() {
        BaseActivity baseActivity = this.context;
        String string = baseActivity.getString(R.string.syncing);
        // The loading view is shown before the task starts, so it is already up while the task
        // runs.
        baseActivity.showLoading(string, false);
        SyncUtilsKt.startCloudTask(baseActivity, false, this.localBean, SyncUtilsKt.getResultListener());
        return Unit.INSTANCE;
    }
}
