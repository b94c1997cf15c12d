package app.note.dao;

import app.backup3.HtmlBackupListener;
import app.backup3.ProgressTracker;

/**
 * Its only parameter, position 1, is the bookId of the row to remove.
 */
public final class BookDeleteQuery extends HtmlBackupListener {
    public BookDeleteQuery(final ProgressTracker database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        final String _query = "delete from bookdb where bookId = ?";
        return _query;
    }
}
