/*
 * A result callback that, once given a non-null result, removes the keep-screen-on flag from the
 * activity's window and then calls SyncFinisher.finish.
 */
package app.backup2;

import android.view.WindowManager;

import kotlin.jvm.internal.Intrinsics;

import callback.ResultCallback;

import app.base.BaseActivity;

import sync.SyncFinisher;

public final class ScreenFlagClearer implements ResultCallback {
    public final BaseActivity activity;

    public ScreenFlagClearer(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(String s, boolean b) {
        // A null result throws here, before the flag is cleared or sync is finished.
        Intrinsics.checkNotNullParameter(s, "result");
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        SyncFinisher.finish();
    }
}
