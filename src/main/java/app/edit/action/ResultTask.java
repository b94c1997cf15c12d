/*
 * Adapts a dialog button to Callback2, reporting the boxed value false for any click. The dialog
 * and the button index that are passed in are ignored.
 */
package app.edit.action;

import android.content.DialogInterface;

import callback.Callback2;

/** Dialog button of ShareRecActivity's bookmark import: reports false to the listener (written for it). */
public final class ResultTask implements DialogInterface.OnClickListener {
    public final Callback2<Object> listener;

    public ResultTask(Callback2<Object> listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        listener.onResult(false);
    }
}
