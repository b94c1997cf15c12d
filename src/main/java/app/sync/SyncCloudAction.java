/*
 * When invoked, shows a loading indicator with the syncing text and then calls startSync. The call
 * passes the two stored beans and the flag false. The function returns Unit, so it can serve as a
 * Kotlin action.
 */
package app.sync;

import com.zallalin.now.R;
import com.zallalin.now.bean.SyncBean;

import app.base.BaseActivity;
import com.google.gson.Gson;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SyncCloudAction extends Lambda implements Function0 {
    public final BaseActivity activity;
    public final SyncBean bean;
    /**
     * Passed to startSync alongside bean, as its third argument.
     */
    public final SyncBean localBean;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        BaseActivity context = this.activity;
        String string = context.getString(R.string.syncing);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.syncing)");
        int defaultFlag = BaseActivity.defaultFlag;
        // The indicator is shown before startSync is called, so it is up for the whole sync.
        context.showLoading(string, false);
        Gson gson = SyncUtilsKt.sharedJsonHelper;
        // Compared with ProgressSyncAction, this path passes both beans to startSync with the flag
        // false, instead of one bean and a listener to startCloudTask.
        SyncUtilsKt.startSync(context, this.bean, this.localBean, false);
        return Unit.INSTANCE;
    }

    public SyncCloudAction(BaseActivity baseActivity, SyncBean syncBean, SyncBean localSyncBean) {
        super(0);
        this.activity = baseActivity;
        this.bean = syncBean;
        this.localBean = localSyncBean;
    }
}
