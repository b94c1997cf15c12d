/*
 * Binds a BookBean to an update of the bookdb row with the same bookId, used by BookDaoImpl.update
 * inside its transaction.
 */
package app.note.dao;

import com.zallalin.now.bean.BookBean;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class BookUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    public BookUpdateAdapter(final RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // With UPDATE OR ABORT, a constraint violation aborts the statement and throws, so the
        // caller's transaction is not marked successful.
        final String _query = "UPDATE OR ABORT `bookdb` SET `bookId` = ?,`parentId` = ?,`order` = ?,`typeName` = ? WHERE `bookId` = ?";
        return _query;
    }

    @Override
    public final void bind(final SupportSQLiteStatement statement, final Object entity) {
        final BookBean value = (BookBean) entity;
        statement.bindLong(1, value.getBookId());
        statement.bindLong(2, value.getParentId());
        statement.bindLong(3, value.getOrder());
        if (value.getBookName() == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, value.getBookName());
        }
        // The WHERE key is the same bookId bound at index 1, so an update can never move a row to
        // a different id.
        statement.bindLong(5, value.getBookId());
    }
}
