/*
 * Counts results like its sibling listener, whether z is true or false, by adding batchSize to the
 * shared counter. The call that brings the total exactly to the size of the local HTML list posts
 * a RestoreSuccessRunnable with type 0 on the UI thread.
 */
package ElvaNor;

import app.cloud.backup.RestoreSuccessRunnable;

import android.app.Activity;

import java.util.ArrayList;

import callback.ResultCallback;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.IntRef;

public final class BatchCompletionNotifier implements ResultCallback {
    public final IntRef counter;
    public final int batchSize;
    public final ArrayList<String> localHtmls;
    public final Activity activity;
    public final ResultCallback listener;

    public BatchCompletionNotifier(IntRef intRef, int i, ArrayList<String> arrayList, Activity activity, ResultCallback resultCallback) {
        this.counter = intRef;
        this.batchSize = i;
        this.localHtmls = arrayList;
        this.activity = activity;
        this.listener = resultCallback;
    }

    @Override
    public final void onResult(String str, boolean z) {
        Intrinsics.checkNotNullParameter(str, "result");
        IntRef intRef = this.counter;
        // Additions made by other listeners sharing this counter count toward the same total; for
        // example, 3 from here plus 2 from elsewhere completes a list of 5.
        int i = intRef.element + this.batchSize;
        intRef.element = i;
        // finishes once every expected file has been counted
        if (i == this.localHtmls.size()) {
            Activity activity = this.activity;
            this.activity.runOnUiThread(new RestoreSuccessRunnable(activity, this.listener, 0));
        }
    }
}
