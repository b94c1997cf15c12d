/*
 * Implements BookRepository over a Room database with four statement helpers built on that same
 * database. Each write asserts it is not inside a suspending transaction, then begins a
 * transaction, runs one statement, marks success and ends the transaction in finally, so an
 * exception leaves it unmarked and rolled back. delete and deleteAll also acquire a shared
 * statement first and release it in finally. getAll maps every bookdb row, sorted by order, into a
 * BookBean.
 */
package app.note.dao;

import android.database.Cursor;

import com.zallalin.now.bean.BookBean;

import java.util.ArrayList;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class BookDaoImpl implements BookRepository {

    public final RoomDatabase database;

    public final BookInsertAdapter insertionAdapter;

    public final BookUpdateAdapter updateAdapter;

    public final BookDeleteQuery deletionAdapter;

    public final BookDeleteAllQuery deleteAllQuery;

    public BookDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new BookInsertAdapter(database);
        this.updateAdapter = new BookUpdateAdapter(database);
        this.deletionAdapter = new BookDeleteQuery(database);
        this.deleteAllQuery = new BookDeleteAllQuery(database);
    }

    @Override
    public void insert(BookBean book) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // The insert statement replaces any row with the same bookId, and a bookId of 0 is
            // written as NULL.
            insertionAdapter.insert(book);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void update(BookBean book) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Matches by bookId; if no row has that id, nothing changes and no error is raised.
            updateAdapter.handle(book);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void delete(int bookId) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = deletionAdapter.acquire();
        // Binds the only placeholder of the delete query, which is index 1.
        _stmt.bindLong(1, bookId);
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // Released after the transaction ends, inside finally, so the shared statement goes
            // back for reuse even when the delete throws.
            deletionAdapter.release(_stmt);
        }
    }

    @Override
    public void deleteAll() {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = deleteAllQuery.acquire();
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteAllQuery.release(_stmt);
        }
    }

    @Override
    public ArrayList getAll() {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("select `bookdb`.`bookId` AS `bookId`, `bookdb`.`parentId` AS `parentId`, `bookdb`.`order` AS `order`, `bookdb`.`typeName` AS `typeName` from bookdb order by `order` ASC", 0);
        database.assertNotSuspendingTransaction();
        // Cursor columns follow the select-list order, so indexes 0 to 3 are bookId, parentId,
        // order and typeName.
        Cursor _cursor = DBUtil.query(database, statement, false, null);
        try {
            final ArrayList _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final BookBean _item;
                final int _tmpBookId;
                _tmpBookId = _cursor.getInt(0);
                final int _tmpParentId;
                _tmpParentId = _cursor.getInt(1);
                final int _tmpOrder;
                _tmpOrder = _cursor.getInt(2);
                final String _tmpTypeName;
                // typeName may be NULL and is kept as null in the bean.
                if (_cursor.isNull(3)) {
                    _tmpTypeName = null;
                } else {
                    _tmpTypeName = _cursor.getString(3);
                }
                _item = new BookBean(_tmpBookId,_tmpParentId,_tmpOrder,_tmpTypeName);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the query released even if building a bean throws.
            _cursor.close();
            statement.release();
        }
    }
}
