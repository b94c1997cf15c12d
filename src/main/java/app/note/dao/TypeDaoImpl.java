/*
 * Reads and writes the type table through Room on one shared database. Deletes use cached shared
 * statements bound and run inside a transaction. Whole-row inserts and updates go through the two
 * adapters, and the four reads turn cursor rows into TypeBean objects. The three list reads drop
 * rows with typeId 0 or below; getVisibleTypes and getTypesByBook also drop typeId 9999, while
 * getAllTypes keeps it. Each method refuses the main thread before touching the database.
 */
package app.note.dao;

import android.database.Cursor;

import com.zallalin.now.bean.TypeBean;

import java.util.ArrayList;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.util.CursorUtil;

public final class TypeDaoImpl implements TypeDao {
    /**
     * Each method checks the calling thread against this database and opens its transactions on
     * it.
     */
    public final RoomDatabase db;

    public final TypeInsertionAdapter insertAdapter;

    public final TypeUpdateAdapter updateAdapter;

    /**
     * Compiled on acquire and reused by later calls while it is not in use.
     */
    public final DeleteTypeByIdStatement deleteStatement;

    public final DeleteAllTypesStatement deleteAllStatement;

    /**
     * All statements and adapters share the one RoomDatabase, so their writes use the same
     * transactions.
     */
    public TypeDaoImpl(RoomDatabase progressTracker) {
        this.db = progressTracker;
        this.insertAdapter = new TypeInsertionAdapter(progressTracker);
        this.updateAdapter = new TypeUpdateAdapter(progressTracker);
        this.deleteStatement = new DeleteTypeByIdStatement(progressTracker);
        this.deleteAllStatement = new DeleteAllTypesStatement(progressTracker);
    }

    /**
     * Removes every row, including id 9999 and ids at or below 0 that the list reads skip. Nothing
     * is bound because the SQL has no parameters.
     */
    @Override
    public void deleteAllTypes() {
        this.db.assertNotMainThread();
        SharedSQLiteStatement htmlBackupListener = this.deleteAllStatement;
        SupportSQLiteStatement statement = htmlBackupListener.acquire();
        this.db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
            htmlBackupListener.release(statement);
        }
    }

    /**
     * The int id is widened to a long for binding. The statement is released after the transaction
     * ends, even when the delete throws.
     */
    @Override
    public void deleteType(final int typeId) {
        this.db.assertNotMainThread();
        SharedSQLiteStatement htmlBackupListener = this.deleteStatement;
        SupportSQLiteStatement statement = htmlBackupListener.acquire();
        statement.bindLong(1, typeId);
        this.db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
            htmlBackupListener.release(statement);
        }
    }

    /**
     * An existing typeId has its row replaced whole, and a typeId of 0 is written as NULL.
     */
    @Override
    public void insertType(final TypeBean typeBean) {
        this.db.assertNotMainThread();
        this.db.beginTransaction();
        try {
            this.insertAdapter.insert(typeBean);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    /**
     * Matches on the bean's typeId and overwrites every column. If no row matches, nothing changes
     * and no error is raised, since the affected-row count is ignored.
     */
    @Override
    public void updateType(final TypeBean typeBean) {
        this.db.assertNotMainThread();
        this.db.beginTransaction();
        try {
            this.updateAdapter.handle(typeBean);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }


    /**
     * Columns are read by position, in the order the select names them. Only a typeId greater than
     * 0 passes, so 9999 is included. Rows come in ascending order value, so orders 3, 1, 2 return
     * as 1, 2, 3. A null typeName or colorId stays null.
     */
    @Override
    public ArrayList getAllTypes() {
        RoomSQLiteQuery query= RoomSQLiteQuery.acquire("select `typedb`.`typeId` AS `typeId`, `typedb`.`bookId` AS `bookId`, `typedb`.`order` AS `order`, `typedb`.`typeName` AS `typeName`, `typedb`.`colorId` AS `colorId`, `typedb`.`sum` AS `sum` from typedb where typeId>0 order by `order` ASC", 0);
        this.db.assertNotMainThread();
        Cursor cursor= DBUtil.query(this.db, query, false, null);
        try {
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                arrayList.add(new TypeBean(cursor.getInt(0), cursor.getInt(1), cursor.getInt(2), cursor.isNull(3) ? null : cursor.getString(3), cursor.isNull(4) ? null : cursor.getString(4), cursor.getInt(5)));
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }

    }

    /**
     * Uses select *, so column positions are looked up by name instead of assumed. With bookId 4,
     * only that book's rows with a typeId above 0 and not 9999 come back, sorted by order.
     */
    @Override
    public ArrayList getTypesByBook(final int bookId) {
        RoomSQLiteQuery query= RoomSQLiteQuery.acquire("select * from typedb where bookId=? and typeId>0 and typeId!=9999 order by `order` ASC", 1);
        query.bindLong(1, bookId);
        this.db.assertNotMainThread();
        Cursor cursor= DBUtil.query(this.db, query, false, null);
        try {
            // Each lookup throws if the column is absent, which exposes a schema mismatch before
            // any row is built.
            int typeIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "typeId");
            int bookIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookId");
            int orderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "order");
            int typeNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "typeName");
            int colorIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "colorId");
            int sumIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sum");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                arrayList.add(new TypeBean(cursor.getInt(typeIdIndex), cursor.getInt(bookIdIndex), cursor.getInt(orderIndex), cursor.isNull(typeNameIndex) ? null : cursor.getString(typeNameIndex), cursor.isNull(colorIdIndex) ? null : cursor.getString(colorIdIndex), cursor.getInt(sumIndex)));
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Same columns, positions and sorting as getAllTypes, but typeId 9999 is left out.
     */
    @Override
    public ArrayList getVisibleTypes() {
        RoomSQLiteQuery query= RoomSQLiteQuery.acquire("select `typedb`.`typeId` AS `typeId`, `typedb`.`bookId` AS `bookId`, `typedb`.`order` AS `order`, `typedb`.`typeName` AS `typeName`, `typedb`.`colorId` AS `colorId`, `typedb`.`sum` AS `sum` from typedb where typeId>0 and typeId!=9999 order by `order` ASC", 0);
        this.db.assertNotMainThread();
        Cursor cursor= DBUtil.query(this.db, query, false, null);
        try {
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                arrayList.add(new TypeBean(cursor.getInt(0), cursor.getInt(1), cursor.getInt(2), cursor.isNull(3) ? null : cursor.getString(3), cursor.isNull(4) ? null : cursor.getString(4), cursor.getInt(5)));
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Returns the first matching row as a TypeBean, or null when no row has that id. Unlike the
     * list reads it applies no range filter, so an id of 0, a negative id or 9999 can be returned.
     */
    @Override
    public TypeBean getType(final int typeId) {
        TypeBean typeBean;
        RoomSQLiteQuery query= RoomSQLiteQuery.acquire("select * from typedb where typeId  =? ", 1);
        query.bindLong(1, typeId);
        this.db.assertNotMainThread();
        Cursor cursor= DBUtil.query(this.db, query, false, null);
        try {
            int typeIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "typeId");
            int bookIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookId");
            int orderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "order");
            int typeNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "typeName");
            int colorIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "colorId");
            int sumIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sum");
            if (cursor.moveToFirst()) {
                typeBean = new TypeBean(cursor.getInt(typeIdIndex), cursor.getInt(bookIdIndex), cursor.getInt(orderIndex), cursor.isNull(typeNameIndex) ? null : cursor.getString(typeNameIndex), cursor.isNull(colorIdIndex) ? null : cursor.getString(colorIdIndex), cursor.getInt(sumIndex));
            } else {
                typeBean = null;
            }
            return typeBean;
        } finally {
            cursor.close();
            query.release();
        }
    }
}
