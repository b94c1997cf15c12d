/*
 * When invoked, shows a loading indicator with the syncing text and starts a cloud task for the
 * stored bean. The task gets the flag true and the shared result listener. The function returns
 * Unit, so it can serve as a Kotlin action.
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

public final class ProgressSyncAction extends Lambda implements Function0 {
    public final BaseActivity activity;
    public final SyncBean bean;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        BaseActivity context = this.activity;
        String string = context.getString(R.string.syncing);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.syncing)");
        int defaultFlag = BaseActivity.defaultFlag;
        // The indicator is shown before the task starts, so it is visible for the whole task. The
        // false argument is passed through unchanged.
        context.showLoading(string, false);
        Gson gson = SyncUtilsKt.sharedJsonHelper;
        SyncBean cloudBean = this.bean;
        // The shared result listener is fetched at call time, not stored in this object.
        SyncUtilsKt.startCloudTask(context, true, cloudBean, SyncUtilsKt.getResultListener());
        return Unit.INSTANCE;
    }

    public ProgressSyncAction(BaseActivity baseActivity, SyncBean syncBean) {
        super(0);
        this.activity = baseActivity;
        this.bean = syncBean;
    }
}
