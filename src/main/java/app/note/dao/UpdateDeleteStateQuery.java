package app.note.dao;

import app.backup3.HtmlBackupListener;
import app.backup3.ProgressTracker;

/**
 * Rewrites isdelete, type and deleteTime on every note whose type equals the fourth bound value;
 * the new type is the second value.
 */
public final class UpdateDeleteStateQuery extends HtmlBackupListener {
    @Override
    public final String createQuery() {
        return "update  collectdb set isdelete=?, type=?,deleteTime=?  where type = ?";
    }

    public UpdateDeleteStateQuery(ProgressTracker stack) {
        super(stack);
    }
}
