/*
 * Binds a BookBean to an insert-or-replace on bookdb for BookDaoImpl.insert, so a row with the
 * same key is overwritten rather than failing.
 */
package app.note.dao;

import com.zallalin.now.bean.BookBean;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class BookInsertAdapter extends EntityInsertionAdapter {
    public BookInsertAdapter(final RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // nullif(?, 0) writes a bookId of 0 as NULL; bookId 7 is written as 7.
        final String _query = "INSERT OR REPLACE INTO `bookdb` (`bookId`,`parentId`,`order`,`typeName`) VALUES (nullif(?, 0),?,?,?)";
        return _query;
    }

    @Override
    public final void bind(final SupportSQLiteStatement statement, final Object entity) {
        final BookBean value = (BookBean) entity;
        statement.bindLong(1, value.getBookId());
        statement.bindLong(2, value.getParentId());
        statement.bindLong(3, value.getOrder());
        // The book name is stored in the typeName column; null becomes SQL NULL.
        if (value.getBookName() == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, value.getBookName());
        }
    }
}
