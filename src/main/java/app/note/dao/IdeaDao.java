/*
 * Implements IdeaDao2 over a Room database. Each write runs one prepared statement inside its own
 * transaction. Each read binds one argument, runs a SELECT on ideadb and maps every row to a new
 * IdeaBean. The constructor builds the five statement helpers once. The two shared queries are
 * acquired and released on each call, and the three entity adapters are driven through insert or
 * handle.
 */
package app.note.dao;

import android.database.Cursor;

import com.zallalin.now.bean.IdeaBean;

import java.util.ArrayList;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.util.CursorUtil;

public final class IdeaDao implements IdeaDao2 {
    public final RoomDatabase database;
    public final InsertIdeaStatement insertIdeaStatement;
    public final DeleteIdeaStatement deleteIdeaStatement;
    public final UpdateIdeaStatement updateIdeaStatement;
    public final UpdateTextQuery updateTextQuery;
    public final DeleteByTimeQuery deleteByTimeQuery;

    /**
     * The statement is borrowed and bound, then run inside a transaction. If the delete throws,
     * setTransactionSuccessful is skipped and endTransaction rolls the change back.
     */
    @Override
    public final void deleteIdea(long createTime) {
        RoomDatabase db = database;
        db.assertNotSuspendingTransaction();
        SharedSQLiteStatement query = deleteByTimeQuery;
        SupportSQLiteStatement statement = query.acquire();
        statement.bindLong(1, createTime);
        db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            // Returning the borrowed statement in the finally block frees it for reuse whether the
            // delete succeeded or threw.
            query.release(statement);
        }
    }

    /**
     * Rows are matched by the bean's createTime. If no stored row has that createTime, nothing
     * changes and no error is raised.
     */
    @Override
    public final void updateIdea(IdeaBean idea) {
        RoomDatabase db = database;
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            updateIdeaStatement.handle(idea);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Only the text column changes. text binds to placeholder 1 and createTime to placeholder 2,
     * matching the order in UpdateTextQuery's SQL.
     */
    @Override
    public final void updateIdeaContent(long createTime, String text) {
        RoomDatabase db = database;
        db.assertNotSuspendingTransaction();
        SharedSQLiteStatement query = updateTextQuery;
        SupportSQLiteStatement statement = query.acquire();
        statement.bindString(1, text);
        statement.bindLong(2, createTime);
        db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            query.release(statement);
        }
    }

    /**
     * The adapter runs the same DELETE as deleteIdea, keyed on the bean's createTime.
     */
    @Override
    public final void removeIdea(IdeaBean idea) {
        RoomDatabase db = database;
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            deleteIdeaStatement.handle(idea);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * The adapter's nullif stores a createTime of 0 as NULL.
     */
    @Override
    public final void insertIdea(IdeaBean idea) {
        RoomDatabase db = database;
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            insertIdeaStatement.insert(idea);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public IdeaDao(RoomDatabase database) {
        this.database = database;
        insertIdeaStatement = new InsertIdeaStatement(database);
        deleteIdeaStatement = new DeleteIdeaStatement(database);
        updateIdeaStatement = new UpdateIdeaStatement(database);
        updateTextQuery = new UpdateTextQuery(database);
        deleteByTimeQuery = new DeleteByTimeQuery(database);
    }

    /**
     * Returns ideas with collectId 0 whose text contains the keyword, newest first. For the
     * keyword "cat" the pattern becomes '%cat%'. SQLite's LIKE matches ASCII letters without
     * regard to case.
     */
    @Override
    public final ArrayList<IdeaBean> getIdeasByKeyword(String string) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(
                "SELECT * from ideadb  where collectId = 0 and ( text like '%' || ? || '%' ) order by createTime desc", 1);
        // A null keyword makes the concatenated pattern NULL, so LIKE matches no row and the
        // method returns an empty list.
        if (string == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, string);
        }
        RoomDatabase db = database;
        db.assertNotSuspendingTransaction();
        // The read runs outside any transaction. false tells DBUtil not to copy the cursor, and
        // the null means no cancellation signal is passed.
        Cursor cursor = DBUtil.query(db, query, false, null);
        ArrayList<IdeaBean> list;
        try {
            // Indices are looked up by column name, so the mapping does not depend on the column
            // order of SELECT *. A missing column throws.
            int createTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createTime");
            int textIndex = CursorUtil.getColumnIndexOrThrow(cursor, "text");
            int collectIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "collectId");
            int scrollYIndex = CursorUtil.getColumnIndexOrThrow(cursor, "scrollY");
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                long createTime = cursor.getLong(createTimeIndex);
                // A NULL text is kept as null in the bean.
                String text = cursor.isNull(textIndex) ? null : cursor.getString(textIndex);
                int collectId = cursor.getInt(collectIdIndex);
                int scrollY = cursor.getInt(scrollYIndex);
                list.add(new IdeaBean(createTime, text, collectId, scrollY));
            }
        } finally {
            // This runs even if mapping throws, so the cursor is always closed and the query goes
            // back to Room's pool.
            cursor.close();
            query.release();
        }
        return list;
    }

    /**
     * Matching, null handling and mapping are the same as getIdeasByKeyword, except that only
     * ideas whose collectId is neither 0 nor 1 are returned.
     */
    @Override
    public final ArrayList<IdeaBean> getIdeasByTag(String string) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(
                "SELECT * from ideadb  where collectId!=0 and collectId!=1 and ( text like '%' || ? || '%' ) order by createTime desc", 1);
        if (string == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, string);
        }
        RoomDatabase db = database;
        db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(db, query, false, null);
        ArrayList<IdeaBean> list;
        try {
            int createTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createTime");
            int textIndex = CursorUtil.getColumnIndexOrThrow(cursor, "text");
            int collectIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "collectId");
            int scrollYIndex = CursorUtil.getColumnIndexOrThrow(cursor, "scrollY");
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                long createTime = cursor.getLong(createTimeIndex);
                String text = cursor.isNull(textIndex) ? null : cursor.getString(textIndex);
                int collectId = cursor.getInt(collectIdIndex);
                int scrollY = cursor.getInt(scrollYIndex);
                list.add(new IdeaBean(createTime, text, collectId, scrollY));
            }
        } finally {
            cursor.close();
            query.release();
        }
        return list;
    }

    /**
     * Returns every idea whose collectId equals type, ordered by scrollY ascending rather than by
     * time. For type 3, only rows with collectId 3 are returned.
     */
    @Override
    public final ArrayList<IdeaBean> getIdeasByType(int type) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from ideadb where collectId  =? order by scrollY asc", 1);
        query.bindLong(1, type);
        RoomDatabase db = database;
        db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(db, query, false, null);
        ArrayList<IdeaBean> list;
        try {
            int createTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createTime");
            int textIndex = CursorUtil.getColumnIndexOrThrow(cursor, "text");
            int collectIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "collectId");
            int scrollYIndex = CursorUtil.getColumnIndexOrThrow(cursor, "scrollY");
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                long createTime = cursor.getLong(createTimeIndex);
                String text = cursor.isNull(textIndex) ? null : cursor.getString(textIndex);
                int collectId = cursor.getInt(collectIdIndex);
                int scrollY = cursor.getInt(scrollYIndex);
                list.add(new IdeaBean(createTime, text, collectId, scrollY));
            }
        } finally {
            cursor.close();
            query.release();
        }
        return list;
    }
}
