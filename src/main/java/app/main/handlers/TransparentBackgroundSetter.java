/*
 * Start and end callback for MainActivity that sets the top view, bottom view and header root
 * backgrounds to the transparent color resource. onStart and onEnd apply the same three changes,
 * so the views end up transparent whichever of the two is called.
 */
package app.main.handlers;

import outline.StartEndCallback;

import com.zallalin.now.R;
import com.zallalin.now.modules.main.MainActivity;

public final class TransparentBackgroundSetter implements StartEndCallback {
    public final MainActivity activity;

    public TransparentBackgroundSetter(MainActivity activity) {
        this.activity = activity;
    }

    @Override // outline.StartEndCallback
    public final void onStart() {
        MainActivity mainActivity = this.activity;
        // Both the main binding and the header binding are read on every call, so both must exist
        // before this callback fires.
        mainActivity.getBinding().topView.setBackgroundResource(R.color.transparent);
        mainActivity.getBinding().bottomView.setBackgroundResource(R.color.transparent);
        mainActivity.getHeaderBinding().root.setBackgroundResource(R.color.transparent);
    }

    @Override // outline.StartEndCallback
    public final void onEnd() {
        MainActivity mainActivity = this.activity;
        mainActivity.getBinding().topView.setBackgroundResource(R.color.transparent);
        mainActivity.getBinding().bottomView.setBackgroundResource(R.color.transparent);
        mainActivity.getHeaderBinding().root.setBackgroundResource(R.color.transparent);
    }
}
