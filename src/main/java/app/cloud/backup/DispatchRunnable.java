/*
 * Runs one of two UI jobs picked by an action code, casting the stored owner and argument to
 * whatever that job needs.
 */
package app.cloud.backup;

import util.ToastUtils;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.view.KeyEvent;

import androidx.core.widget.NestedScrollView;

import com.zallalin.now.R;
import com.zallalin.now.widget.NotAutoNestedScrollView;

import app.edit.NoteEditActivity;

import callback.ResultCallback;

import app.base.BaseActivity;

import application.BaseApplication;

public final class DispatchRunnable implements java.lang.Runnable {
    public final KeyEvent.Callback owner;
    public final java.lang.Object argument;
    public final int action;

    @Override
    public final void run() {
        // 0 reports a finished restore, any other action scrolls the editor
        switch (action) {
            case 0:
                // For this action, the owner must be a BaseActivity and the argument a
                // ResultCallback, or the casts throw ClassCastException.
                Activity activity = (Activity) owner;
                ResultCallback resultCallback = (ResultCallback) argument;
                Intrinsics.checkNotNullParameter(activity, "$context");
                Intrinsics.checkNotNullParameter(resultCallback, "$listener");
                ((BaseActivity)activity).dismissLoading();
                // The toast reads the text through the application context and the callback reads
                // it through the activity, but both use the same restore_mht_success string.
                String message = BaseApplication.instance.getContext().getString(R.string.restore_mht_success);
                Intrinsics.checkNotNullExpressionValue(message, "BaseApplication.instance\u2026ring.restore_mht_success)");
                ToastUtils.show(activity, message);
                String string2 = activity.getString(R.string.restore_mht_success);
                Intrinsics.checkNotNullExpressionValue(string2, "context.getString(R.string.restore_mht_success)");
                // The listener hears of success only after the loading indicator is gone and the
                // toast has been shown.
                resultCallback.onResult(string2, true);
                return;
            default:
                // Here the owner must be a NotAutoNestedScrollView and the argument a
                // NoteEditActivity.
                NestedScrollView notAutoNestedScrollView = (NotAutoNestedScrollView) owner;
                NoteEditActivity noteEditActivity = (NoteEditActivity) argument;
                int initialMode = NoteEditActivity.INITIAL_MODE;
                Intrinsics.checkNotNullParameter(notAutoNestedScrollView, "$this_apply");
                Intrinsics.checkNotNullParameter(noteEditActivity, "this$0");
                int height = noteEditActivity.getBinding().getRoot().getHeight();
                // Scrolls down by one full height of the editor's root view, animated over 250 ms;
                // a root 1800 px tall scrolls down 1800 px.
                notAutoNestedScrollView.smoothScrollBy(0, height, 250);
                return;
        }
    }

    /**
     * The action code comes last in the parameters, after the owner and the argument it decides
     * how to cast.
     */
    public DispatchRunnable(KeyEvent.Callback callback, Object obj, int action) {
        this.action = action;
        this.owner = callback;
        this.argument = obj;
    }
}
