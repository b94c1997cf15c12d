package app.note.dao;

import app.backup3.HtmlBackupListener;
import app.backup3.ProgressTracker;

/**
 * Takes no parameters and removes every row of bookdb.
 */
public final class BookDeleteAllQuery extends HtmlBackupListener {
    public BookDeleteAllQuery(final ProgressTracker database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        final String _query = "delete from bookdb";
        return _query;
    }
}
