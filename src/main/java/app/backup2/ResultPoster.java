/*
 * Hands each result string to the activity's UI thread by running a ConfirmPanel built from the
 * string, the value 4 and the activity. A null result throws before anything is posted.
 */
package app.backup2;

import app.base.BaseActivity;

import callback.ResultCallback;

import kotlin.jvm.internal.Intrinsics;

import app.ui.ConfirmPanel;

public final class ResultPoster implements ResultCallback {
    public final BaseActivity activity;

    public ResultPoster(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(String result, boolean success) {
        Intrinsics.checkNotNullParameter(result, "result");

        activity.runOnUiThread(new ConfirmPanel(result, 4, activity));
    }
}
