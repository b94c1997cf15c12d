package app.note.dao;

import app.backup3.HtmlBackupListener;
import app.backup3.ProgressTracker;

/**
 * Shared statement that empties typedb, with no parameters to bind.
 */
public final class DeleteAllTypesStatement extends HtmlBackupListener {
    public DeleteAllTypesStatement(final ProgressTracker progressTracker) {
        super(progressTracker);
    }

    @Override
    public String createQuery() {
        return "delete from typedb";
    }
}
