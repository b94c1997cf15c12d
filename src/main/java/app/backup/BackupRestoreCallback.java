/*
 * Turns each Callback2 result into a call to HtmlBackupManager.backupNextHtml with the stored
 * manager and callback; the Boolean value itself is ignored.
 */
package app.backup;

import callback.Callback2;

import callback.ResultCallback;

public final class BackupRestoreCallback implements Callback2 {
    public final  HtmlBackupManager manager   ;
    public final  ResultCallback     callback ;

    public void invoke(boolean result) {
        HtmlBackupManager.backupNextHtml(this.manager, this.callback);
    }

    @Override
    public final void onResult(Object obj) {
        // Unboxing throws if the result is null or is not a Boolean.
        invoke(((Boolean) obj).booleanValue());
    }

    public BackupRestoreCallback(HtmlBackupManager htmlBackupManager, ResultCallback callback) {
        this.manager   = htmlBackupManager;
        this.callback  = callback         ;
    }
}
