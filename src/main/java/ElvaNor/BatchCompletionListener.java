/*
 * Adds this listener's batch size to a counter shared with other listeners on every result, and
 * posts a RestoreCompleteTask of type 0 to the UI thread when the total equals the size of the
 * local HTML list.
 */
package ElvaNor;

import android.app.Activity;

import java.util.ArrayList;

import callback.ResultCallback;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.IntRef;

public final class BatchCompletionListener implements ResultCallback {
    public final IntRef counter;
    public final int batchSize;
    public final ArrayList<String> localHtmls;
    public final Activity activity;
    public final ResultCallback listener;

    public BatchCompletionListener(IntRef intRef, int i, ArrayList<String> arrayList, Activity activity, ResultCallback resultCallback) {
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
        // Added whether z reports success or failure, and only the call that lands exactly on the
        // list size fires; with batchSize 2 and 4 entries, the second call reaches 4 and
        // completes.
        int i = intRef.element + this.batchSize;
        intRef.element = i;
        // finishes once every expected file has been counted
        if (i == this.localHtmls.size()) {
            Activity activity = this.activity;
            this.activity.runOnUiThread(new RestoreCompleteTask(activity, this.listener, 0));
        }
    }
}
