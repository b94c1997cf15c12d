/*
 * Counts completion of one restore batch toward a shared counter. Once the count reaches the full
 * list size, it posts a RestoreSuccessRunnable to the UI thread.
 */
package app.callback;

import android.app.Activity;

import java.util.ArrayList;

import app.cloud.backup.RestoreSuccessRunnable;
import callback.ResultCallback;
import kotlin.jvm.internal.Ref.IntRef;

public final class FirstCountCallback implements ResultCallback {
    public final IntRef counter;
    public final int batchSize;
    public final ArrayList<String> htmls;
    public final Activity activity;
    public final ResultCallback callback;

    public FirstCountCallback(IntRef intRef, int i, ArrayList<String> arrayList, Activity activity, ResultCallback resultCallback) {
        this.counter = intRef;
        this.batchSize = i;
        this.htmls = arrayList;
        this.activity = activity;
        this.callback = resultCallback;
    }

    @Override
    public final void onResult(String result, boolean z) {
        IntRef intRef = this.counter;
        // Each call adds the whole batch size, not one, and ignores the result and flag. With
        // batches of 3 and 2 and five names, the counter reaches 5 only after both batches report.
        int incrementAndGet = intRef.element + this.batchSize;
        intRef.element = incrementAndGet;
        if (incrementAndGet == this.htmls.size()) {
            Activity activity = this.activity;
            // The runnable goes through runOnUiThread, so it runs on the activity's main thread
            // whatever thread reports.
            activity.runOnUiThread(new RestoreSuccessRunnable(activity, this.callback, 2));
        }
    }
}
