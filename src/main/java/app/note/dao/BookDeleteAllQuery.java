/*
 * Supplies the shared statement that deletes every row of bookdb, which BookDaoImpl.deleteAll
 * acquires, runs and releases.
 */
package app.note.dao;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class BookDeleteAllQuery extends SharedSQLiteStatement {
    public BookDeleteAllQuery(final RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        final String _query = "delete from bookdb";
        return _query;
    }
}
