/*
 * Counts completion of the cloud restore batch toward the counter shared with FirstCountCallback.
 * When the sum reaches the full list size, it posts a RestoreCompleteTask to the UI thread.
 */
package app.callback;

import android.app.Activity;

import java.util.ArrayList;

import callback.ResultCallback;
import kotlin.jvm.internal.Ref.IntRef;
import ElvaNor.RestoreCompleteTask;

public final class SecondCountCallback implements ResultCallback {
    public final IntRef counter;
    public final int batchSize;
    public final ArrayList<String> htmls;
    public final Activity activity;
    public final ResultCallback callback;

    public SecondCountCallback(IntRef intRef, int i, ArrayList<String> arrayList, Activity activity, ResultCallback resultCallback) {
        this.counter = intRef;
        this.batchSize = i;
        this.htmls = arrayList;
        this.activity = activity;
        this.callback = resultCallback;
    }

    @Override
    public final void onResult(String str, boolean z) {
        IntRef intRef = this.counter;
        // Adds the batch size once per call, ignoring the result and flag. With 3 local and 2
        // cloud names, the counter reaches 5 only after both callbacks have reported.
        int incrementAndGet = intRef.element + this.batchSize;
        intRef.element = incrementAndGet;
        if (incrementAndGet == this.htmls.size()) {
            Activity activity = this.activity;
            // When both batches are non-empty, only the callback reporting second sees the full
            // size. Which completion runnable runs therefore depends on which restore finishes
            // last.
            activity.runOnUiThread(new RestoreCompleteTask(activity, this.callback, 2));
        }
    }
}
