/*
 * Receives the boolean outcome of the offline upload and posts a SaveResultRunnable with that flag
 * and the constant 1 to the UI thread.
 */
package app.ideas;

import com.zallalin.now.modules.web.WebDetailActivity;

import callback.Callback2;

public final class SaveOfflineCallback implements Callback2 {

    public final WebDetailActivity activity;

    public SaveOfflineCallback(WebDetailActivity webDetailActivity) {
        this.activity = webDetailActivity;
    }

    @Override
    public final void onResult(Object obj) {
        // The result must be a Boolean; any other type makes this cast throw.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        WebDetailActivity webDetailActivity = this.activity;
        webDetailActivity.runOnUiThread(new SaveResultRunnable(webDetailActivity, booleanValue, 1));
    }
}
