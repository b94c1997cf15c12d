package app.note.dao;

import app.backup3.HtmlBackupListener;
import app.backup3.ProgressTracker;

/**
 * Removes every row of collectdb with no filter; there is no undo here.
 */
public final class DeleteAllQuery extends HtmlBackupListener {
    @Override
    public final String createQuery() {
        return "delete from collectdb";
    }

    public DeleteAllQuery(ProgressTracker together) {
        super(together);
    }
}
