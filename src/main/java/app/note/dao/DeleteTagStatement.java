package app.note.dao;

import app.backup3.HtmlBackupListener;
import app.backup3.ProgressTracker;

/**
 * Deletes one tag. Parameter 1 is tagId.
 */
public final class DeleteTagStatement extends HtmlBackupListener {
    public DeleteTagStatement(ProgressTracker db) {
        super(db);
    }

    @Override
    public String createQuery() {
        return "delete from tagdb where tagId=?";
    }
}
