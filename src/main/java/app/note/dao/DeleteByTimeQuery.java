package app.note.dao;

import app.backup3.ProgressTracker;
import app.backup3.SharedSQLiteStatement;

/**
 * Shared statement that deletes rows by createTime.
 */
public final class DeleteByTimeQuery extends SharedSQLiteStatement {

    public DeleteByTimeQuery(ProgressTracker database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "delete from ideadb where createTime=?";
    }
}
