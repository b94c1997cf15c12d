package app.note.dao;

import app.backup3.HtmlBackupListener;
import app.backup3.ProgressTracker;

/**
 * Sets a tag's count. Parameters: 1 count, 2 tagId.
 */
public final class UpdateTagCountStatement extends HtmlBackupListener {
    public UpdateTagCountStatement(ProgressTracker db) {
        super(db);
    }

    @Override
    public String createQuery() {
        return "update  tagdb set `count` =? where tagId=?";
    }
}
