package app.note.dao;

import app.backup3.ProgressTracker;
import app.backup3.SharedSQLiteStatement;

/**
 * Shared statement that sets the text of one row, found by createTime.
 */
public final class UpdateTextQuery extends SharedSQLiteStatement {

    public UpdateTextQuery(ProgressTracker database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "update  ideadb set text =? where createTime=?";
    }
}
