/*
 * Supplies the shared statement that deletes the bookdb row whose bookId equals its single bound
 * parameter, set by BookDaoImpl.delete.
 */
package app.note.dao;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class BookDeleteQuery extends SharedSQLiteStatement {
    public BookDeleteQuery(final RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        final String _query = "delete from bookdb where bookId = ?";
        return _query;
    }
}
