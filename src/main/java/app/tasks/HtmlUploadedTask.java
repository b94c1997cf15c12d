/*
 * A UI-thread Runnable that reports a successful HTML backup to the activity. The activity must be
 * a BaseActivity, or the cast throws ClassCastException.
 */
package app.tasks;

import android.app.Activity;

import app.base.BaseActivity;

/**
 * Posted to the UI thread when a note-page (HTML) backup run has uploaded its files: closes the
 * loading dialog and shows the success toast. The provider code (0 Aliyun, 1 S3, 2 WebDAV) only
 * says which backup posted it; all show the same result.
 */
public final class HtmlUploadedTask implements Runnable {
    public final Activity activity;
    public final int provider;

    public HtmlUploadedTask(Activity activity, int provider) {
        this.activity = activity;
        this.provider = provider;
    }

    /**
     * Passing true selects the success branch of onHtmlBackupFinished, whatever the provider code.
     */
    @Override
    public final void run() {
        ((BaseActivity) this.activity).onHtmlBackupFinished(true);
    }
}
