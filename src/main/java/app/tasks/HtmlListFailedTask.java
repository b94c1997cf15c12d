/*
 * A Runnable for the UI thread that reports a failed HTML backup to the activity. The activity
 * must be a BaseActivity, or the cast in run throws ClassCastException.
 */
package app.tasks;

import android.app.Activity;

import app.base.BaseActivity;

/**
 * Posted to the UI thread when the cloud HTML folder could not be listed, so no page was
 * uploaded: closes the loading dialog and shows the failure toast. The provider code (0 Aliyun,
 * 1 S3, 2 WebDAV) only says which backup posted it.
 */
public final class HtmlListFailedTask implements Runnable {
    public final Activity activity;
    public final int provider;

    public HtmlListFailedTask(Activity activity, int provider) {
        this.activity = activity;
        this.provider = provider;
    }

    /**
     * Passing false selects the failure branch of onHtmlBackupFinished, whatever the provider
     * code.
     */
    @Override
    public final void run() {
        ((BaseActivity) this.activity).onHtmlBackupFinished(false);
    }
}
