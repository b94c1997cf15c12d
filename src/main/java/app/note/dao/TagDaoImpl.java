/*
 * Runs the tag table's writes and its one read on a shared RoomDatabase. Single-column writes use
 * cached shared statements: each is acquired, bound, run inside a transaction and then released.
 * Whole-row writes go through the insertion and update adapters inside a transaction. Every method
 * refuses the main thread, and getAllTags maps each row straight into a TagBean.
 */
package app.note.dao;

import android.database.Cursor;

import com.zallalin.now.bean.TagBean;

import java.util.ArrayList;

import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class TagDaoImpl implements TagDao {
    /**
     * Every statement and adapter below was built with this database, so they all join its
     * transactions.
     */
    public final RoomDatabase db;

    public final TagInsertionAdapter updateTagNameAdapter;

    public final TagUpdateAdapter tagUpdateAdapter;

    public final UpdateTagNameStatement updateNameStatement;

    public final UpdateTagCountStatement updateCountStatement;

    public final DeleteTagStatement deleteTagStatement;

    public TagDaoImpl(RoomDatabase progressTracker) {
        this.db = progressTracker;
        this.updateTagNameAdapter = new TagInsertionAdapter(progressTracker);
        this.tagUpdateAdapter = new TagUpdateAdapter(progressTracker);
        this.updateNameStatement = new UpdateTagNameStatement(progressTracker);
        this.updateCountStatement = new UpdateTagCountStatement(progressTracker);
        this.deleteTagStatement = new DeleteTagStatement(progressTracker);
    }

    /**
     * The id is bound before the transaction opens. The finally block ends the transaction and
     * then hands the statement back, so a failed delete still frees it. An id with no row deletes
     * nothing and raises no error.
     */
    @Override
    public void deleteTag(final long tagId) {
        this.db.assertNotMainThread();
        SharedSQLiteStatement htmlBackupListener = this.deleteTagStatement;
        SupportSQLiteStatement statement = htmlBackupListener.acquire();
        statement.bindLong(1, tagId);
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
     * Because the SQL is INSERT OR REPLACE, a bean whose tagId already exists overwrites that row,
     * and a tagId of 0 is stored as NULL.
     */
    @Override
    public void insertTag(final TagBean tagBean) {
        this.db.assertNotMainThread();
        this.db.beginTransaction();
        try {
            this.updateTagNameAdapter.insert(tagBean);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    /**
     * Parameter order follows the SQL text: the new name at index 1, the tag id at index 2.
     */
    @Override
    public void renameTag(final long tagId, final String tagName) {
        this.db.assertNotMainThread();
        SharedSQLiteStatement htmlBackupListener = this.updateNameStatement;
        SupportSQLiteStatement statement = htmlBackupListener.acquire();
        statement.bindString(1, tagName);
        statement.bindLong(2, tagId);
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
     * Rewrites every column of the row whose tagId matches the bean. The changed-row count from
     * handle is discarded, so a missing row passes silently.
     */
    @Override
    public void updateTag(final TagBean tagBean) {
        this.db.assertNotMainThread();
        this.db.beginTransaction();
        try {
            this.tagUpdateAdapter.handle(tagBean);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    /**
     * Overwrites the stored count with the given value rather than adding to it. Count binds first
     * and tagId second.
     */
    @Override
    public void updateTagCount(final int count, final long tagId) {
        this.db.assertNotMainThread();
        SharedSQLiteStatement htmlBackupListener = this.updateCountStatement;
        SupportSQLiteStatement statement = htmlBackupListener.acquire();
        statement.bindLong(1, count);
        statement.bindLong(2, tagId);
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
     * Reads columns by position, which holds because the select lists tagId, name and count in
     * that order. Rows come highest count first, so counts 2, 9, 5 return as 9, 5, 2. An empty
     * table yields an empty list, and a NULL name stays null.
     */
    @Override
    public ArrayList getAllTags() {
        RoomSQLiteQuery query= RoomSQLiteQuery.acquire("select `tagdb`.`tagId` AS `tagId`, `tagdb`.`name` AS `name`, `tagdb`.`count` AS `count` from tagdb  order by `count` desc", 0);
        this.db.assertNotMainThread();
        Cursor cursor= DBUtil.query(this.db, query, false, null);
        try {
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                arrayList.add(new TagBean(cursor.getLong(0), cursor.isNull(1) ? null : cursor.getString(1), cursor.getInt(2)));
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }
}
