package app.note.dao;

import app.backup3.HtmlBackupListener;
import app.backup3.ProgressTracker;

/**
 * Renames a tag. Parameters: 1 name, 2 tagId.
 */
public final class UpdateTagNameStatement extends HtmlBackupListener {
    public UpdateTagNameStatement(ProgressTracker db) {
        super(db);
    }

    @Override
    public String createQuery() {
        return "update  tagdb set name =? where tagId=?";
    }
}
