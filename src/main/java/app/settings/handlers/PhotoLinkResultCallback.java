/*
 * Moves a MessBean result onto the UI thread. It wraps the bean, the stored index and the activity
 * in a PhotoLinkMessageRunnable, which does the actual handling.
 */
package app.settings.handlers;

import com.zallalin.now.bean.MessBean;
import com.zallalin.now.modules.main.settings.PhotoLinkActivity;

import callback.Callback2;
import kotlin.jvm.internal.Intrinsics;

public final class PhotoLinkResultCallback implements Callback2 {
    public final PhotoLinkActivity activity;
    public final int index;

    public PhotoLinkResultCallback(PhotoLinkActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void onResult(Object obj) {
        MessBean bean = (MessBean) obj;
        Intrinsics.checkNotNullParameter(bean, "bean");
        int i = this.index;
        PhotoLinkActivity activity = this.activity;
        // When called off the UI thread, the runnable runs later, after this method has returned,
        // so nothing here can depend on its outcome.
        activity.runOnUiThread(new PhotoLinkMessageRunnable(bean, i, activity));
    }
}
