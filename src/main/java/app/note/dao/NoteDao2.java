/*
 * Reads and writes note rows in a Room database with hand-written SQL, and most reads join
 * collectdb to typedb on the note's type so that each result also carries the type's typeName and
 * colorId. Every list read follows the same steps: acquire a pooled RoomSQLiteQuery, bind
 * positional arguments, refuse to run on the main thread, map cursor rows into KNoteBean objects,
 * then close the cursor and release the query in a finally block. The public entry points read the
 * static AppConfig.sortMode and AppConfig.useNewQuery on each call and forward to near-identical
 * queries that differ only in sort column and direction. Writes run helper statements built in the
 * constructor, each inside a transaction that commits only if the statement returns normally.
 */
package app.note.dao;

import android.database.Cursor;

import com.zallalin.now.AppConfig;
import com.zallalin.now.bean.KNoteBean;
import com.zallalin.now.bean.NoteBean;

import java.util.ArrayList;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class NoteDao2 implements NoteQuery {
    /**
     * Shared by every read and every write here, and passed to each helper in the constructor, so
     * all of them work against one database instance.
     */
    public final RoomDatabase database;
    
    /**
     * Its insert(NoteBean) is called by insertNote inside a transaction; the one instance is
     * reused for every insert.
     */
    public final NoteInsertAdapter noteU0;
    
    /**
     * Its handle(NoteBean) is called by updateNote inside a transaction; the one instance is
     * reused for every update.
     */
    public final NoteUpdateAdapter noteI0;
    
    /**
     * deleteByTime acquires a statement from it, binds one long at position 1, runs it and hands
     * the statement back with release.
     */
    public final DeleteByCreateTimeQuery noteId0;
    
    /**
     * moveTypeToTrash acquires a statement from it, binds four values at positions 1 to 4, runs it
     * and hands it back with release.
     */
    public final UpdateDeleteStateQuery noteD0;
    
    public final DeleteDeletedQuery R0;
    
    public final DeleteAllQuery E0;
    
    public final UpdateTopTimeQuery T0;
    
    /**
     * Returns at most one note: the row with the largest editTime among rows whose isdelete equals
     * the flag. There is no typeId condition, so rows of any type, 9999 included, can be picked.
     * When nothing matches, the result is an empty list, not null.
     */
    @Override
    public final ArrayList getLatestNote(boolean isDeleted) {
        // The second argument to acquire is the number of ? placeholders and must match the SQL,
        // here 1. limit 1 offset 0 keeps only the first row after the editTime sort, and when two
        // rows have equal editTime SQLite decides which one comes first.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select collectId,title,content,shortcut,createTime,editTime,deleteTime,host,type,isdelete,isTop,topTime,typeName,colorId,`action` from typedb " + " INNER JOIN collectdb ON typedb.typeId = collectdb.type where isdelete=? " + " order by editTime desc limit 1 offset 0", 1);
        // SQLite has no boolean type, so the flag goes in as 0 or 1; true binds 1 and selects rows
        // whose isdelete is 1.
        query.bindLong(1, (long) (isDeleted ? 1 : 0));
        // Throws when called on the main thread, unless the database was built to allow
        // main-thread queries, so callers must run this on a background thread.
        this.database.assertNotMainThread();
        // false tells DBUtil not to copy the cursor into memory first, and null passes no
        // cancellation signal; this method owns the cursor and must close it.
        Cursor querySingle = DBUtil.query(this.database, query, false, null);
        try {
            // The list is sized to the cursor's row count, so it never regrows while being filled,
            // and with zero rows it starts and stays empty.
            ArrayList arrayList = new ArrayList(querySingle.getCount());
            // A fresh cursor sits before the first row, so the first moveToNext lands on row 0,
            // and the loop ends when moveToNext returns false.
            while (querySingle.moveToNext()) {
                // Columns are read by index, so the SELECT order is a contract: 0 collectId, 1
                // title, 2 content, 3 shortcut, 4 createTime, 5 editTime, 6 deleteTime, 7 host, 8
                // type, 9 isdelete, 10 isTop, 11 topTime, 12 typeName, 13 colorId, 14 action.
                // Adding or moving a column in any of the SQL strings shifts every index after it,
                // and every mapping loop in this class uses these same indices.
                int id = querySingle.getInt(0);
                // Text columns are checked with isNull so that SQL NULL becomes Java null. The
                // numeric columns have no such check, so what a NULL number reads as depends on
                // the Cursor implementation.
                String title = querySingle.isNull(1) ? null : querySingle.getString(1);
                String content = querySingle.isNull(2) ? null : querySingle.getString(2);
                String shortcut = querySingle.isNull(3) ? null : querySingle.getString(3);
                long createTime = querySingle.getLong(4);
                long editTime = querySingle.getLong(5);
                long deleteTime = querySingle.getLong(6);
                String noteHost = querySingle.isNull(7) ? null : querySingle.getString(7);
                int type = querySingle.getInt(8);
                // Integer flags become booleans by comparing with zero, so any non-zero value
                // reads as true, not just 1.
                boolean isDelete = querySingle.getInt(9) != 0;
                boolean isTop = querySingle.getInt(10) != 0;
                long topTime = querySingle.getLong(11);
                String typeName = querySingle.isNull(12) ? null : querySingle.getString(12);
                String colorId = querySingle.isNull(13) ? null : querySingle.getString(13);
                int action = querySingle.getInt(14);
                // The constructor takes shortcut before content, which is the reverse of their
                // cursor order. It also takes type and action ahead of the two flags, and host
                // after topTime. Any change to the SQL or to KNoteBean must keep these argument
                // positions aligned, because mismatched String or long arguments still compile.
                arrayList.add(new KNoteBean(id, title, shortcut, content, createTime, editTime, deleteTime, type, action, isDelete, isTop, topTime, noteHost, typeName, colorId));
            }
            // The list is returned only after every row is read, and the finally block still runs
            // before the caller receives it.
            return arrayList;
        } finally {
            // Closing and releasing happen in finally, so they run even if a column read throws;
            // the cursor is freed and the pooled query goes back to Room for reuse.
            querySingle.close();
            query.release();
        }
    }
    
    /**
     * Lists every note whose isdelete is 1, most recently deleted first by deleteTime. There is no
     * type filter and no limit, so the whole set loads in one call.
     */
    @Override
    public final ArrayList getDeletedNotes() {
        // The inner join still requires a typedb row for each note's type, so a deleted note whose
        // type has no typedb entry is not listed.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT collectId,title,content,shortcut,createTime,editTime,deleteTime,host,type,isdelete,isTop,topTime,typeName,colorId,`action` from typedb " + " INNER JOIN collectdb ON typedb.typeId = collectdb.type where isdelete=? order by deleteTime desc", 1);
        // The flag is fixed at 1 rather than taken from the caller. The SQL still uses a
        // placeholder, so acquire declares one argument.
        query.bindLong(1, 1);
        this.database.assertNotMainThread();
        Cursor querySingle = DBUtil.query(this.database, query, false, null);
        try {
            ArrayList arrayList = new ArrayList(querySingle.getCount());
            while (querySingle.moveToNext()) {
                int id = querySingle.getInt(0);
                String title = querySingle.isNull(1) ? null : querySingle.getString(1);
                String content = querySingle.isNull(2) ? null : querySingle.getString(2);
                String shortcut = querySingle.isNull(3) ? null : querySingle.getString(3);
                long createTime = querySingle.getLong(4);
                long editTime = querySingle.getLong(5);
                long deleteTime = querySingle.getLong(6);
                String noteHost = querySingle.isNull(7) ? null : querySingle.getString(7);
                int type = querySingle.getInt(8);
                boolean isDelete = querySingle.getInt(9) != 0;
                boolean isTop = querySingle.getInt(10) != 0;
                long topTime = querySingle.getLong(11);
                String typeName = querySingle.isNull(12) ? null : querySingle.getString(12);
                String colorId = querySingle.isNull(13) ? null : querySingle.getString(13);
                int action = querySingle.getInt(14);
                arrayList.add(new KNoteBean(id, title, shortcut, content, createTime, editTime, deleteTime, type, action, isDelete, isTop, topTime, noteHost, typeName, colorId));
            }
            return arrayList;
        } finally {
            querySingle.close();
            query.release();
        }
    }
    
    /**
     * Returns one Integer per collectdb row, not one per type: three notes of type 4 give 4 three
     * times, because the SELECT has no DISTINCT. Only collectdb is read, so no join drops rows,
     * and type 9999 is left out by the SQL. Passing true selects rows whose isdelete is 1.
     */
    @Override
    public final ArrayList getTypeIdsNotDeleted(boolean isDeleted) {
        // Only collectdb is read, so no typedb columns are available, and the cursor has a single
        // column at index 0.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT type from collectdb where isdelete=? " + " and type!=9999", 1);
        query.bindLong(1, (long) (isDeleted ? 1 : 0));
        this.database.assertNotMainThread();
        Cursor querySingle = DBUtil.query(this.database, query, false, null);
        try {
            ArrayList arrayList = new ArrayList(querySingle.getCount());
            while (querySingle.moveToNext()) {
                // A NULL type is kept as a null element rather than skipped, so a caller that
                // unboxes must check for null first.
                arrayList.add(querySingle.isNull(0) ? null : Integer.valueOf(querySingle.getInt(0)));
            }
            return arrayList;
        } finally {
            querySingle.close();
            query.release();
        }
    }
    
    /**
     * Lists non-deleted notes whose action column equals 2, newest createTime first, with no type
     * exclusion and no limit. The filters sit in the ON clause instead of WHERE; with an INNER
     * JOIN both forms remove the same rows.
     */
    @Override
    public final ArrayList getActionNotes() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT collectId,title,content,shortcut,createTime,editTime,deleteTime,host,type,isdelete,isTop,topTime,typeName,colorId,`action` from typedb " + " INNER JOIN collectdb ON typedb.typeId = collectdb.type and isdelete=? and `action`= 2 order by createTime desc", 1);
        // Binds 0, so only rows with isdelete equal to 0 pass; the value 2 for action is written
        // into the SQL text itself.
        query.bindLong(1, 0);
        this.database.assertNotMainThread();
        Cursor querySingle = DBUtil.query(this.database, query, false, null);
        try {
            ArrayList arrayList = new ArrayList(querySingle.getCount());
            while (querySingle.moveToNext()) {
                int id = querySingle.getInt(0);
                String title = querySingle.isNull(1) ? null : querySingle.getString(1);
                String content = querySingle.isNull(2) ? null : querySingle.getString(2);
                String shortcut = querySingle.isNull(3) ? null : querySingle.getString(3);
                long createTime = querySingle.getLong(4);
                long editTime = querySingle.getLong(5);
                long deleteTime = querySingle.getLong(6);
                String noteHost = querySingle.isNull(7) ? null : querySingle.getString(7);
                int type = querySingle.getInt(8);
                boolean isDelete = querySingle.getInt(9) != 0;
                boolean isTop = querySingle.getInt(10) != 0;
                long topTime = querySingle.getLong(11);
                String typeName = querySingle.isNull(12) ? null : querySingle.getString(12);
                String colorId = querySingle.isNull(13) ? null : querySingle.getString(13);
                int action = querySingle.getInt(14);
                arrayList.add(new KNoteBean(id, title, shortcut, content, createTime, editTime, deleteTime, type, action, isDelete, isTop, topTime, noteHost, typeName, colorId));
            }
            return arrayList;
        } finally {
            querySingle.close();
            query.release();
        }
    }
    
    /**
     * Draws up to 10 non-deleted notes from types other than 9999 whose createTime lies strictly
     * between the bounds, in random order. Two calls with the same range can return different
     * notes in a different order. The bounds are exclusive: with startTime 1000 and endTime 2000,
     * notes created at exactly 1000 or 2000 are left out.
     */
    @Override
    public final ArrayList getRandomNotesByCreateTime(long startTime, long endTime) {
        // ORDER BY RANDOM() gives each filtered row a random key and sorts them all before LIMIT
        // 10 keeps the first ten, so the cost grows with the number of matching rows rather than
        // with ten.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT collectId,title,content,shortcut,createTime,editTime,deleteTime,host,type,isdelete,isTop,topTime,typeName,colorId,`action` from typedb " + " INNER JOIN collectdb ON typedb.typeId = collectdb.type " + " where typeId!=9999 and isdelete=? and createTime>? and createTime<? ORDER BY RANDOM() LIMIT 10", 3);
        // Positions follow the order of ? in the SQL: 1 is isdelete, 2 the lower createTime bound,
        // 3 the upper bound.
        query.bindLong(1, 0);
        query.bindLong(2, startTime);
        query.bindLong(3, endTime);
        this.database.assertNotMainThread();
        Cursor querySingle = DBUtil.query(this.database, query, false, null);
        try {
            ArrayList arrayList = new ArrayList(querySingle.getCount());
            while (querySingle.moveToNext()) {
                int id = querySingle.getInt(0);
                String title = querySingle.isNull(1) ? null : querySingle.getString(1);
                String content = querySingle.isNull(2) ? null : querySingle.getString(2);
                String shortcut = querySingle.isNull(3) ? null : querySingle.getString(3);
                long createTime = querySingle.getLong(4);
                long editTime = querySingle.getLong(5);
                long deleteTime = querySingle.getLong(6);
                String noteHost = querySingle.isNull(7) ? null : querySingle.getString(7);
                int type = querySingle.getInt(8);
                boolean isDelete = querySingle.getInt(9) != 0;
                boolean isTop = querySingle.getInt(10) != 0;
                long topTime = querySingle.getLong(11);
                String typeName = querySingle.isNull(12) ? null : querySingle.getString(12);
                String colorId = querySingle.isNull(13) ? null : querySingle.getString(13);
                int action = querySingle.getInt(14);
                arrayList.add(new KNoteBean(id, title, shortcut, content, createTime, editTime, deleteTime, type, action, isDelete, isTop, topTime, noteHost, typeName, colorId));
            }
            return arrayList;
        } finally {
            querySingle.close();
            query.release();
        }
    }
    
    /**
     * Random draw of up to 10 non-deleted notes from one book, created strictly inside the range.
     * Unlike getRandomNotesByCreateTime, there is no typeId!=9999 condition, so notes of that type
     * appear if they carry the book id. bookId has no table prefix and comes from whichever joined
     * table holds that column.
     */
    @Override
    public final ArrayList getRandomBookNotes(int bookId, long startTime, long endTime) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT collectId,title,content,shortcut,createTime,editTime,deleteTime,host,type,isdelete,isTop,topTime,typeName,colorId,`action` from typedb " + " INNER JOIN collectdb ON typedb.typeId = collectdb.type " + " where bookId=? and isdelete=? and createTime>? and createTime<? ORDER BY RANDOM() LIMIT 10 ", 4);
        // bookId binds first because its ? comes first in the SQL; then the fixed not-deleted
        // value 0, then the two exclusive createTime bounds.
        query.bindLong(1, bookId);
        query.bindLong(2, 0);
        query.bindLong(3, startTime);
        query.bindLong(4, endTime);
        this.database.assertNotMainThread();
        Cursor querySingle = DBUtil.query(this.database, query, false, null);
        try {
            ArrayList arrayList = new ArrayList(querySingle.getCount());
            while (querySingle.moveToNext()) {
                int id = querySingle.getInt(0);
                String title = querySingle.isNull(1) ? null : querySingle.getString(1);
                String content = querySingle.isNull(2) ? null : querySingle.getString(2);
                String shortcut = querySingle.isNull(3) ? null : querySingle.getString(3);
                long createTime = querySingle.getLong(4);
                long editTime = querySingle.getLong(5);
                long deleteTime = querySingle.getLong(6);
                String noteHost = querySingle.isNull(7) ? null : querySingle.getString(7);
                int type = querySingle.getInt(8);
                boolean isDelete = querySingle.getInt(9) != 0;
                boolean isTop = querySingle.getInt(10) != 0;
                long topTime = querySingle.getLong(11);
                String typeName = querySingle.isNull(12) ? null : querySingle.getString(12);
                String colorId = querySingle.isNull(13) ? null : querySingle.getString(13);
                int action = querySingle.getInt(14);
                arrayList.add(new KNoteBean(id, title, shortcut, content, createTime, editTime, deleteTime, type, action, isDelete, isTop, topTime, noteHost, typeName, colorId));
            }
            return arrayList;
        } finally {
            querySingle.close();
            query.release();
        }
    }
    
    /**
     * Random draw of up to 10 non-deleted notes of a single type, created strictly inside the
     * range. Any typeId can be passed, 9999 included, because only equality is tested.
     */
    @Override
    public final ArrayList getRandomTypeNotes(int typeId, long startTime, long endTime) {
        // typeId here is typedb's column; the join makes it equal to collectdb.type on every
        // returned row, so filtering on either gives the same rows.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT collectId,title,content,shortcut,createTime,editTime,deleteTime,host,type,isdelete,isTop,topTime,typeName,colorId,`action` from typedb " + " INNER JOIN collectdb ON typedb.typeId = collectdb.type " + " where typeId=? and isdelete=? and createTime>? and createTime<? ORDER BY RANDOM() LIMIT 10 ", 4);
        query.bindLong(1, typeId);
        query.bindLong(2, 0);
        query.bindLong(3, startTime);
        query.bindLong(4, endTime);
        this.database.assertNotMainThread();
        Cursor querySingle = DBUtil.query(this.database, query, false, null);
        try {
            ArrayList arrayList = new ArrayList(querySingle.getCount());
            while (querySingle.moveToNext()) {
                int id = querySingle.getInt(0);
                String title = querySingle.isNull(1) ? null : querySingle.getString(1);
                String content = querySingle.isNull(2) ? null : querySingle.getString(2);
                String shortcut = querySingle.isNull(3) ? null : querySingle.getString(3);
                long createTime = querySingle.getLong(4);
                long editTime = querySingle.getLong(5);
                long deleteTime = querySingle.getLong(6);
                String noteHost = querySingle.isNull(7) ? null : querySingle.getString(7);
                int type = querySingle.getInt(8);
                boolean isDelete = querySingle.getInt(9) != 0;
                boolean isTop = querySingle.getInt(10) != 0;
                long topTime = querySingle.getLong(11);
                String typeName = querySingle.isNull(12) ? null : querySingle.getString(12);
                String colorId = querySingle.isNull(13) ? null : querySingle.getString(13);
                int action = querySingle.getInt(14);
                arrayList.add(new KNoteBean(id, title, shortcut, content, createTime, editTime, deleteTime, type, action, isDelete, isTop, topTime, noteHost, typeName, colorId));
            }
            return arrayList;
        } finally {
            querySingle.close();
            query.release();
        }
    }
    
    /**
     * Looks up notes by collectId, but only when their type is 9999; a note of any other type
     * gives an empty list. isdelete is not checked, so deleted and live rows both qualify. The
     * result holds one element per matching row.
     */
    @Override
    public final ArrayList getTrashNoteById(int noteId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT collectId,title,content,shortcut,createTime,editTime,deleteTime,host," + "type,isdelete,isTop,topTime,typeName,colorId,`action` from typedb " + " INNER JOIN collectdb ON typedb.typeId = collectdb.type " + " where typeId=9999 and  collectId=? ", 1);
        // The int id widens to long, because SQLite binds all integers as 64-bit values.
        query.bindLong(1, noteId);
        this.database.assertNotMainThread();
        Cursor querySingle = DBUtil.query(this.database, query, false, null);
        try {
            ArrayList arrayList = new ArrayList(querySingle.getCount());
            while (querySingle.moveToNext()) {
                int id = querySingle.getInt(0);
                String title = querySingle.isNull(1) ? null : querySingle.getString(1);
                String content = querySingle.isNull(2) ? null : querySingle.getString(2);
                String shortcut = querySingle.isNull(3) ? null : querySingle.getString(3);
                long createTime = querySingle.getLong(4);
                long editTime = querySingle.getLong(5);
                long deleteTime = querySingle.getLong(6);
                String noteHost = querySingle.isNull(7) ? null : querySingle.getString(7);
                int type = querySingle.getInt(8);
                boolean isDelete = querySingle.getInt(9) != 0;
                boolean isTop = querySingle.getInt(10) != 0;
                long topTime = querySingle.getLong(11);
                String typeName = querySingle.isNull(12) ? null : querySingle.getString(12);
                String colorId = querySingle.isNull(13) ? null : querySingle.getString(13);
                int action = querySingle.getInt(14);
                arrayList.add(new KNoteBean(id, title, shortcut, content, createTime, editTime, deleteTime, type, action, isDelete, isTop, topTime, noteHost, typeName, colorId));
            }
            return arrayList;
        } finally {
            querySingle.close();
            query.release();
        }
    }
    
    /**
     * Same id lookup as getTrashNoteById, restricted to types other than 9999, so a given row is
     * found by at most one of the two. A row whose type has no typedb entry is found by neither.
     * Deleted notes are included because isdelete is not filtered.
     */
    @Override
    public final ArrayList getNoteById(int collectId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT collectId,title,content,shortcut,createTime,editTime,deleteTime," + "host,type,isdelete,isTop,topTime,typeName,colorId,`action` from typedb " + " INNER JOIN collectdb ON typedb.typeId = collectdb.type " + " where typeId!=9999 and  collectId=? ", 1);
        query.bindLong(1, collectId);
        this.database.assertNotMainThread();
        Cursor querySingle = DBUtil.query(this.database, query, false, null);
        try {
            ArrayList arrayList = new ArrayList(querySingle.getCount());
            while (querySingle.moveToNext()) {
                int id = querySingle.getInt(0);
                String title = querySingle.isNull(1) ? null : querySingle.getString(1);
                String content = querySingle.isNull(2) ? null : querySingle.getString(2);
                String shortcut = querySingle.isNull(3) ? null : querySingle.getString(3);
                long createTime = querySingle.getLong(4);
                long editTime = querySingle.getLong(5);
                long deleteTime = querySingle.getLong(6);
                String noteHost = querySingle.isNull(7) ? null : querySingle.getString(7);
                int type = querySingle.getInt(8);
                boolean isDelete = querySingle.getInt(9) != 0;
                boolean isTop = querySingle.getInt(10) != 0;
                long topTime = querySingle.getLong(11);
                String typeName = querySingle.isNull(12) ? null : querySingle.getString(12);
                String colorId = querySingle.isNull(13) ? null : querySingle.getString(13);
                int action = querySingle.getInt(14);
                arrayList.add(new KNoteBean(id, title, shortcut, content, createTime, editTime, deleteTime, type, action, isDelete, isTop, topTime, noteHost, typeName, colorId));
            }
            return arrayList;
        } finally {
            querySingle.close();
            query.release();
        }
    }
    
    /**
     * Returns every non-deleted note of one type, pinned or not, latest editTime first, with no
     * paging, so a large type loads whole.
     */
    @Override
    public final ArrayList getNotesByTypeEditDesc(int typeId) {
        // Two placeholders: typeId first and isdelete second, matching the bind order below.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT collectId,title,content,shortcut,createTime,editTime,deleteTime,host," + "type,isdelete,isTop,topTime,typeName,colorId,`action` from typedb " + " INNER JOIN collectdb ON typedb.typeId = collectdb.type " + " where typeId=? and isdelete=? " + " order by editTime desc ", 2);
        query.bindLong(1, typeId);
        query.bindLong(2, 0);
        this.database.assertNotMainThread();
        Cursor querySingle = DBUtil.query(this.database, query, false, null);
        try {
            ArrayList arrayList = new ArrayList(querySingle.getCount());
            while (querySingle.moveToNext()) {
                int id = querySingle.getInt(0);
                String title = querySingle.isNull(1) ? null : querySingle.getString(1);
                String content = querySingle.isNull(2) ? null : querySingle.getString(2);
                String shortcut = querySingle.isNull(3) ? null : querySingle.getString(3);
                long createTime = querySingle.getLong(4);
                long editTime = querySingle.getLong(5);
                long deleteTime = querySingle.getLong(6);
                String noteHost = querySingle.isNull(7) ? null : querySingle.getString(7);
                int type = querySingle.getInt(8);
                boolean isDelete = querySingle.getInt(9) != 0;
                boolean isTop = querySingle.getInt(10) != 0;
                long topTime = querySingle.getLong(11);
                String typeName = querySingle.isNull(12) ? null : querySingle.getString(12);
                String colorId = querySingle.isNull(13) ? null : querySingle.getString(13);
                int action = querySingle.getInt(14);
                arrayList.add(new KNoteBean(id, title, shortcut, content, createTime, editTime, deleteTime, type, action, isDelete, isTop, topTime, noteHost, typeName, colorId));
            }
            return arrayList;
        } finally {
            querySingle.close();
            query.release();
        }
    }
    
    /**
     * Returns bare timestamps rather than notes, and chooses the column from AppConfig.sortMode. A
     * value of 0 gives createTime values from getCreateTimesInRange; any other value, 2 included,
     * gives editTime values from getEditTimesInRange. Both receive the same bounds, which are
     * exclusive on both ends.
     */
    @Override
    public final ArrayList getEditTimesBetween(long startTime, long endTime) {
        // sortMode is static state read at call time, so changing it between two calls changes
        // which timestamp column the next call reports.
        if (AppConfig.sortMode == 0) {
            return getCreateTimesInRange(startTime, endTime);
        } else {
            return getEditTimesInRange(startTime, endTime);
        }
    }
    
    /**
     * Loads every non-deleted note of every type, 9999 included. There is no ORDER BY, so the row
     * order is whatever SQLite produces.
     */
    @Override
    public final ArrayList getNotesNotDeleted() {
        // The isdelete test sits in the ON clause; for an INNER JOIN this removes the same rows as
        // a WHERE would.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT collectId,title,content,shortcut,createTime,editTime,deleteTime,host," + "type,isdelete,isTop,topTime,typeName,colorId,`action` from typedb " + " INNER JOIN collectdb ON typedb.typeId = collectdb.type and isdelete=?", 1);
        query.bindLong(1, 0);
        this.database.assertNotMainThread();
        Cursor querySingle = DBUtil.query(this.database, query, false, null);
        try {
            ArrayList arrayList = new ArrayList(querySingle.getCount());
            while (querySingle.moveToNext()) {
                int id = querySingle.getInt(0);
                String title = querySingle.isNull(1) ? null : querySingle.getString(1);
                String content = querySingle.isNull(2) ? null : querySingle.getString(2);
                String shortcut = querySingle.isNull(3) ? null : querySingle.getString(3);
                long createTime = querySingle.getLong(4);
                long editTime = querySingle.getLong(5);
                long deleteTime = querySingle.getLong(6);
                String noteHost = querySingle.isNull(7) ? null : querySingle.getString(7);
                int type = querySingle.getInt(8);
                boolean isDelete = querySingle.getInt(9) != 0;
                boolean isTop = querySingle.getInt(10) != 0;
                long topTime = querySingle.getLong(11);
                String typeName = querySingle.isNull(12) ? null : querySingle.getString(12);
                String colorId = querySingle.isNull(13) ? null : querySingle.getString(13);
                int action = querySingle.getInt(14);
                arrayList.add(new KNoteBean(id, title, shortcut, content, createTime, editTime, deleteTime, type, action, isDelete, isTop, topTime, noteHost, typeName, colorId));
            }
            return arrayList;
        } finally {
            querySingle.close();
            query.release();
        }
    }
    
    /**
     * Reads every collectId in collectdb without the join, whether the row is deleted or not and
     * whatever its type. acquire gets 0 because nothing is bound.
     */
    @Override
    public final ArrayList getNoteIdUpdater() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT collectId from collectdb", 0);
        this.database.assertNotMainThread();
        Cursor querySingle = DBUtil.query(this.database, query, false, null);
        try {
            ArrayList arrayList = new ArrayList(querySingle.getCount());
            while (querySingle.moveToNext()) {
                // Null elements appear only for rows whose collectId is NULL; every other row adds
                // a boxed Integer.
                arrayList.add(querySingle.isNull(0) ? null : Integer.valueOf(querySingle.getInt(0)));
            }
            return arrayList;
        } finally {
            querySingle.close();
            query.release();
        }
    }
    
    /**
     * Hands the note to the insert helper inside a transaction, after checking that the call is
     * not on the main thread.
     */
    @Override
    public final void insertNote(NoteBean note) {
        this.database.assertNotMainThread();
        // setTransactionSuccessful is reached only if insert returns normally. If insert throws,
        // endTransaction in finally rolls the work back and the exception still reaches the
        // caller.
        this.database.beginTransaction();
        try {
            this.noteU0.insert(note);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
    
    /**
     * Same transaction shape as insertNote, but passes the note to the update helper's handle
     * method.
     */
    @Override
    public final void updateNote(NoteBean note) {
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // Any exception from handle skips setTransactionSuccessful, so endTransaction rolls
            // back whatever the helper wrote.
            this.noteI0.handle(note);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
    
    /**
     * Runs the statement acquired from E0 once inside a transaction. Nothing is bound, so the
     * effect depends only on that statement's own SQL.
     */
    @Override
    public final void deleteAllNotes() {
        this.database.assertNotMainThread();
        // The statement is acquired before the transaction opens and released after it ends.
        // Release shares the finally block with endTransaction, so it runs even when the update
        // throws.
        SupportSQLiteStatement statement = this.E0.acquire();
        this.database.beginTransaction();
        try {
            // executeUpdateDelete returns the affected row count, which this method discards, so
            // callers cannot tell how many rows changed.
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.E0.release(statement);
        }
    }
    
    /**
     * Runs the statement acquired from T0 once inside a transaction. No argument is bound, so what
     * it changes depends only on that statement's own SQL, not on any caller input.
     */
    @Override
    public final void resetTopTime() {
        this.database.assertNotMainThread();
        SupportSQLiteStatement statement = this.T0.acquire();
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.T0.release(statement);
        }
    }
    
    /**
     * Binds the given createTime as the one argument of the noteId0 statement and runs it in a
     * transaction, so the rows it touches are chosen by a timestamp rather than by a collectId.
     */
    @Override
    public final void deleteByTime(long createTime) {
        this.database.assertNotMainThread();
        SupportSQLiteStatement statement = this.noteId0.acquire();
        // The value is bound before the transaction opens, at the statement's first placeholder.
        statement.bindLong(1, createTime);
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.noteId0.release(statement);
        }
    }
    
    /**
     * Binds four values to the noteD0 statement and runs it in a transaction: 1, then -1, then the
     * caller's deleteTime, then typeId. Which columns these set or filter is fixed by that
     * statement's SQL, so the binds must stay in the order of its placeholders.
     */
    @Override
    public final void moveTypeToTrash(int typeId, long deleteTime) {
        this.database.assertNotMainThread();
        SupportSQLiteStatement statement = this.noteD0.acquire();
        // Positions 1 and 2 are constants on every call; only positions 3 and 4 vary with the
        // arguments.
        statement.bindLong(1, 1);
        statement.bindLong(2, -1);
        statement.bindLong(3, deleteTime);
        // The int typeId widens to long for binding; a typeId that matches no row makes
        // executeUpdateDelete affect zero rows without any error.
        statement.bindLong(4, (long) typeId);
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.noteD0.release(statement);
        }
    }
    
    /**
     * Runs the statement from R0 with 1 bound at position 1, inside a transaction, and releases it
     * afterwards whether or not the update succeeds.
     */
    @Override
    public final void emptyTrash() {
        this.database.assertNotMainThread();
        SupportSQLiteStatement statement = this.R0.acquire();
        statement.bindLong(1, 1);
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.R0.release(statement);
        }
    }
    
    /**
     * Unpaged search by host text among notes of types other than 9999, filtered by both flags and
     * ordered by topTime. The order is ascending when AppConfig.useNewQuery is true and descending
     * otherwise.
     */
    @Override
    public final ArrayList searchNotes(String host, boolean deleted, boolean pinned) {
        if (AppConfig.useNewQuery) {
            return searchHostNotesByTopTime(host, deleted, pinned);
        } else {
            return searchHostNotesByTopTimeDesc(host, deleted, pinned);
        }
    }
    
    /**
     * Matches notes whose host contains the given text anywhere, oldest topTime first, with no
     * limit.
     */
    public final ArrayList searchHostNotesByTopTime(String host, boolean deleted, boolean pinned) {
        // '%' || ? || '%' builds the pattern inside SQL, so a search for ab becomes %ab%. The text
        // is not escaped, so a % or _ in host works as a wildcard. SQLite's LIKE ignores case for
        // ASCII letters by default, and a NULL host never matches.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT collectId,title,content,shortcut,createTime,editTime,deleteTime,host," + "type,isdelete,isTop,topTime,typeName,colorId,`action` from typedb " + " INNER JOIN collectdb ON typedb.typeId = collectdb.type " + " where typeId!=9999 " + "  and " + " host like '%' || ? || '%' " + " and isdelete=? and isTop=? order by topTime asc ", 3);
        // Positions follow the SQL: 1 the host text, 2 isdelete, 3 isTop, each flag turned into 1
        // or 0.
        query.bindString(1, host);
        query.bindLong(2, (long) (deleted ? 1 : 0));
        query.bindLong(3, (long) (pinned ? 1 : 0));
        this.database.assertNotMainThread();
        Cursor querySingle = DBUtil.query(this.database, query, false, null);
        try {
            ArrayList arrayList = new ArrayList(querySingle.getCount());
            while (querySingle.moveToNext()) {
                int id = querySingle.getInt(0);
                String title = querySingle.isNull(1) ? null : querySingle.getString(1);
                String content = querySingle.isNull(2) ? null : querySingle.getString(2);
                String shortcut = querySingle.isNull(3) ? null : querySingle.getString(3);
                long createTime = querySingle.getLong(4);
                long editTime = querySingle.getLong(5);
                long deleteTime = querySingle.getLong(6);
                String noteHost = querySingle.isNull(7) ? null : querySingle.getString(7);
                int type = querySingle.getInt(8);
                boolean isDelete = querySingle.getInt(9) != 0;
                boolean isTop = querySingle.getInt(10) != 0;
                long topTime = querySingle.getLong(11);
                String typeName = querySingle.isNull(12) ? null : querySingle.getString(12);
                String colorId = querySingle.isNull(13) ? null : querySingle.getString(13);
                int action = querySingle.getInt(14);
                arrayList.add(new KNoteBean(id, title, shortcut, content, createTime, editTime, deleteTime, type, action, isDelete, isTop, topTime, noteHost, typeName, colorId));
            }
            return arrayList;
        } finally {
            querySingle.close();
            query.release();
        }
    }
    
    /**
     * Same host match and filters as searchHostNotesByTopTime, but with the newest topTime first.
     */
    public final ArrayList searchHostNotesByTopTimeDesc(String host, boolean deleted, boolean pinned) {
        // This SQL is identical to searchHostNotesByTopTime's apart from desc, so a change to the
        // WHERE clause has to be made in both.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT collectId,title,content,shortcut,createTime,editTime,deleteTime,host," + "type,isdelete,isTop,topTime,typeName,colorId,`action` from typedb " + " INNER JOIN collectdb ON typedb.typeId = collectdb.type " + " where typeId!=9999 " + "  and " + " host like '%' || ? || '%' " + " and isdelete=? and isTop=? order by topTime desc ", 3);
        query.bindString(1, host);
        query.bindLong(2, (long) (deleted ? 1 : 0));
        query.bindLong(3, (long) (pinned ? 1 : 0));
        this.database.assertNotMainThread();
        Cursor querySingle = DBUtil.query(this.database, query, false, null);
        try {
            ArrayList arrayList = new ArrayList(querySingle.getCount());
            while (querySingle.moveToNext()) {
                int id = querySingle.getInt(0);
                String title = querySingle.isNull(1) ? null : querySingle.getString(1);
                String content = querySingle.isNull(2) ? null : querySingle.getString(2);
                String shortcut = querySingle.isNull(3) ? null : querySingle.getString(3);
                long createTime = querySingle.getLong(4);
                long editTime = querySingle.getLong(5);
                long deleteTime = querySingle.getLong(6);
                String noteHost = querySingle.isNull(7) ? null : querySingle.getString(7);
                int type = querySingle.getInt(8);
                boolean isDelete = querySingle.getInt(9) != 0;
                boolean isTop = querySingle.getInt(10) != 0;
                long topTime = querySingle.getLong(11);
                String typeName = querySingle.isNull(12) ? null : querySingle.getString(12);
                String colorId = querySingle.isNull(13) ? null : querySingle.getString(13);
                int action = querySingle.getInt(14);
                arrayList.add(new KNoteBean(id, title, shortcut, content, createTime, editTime, deleteTime, type, action, isDelete, isTop, topTime, noteHost, typeName, colorId));
            }
            return arrayList;
        } finally {
            querySingle.close();
            query.release();
        }
    }
    
    /**
     * Paged host search whose order depends on AppConfig.sortMode and AppConfig.useNewQuery. Mode
     * 0 sorts by createTime and mode 1 by editTime, each ascending under useNewQuery and
     * descending otherwise. Mode 2 sorts by topTime descending whatever the flag is. Any other
     * mode returns a new empty list without touching the database.
     */
    @Override
    public final ArrayList searchNotesByHost(String host, int offset, int limit, boolean deleted, boolean pinned) {
        // The static value is copied to a local, so all three comparisons see the same mode even
        // if the field changes during the call.
        int sortMode = AppConfig.sortMode;
        if (sortMode == 0) {
            /**
             * 创建时间
             */
            if (AppConfig.useNewQuery) {
                return searchHostNotesByCreateTime(host, offset, limit, deleted, pinned);
            } else {
                return searchHostNotesByCreateDesc(host, offset, limit, deleted, pinned);
            }
        }
        if (sortMode == 1) {
            /**
             * 编辑时间
             */
            if (AppConfig.useNewQuery) {
                return searchHostNotesByEditAsc(host, offset, limit, deleted, pinned);
            } else {
                // With useNewQuery false, mode 1 goes to searchHostNotesByEditTime, whose SQL
                // sorts editTime descending.
                return searchHostNotesByEditTime(host, offset, limit, deleted, pinned);
            }
        }
        if (sortMode == 2) {
            /**
             * 置顶
             */
            return searchHostNotesByTopTimePage(host, offset, limit, deleted, pinned);

        }
        // Returned for modes outside 0 to 2. It is a new list on each call, so a caller may add to
        // it without affecting later calls.
        return new ArrayList<>();
    }
    
    /**
     * Page of host-matching notes, latest editTime first. The parameters arrive as offset then
     * limit, but the SQL takes limit then offset, so limit binds at position 4 and offset at
     * position 5.
     */
    public final ArrayList searchHostNotesByEditTime(String host, int offset, int limit, boolean deleted, boolean pinned) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT collectId,title,content,shortcut,createTime,editTime,deleteTime,host," + "type,isdelete,isTop,topTime,typeName,colorId,`action` from typedb " + " INNER JOIN collectdb ON typedb.typeId = collectdb.type " + " where typeId!=9999 " + "  and " + " host like '%' || ? || '%' " + " and isdelete=? " + " and isTop=? order by editTime desc limit ? offset ?", 5);
        query.bindString(1, host);
        query.bindLong(2, (long) (deleted ? 1 : 0));
        query.bindLong(3, (long) (pinned ? 1 : 0));
        // Example: offset 20 and limit 10 skip the first 20 ordered rows and return rows 21 to 30,
        // or fewer near the end of the results.
        query.bindLong(4, limit);
        query.bindLong(5, offset);
        this.database.assertNotMainThread();
        Cursor querySingle = DBUtil.query(this.database, query, false, null);
        try {
            ArrayList arrayList = new ArrayList(querySingle.getCount());
            while (querySingle.moveToNext()) {
                int id = querySingle.getInt(0);
                String title = querySingle.isNull(1) ? null : querySingle.getString(1);
                String content = querySingle.isNull(2) ? null : querySingle.getString(2);
                String shortcut = querySingle.isNull(3) ? null : querySingle.getString(3);
                long createTime = querySingle.getLong(4);
                long editTime = querySingle.getLong(5);
                long deleteTime = querySingle.getLong(6);
                String noteHost = querySingle.isNull(7) ? null : querySingle.getString(7);
                int type = querySingle.getInt(8);
                boolean isDelete = querySingle.getInt(9) != 0;
                boolean isTop = querySingle.getInt(10) != 0;
                long topTime = querySingle.getLong(11);
                String typeName = querySingle.isNull(12) ? null : querySingle.getString(12);
                String colorId = querySingle.isNull(13) ? null : querySingle.getString(13);
                int action = querySingle.getInt(14);
                arrayList.add(new KNoteBean(id, title, shortcut, content, createTime, editTime, deleteTime, type, action, isDelete, isTop, topTime, noteHost, typeName, colorId));
            }
            return arrayList;
        } finally {
            querySingle.close();
            query.release();
        }
    }
    
    /**
     * Same page, filters and bind order as searchHostNotesByEditTime, with the oldest editTime
     * first.
     */
    public final ArrayList searchHostNotesByEditAsc(String host, int offset, int limit, boolean deleted, boolean pinned) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT collectId,title,content,shortcut,createTime,editTime,deleteTime,host," + "type,isdelete,isTop,topTime,typeName,colorId,`action` from typedb " + " INNER JOIN collectdb ON typedb.typeId = collectdb.type " + " where typeId!=9999 " + "  and " + " host like '%' || ? || '%' " + " and isdelete=? " + " and isTop=? order by editTime asc limit ? offset ?", 5);
        query.bindString(1, host);
        query.bindLong(2, (long) (deleted ? 1 : 0));
        query.bindLong(3, (long) (pinned ? 1 : 0));
        query.bindLong(4, limit);
        query.bindLong(5, offset);
        this.database.assertNotMainThread();
        Cursor querySingle = DBUtil.query(this.database, query, false, null);
        try {
            ArrayList arrayList = new ArrayList(querySingle.getCount());
            while (querySingle.moveToNext()) {
                int id = querySingle.getInt(0);
                String title = querySingle.isNull(1) ? null : querySingle.getString(1);
                String content = querySingle.isNull(2) ? null : querySingle.getString(2);
                String shortcut = querySingle.isNull(3) ? null : querySingle.getString(3);
                long createTime = querySingle.getLong(4);
                long editTime = querySingle.getLong(5);
                long deleteTime = querySingle.getLong(6);
                String noteHost = querySingle.isNull(7) ? null : querySingle.getString(7);
                int type = querySingle.getInt(8);
                boolean isDelete = querySingle.getInt(9) != 0;
                boolean isTop = querySingle.getInt(10) != 0;
                long topTime = querySingle.getLong(11);
                String typeName = querySingle.isNull(12) ? null : querySingle.getString(12);
                String colorId = querySingle.isNull(13) ? null : querySingle.getString(13);
                int action = querySingle.getInt(14);
                arrayList.add(new KNoteBean(id, title, shortcut, content, createTime, editTime, deleteTime, type, action, isDelete, isTop, topTime, noteHost, typeName, colorId));
            }
            return arrayList;
        } finally {
            querySingle.close();
            query.release();
        }
    }
    
    /**
     * Page ordered by createTime ascending, so offset 0 returns the oldest matching notes.
     */
    public final ArrayList searchHostNotesByCreateTime(String host, int offset, int limit, boolean deleted, boolean pinned) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT collectId,title,content,shortcut,createTime,editTime,deleteTime,host," + "type,isdelete,isTop,topTime,typeName,colorId,`action` from typedb " + " INNER JOIN collectdb ON typedb.typeId = collectdb.type " + " where typeId!=9999 " + "  and " + " host like '%' || ? || '%' " + " and isdelete=? " + " and isTop=? order by createTime asc limit ? offset ?", 5);
        query.bindString(1, host);
        query.bindLong(2, (long) (deleted ? 1 : 0));
        query.bindLong(3, (long) (pinned ? 1 : 0));
        query.bindLong(4, limit);
        query.bindLong(5, offset);
        this.database.assertNotMainThread();
        Cursor querySingle = DBUtil.query(this.database, query, false, null);
        try {
            ArrayList arrayList = new ArrayList(querySingle.getCount());
            while (querySingle.moveToNext()) {
                int id = querySingle.getInt(0);
                String title = querySingle.isNull(1) ? null : querySingle.getString(1);
                String content = querySingle.isNull(2) ? null : querySingle.getString(2);
                String shortcut = querySingle.isNull(3) ? null : querySingle.getString(3);
                long createTime = querySingle.getLong(4);
                long editTime = querySingle.getLong(5);
                long deleteTime = querySingle.getLong(6);
                String noteHost = querySingle.isNull(7) ? null : querySingle.getString(7);
                int type = querySingle.getInt(8);
                boolean isDelete = querySingle.getInt(9) != 0;
                boolean isTop = querySingle.getInt(10) != 0;
                long topTime = querySingle.getLong(11);
                String typeName = querySingle.isNull(12) ? null : querySingle.getString(12);
                String colorId = querySingle.isNull(13) ? null : querySingle.getString(13);
                int action = querySingle.getInt(14);
                arrayList.add(new KNoteBean(id, title, shortcut, content, createTime, editTime, deleteTime, type, action, isDelete, isTop, topTime, noteHost, typeName, colorId));
            }
            return arrayList;
        } finally {
            querySingle.close();
            query.release();
        }
    }
    
    /**
     * createTime descending, so offset 0 returns the newest matching notes; chosen for mode 0 when
     * useNewQuery is false.
     */
    public final ArrayList searchHostNotesByCreateDesc(String host, int offset, int limit, boolean deleted, boolean pinned) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT collectId,title,content,shortcut,createTime,editTime,deleteTime,host," + "type,isdelete,isTop,topTime,typeName,colorId,`action` from typedb " + " INNER JOIN collectdb ON typedb.typeId = collectdb.type " + " where typeId!=9999 " + "  and " + " host like '%' || ? || '%' " + " and isdelete=? " + " and isTop=? order by createTime desc limit ? offset ?", 5);
        query.bindString(1, host);
        query.bindLong(2, (long) (deleted ? 1 : 0));
        query.bindLong(3, (long) (pinned ? 1 : 0));
        query.bindLong(4, limit);
        query.bindLong(5, offset);
        this.database.assertNotMainThread();
        Cursor querySingle = DBUtil.query(this.database, query, false, null);
        try {
            ArrayList arrayList = new ArrayList(querySingle.getCount());
            while (querySingle.moveToNext()) {
                int id = querySingle.getInt(0);
                String title = querySingle.isNull(1) ? null : querySingle.getString(1);
                String content = querySingle.isNull(2) ? null : querySingle.getString(2);
                String shortcut = querySingle.isNull(3) ? null : querySingle.getString(3);
                long createTime = querySingle.getLong(4);
                long editTime = querySingle.getLong(5);
                long deleteTime = querySingle.getLong(6);
                String noteHost = querySingle.isNull(7) ? null : querySingle.getString(7);
                int type = querySingle.getInt(8);
                boolean isDelete = querySingle.getInt(9) != 0;
                boolean isTop = querySingle.getInt(10) != 0;
                long topTime = querySingle.getLong(11);
                String typeName = querySingle.isNull(12) ? null : querySingle.getString(12);
                String colorId = querySingle.isNull(13) ? null : querySingle.getString(13);
                int action = querySingle.getInt(14);
                arrayList.add(new KNoteBean(id, title, shortcut, content, createTime, editTime, deleteTime, type, action, isDelete, isTop, topTime, noteHost, typeName, colorId));
            }
            return arrayList;
        } finally {
            querySingle.close();
            query.release();
        }
    }
    
    /**
     * topTime descending; searchNotesByHost uses it for mode 2 under either useNewQuery setting.
     */
    public final ArrayList searchHostNotesByTopTimePage(String host, int offset, int limit, boolean deleted, boolean pinned) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT collectId,title,content,shortcut,createTime,editTime,deleteTime,host," + "type,isdelete,isTop,topTime,typeName,colorId,`action` from typedb " + " INNER JOIN collectdb ON typedb.typeId = collectdb.type " + " where typeId!=9999 " + "  and " + " host like '%' || ? || '%' " + " and isdelete=? " + " and isTop=? order by topTime desc limit ? offset ?", 5);
        query.bindString(1, host);
        query.bindLong(2, (long) (deleted ? 1 : 0));
        query.bindLong(3, (long) (pinned ? 1 : 0));
        query.bindLong(4, limit);
        query.bindLong(5, offset);
        this.database.assertNotMainThread();
        Cursor querySingle = DBUtil.query(this.database, query, false, null);
        try {
            ArrayList arrayList = new ArrayList(querySingle.getCount());
            while (querySingle.moveToNext()) {
                int id = querySingle.getInt(0);
                String title = querySingle.isNull(1) ? null : querySingle.getString(1);
                String content = querySingle.isNull(2) ? null : querySingle.getString(2);
                String shortcut = querySingle.isNull(3) ? null : querySingle.getString(3);
                long createTime = querySingle.getLong(4);
                long editTime = querySingle.getLong(5);
                long deleteTime = querySingle.getLong(6);
                String noteHost = querySingle.isNull(7) ? null : querySingle.getString(7);
                int type = querySingle.getInt(8);
                boolean isDelete = querySingle.getInt(9) != 0;
                boolean isTop = querySingle.getInt(10) != 0;
                long topTime = querySingle.getLong(11);
                String typeName = querySingle.isNull(12) ? null : querySingle.getString(12);
                String colorId = querySingle.isNull(13) ? null : querySingle.getString(13);
                int action = querySingle.getInt(14);
                arrayList.add(new KNoteBean(id, title, shortcut, content, createTime, editTime, deleteTime, type, action, isDelete, isTop, topTime, noteHost, typeName, colorId));
            }
            return arrayList;
        } finally {
            querySingle.close();
            query.release();
        }
    }
    
    /**
     * Pages non-deleted notes, 10 at a time, from types other than 9999 whose timestamp lies
     * strictly inside the range, filtered by the pinned flag. sortMode 0 filters and sorts on
     * createTime; any other mode, 2 included, uses editTime. useNewQuery picks ascending order,
     * otherwise descending.
     */
    @Override
    public final ArrayList getNotesEditedBetween(boolean pinned, long startTime, long endTime, int offset) {
        if (AppConfig.sortMode == 0) {
            if (AppConfig.useNewQuery) {
                return queryCreateTimeRangeAsc(pinned, startTime, endTime, offset);
            } else {
                return queryCreateRangeDesc(pinned, startTime, endTime, offset);
            }
        } else if (AppConfig.useNewQuery) {
            return queryEditedNotesPage(pinned, startTime, endTime, offset);
        } else {
            return queryEditedNotesDesc(pinned, startTime, endTime, offset);
        }
    }
    
    /**
     * The page size of 10 is fixed in the SQL, so offset must step by 10: offsets 0, 10 and 20
     * give pages one to three.
     */
    public final ArrayList queryCreateRangeDesc(boolean pinned, long startTime, long endTime, int offset) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT collectId,title,content,shortcut,createTime,editTime,deleteTime,host,type," + "isdelete,isTop,topTime,typeName,colorId,`action` from typedb " + " INNER JOIN collectdb ON " + "typedb.typeId = collectdb.type " + " where typeId!=9999 and isdelete=? and createTime>? and " + "createTime<? and isTop=? order by createTime desc limit 10 offset ? ", 5);
        // Position 1 fixes isdelete at 0, positions 2 and 3 are the exclusive createTime bounds, 4
        // is the pinned flag and 5 the offset.
        query.bindLong(1, 0);
        query.bindLong(2, startTime);
        query.bindLong(3, endTime);
        query.bindLong(4, (long) (pinned ? 1 : 0));
        query.bindLong(5, offset);
        this.database.assertNotMainThread();
        Cursor querySingle = DBUtil.query(this.database, query, false, null);
        try {
            ArrayList arrayList = new ArrayList(querySingle.getCount());
            while (querySingle.moveToNext()) {
                int id = querySingle.getInt(0);
                String title = querySingle.isNull(1) ? null : querySingle.getString(1);
                String content = querySingle.isNull(2) ? null : querySingle.getString(2);
                String shortcut = querySingle.isNull(3) ? null : querySingle.getString(3);
                long createTime = querySingle.getLong(4);
                long editTime = querySingle.getLong(5);
                long deleteTime = querySingle.getLong(6);
                String noteHost = querySingle.isNull(7) ? null : querySingle.getString(7);
                int type = querySingle.getInt(8);
                boolean isDelete = querySingle.getInt(9) != 0;
                boolean isTop = querySingle.getInt(10) != 0;
                long topTime = querySingle.getLong(11);
                String typeName = querySingle.isNull(12) ? null : querySingle.getString(12);
                String colorId = querySingle.isNull(13) ? null : querySingle.getString(13);
                int action = querySingle.getInt(14);
                arrayList.add(new KNoteBean(id, title, shortcut, content, createTime, editTime, deleteTime, type, action, isDelete, isTop, topTime, noteHost, typeName, colorId));
            }
            return arrayList;
        } finally {
            querySingle.close();
            query.release();
        }
    }
    
    /**
     * Ascending version of queryCreateRangeDesc, returning the earliest-created notes in the range
     * first.
     */
    public final ArrayList queryCreateTimeRangeAsc(boolean pinned, long startTime, long endTime, int offset) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT collectId,title,content,shortcut,createTime,editTime,deleteTime,host,type," + "isdelete,isTop,topTime,typeName,colorId,`action` from typedb " + " INNER JOIN collectdb ON " + "typedb.typeId = collectdb.type " + " where typeId!=9999 and isdelete=? and createTime>? and " + "createTime<? and isTop=? order by createTime asc limit 10 offset ? ", 5);
        query.bindLong(1, 0);
        query.bindLong(2, startTime);
        query.bindLong(3, endTime);
        query.bindLong(4, (long) (pinned ? 1 : 0));
        query.bindLong(5, offset);
        this.database.assertNotMainThread();
        Cursor querySingle = DBUtil.query(this.database, query, false, null);
        try {
            ArrayList arrayList = new ArrayList(querySingle.getCount());
            while (querySingle.moveToNext()) {
                int id = querySingle.getInt(0);
                String title = querySingle.isNull(1) ? null : querySingle.getString(1);
                String content = querySingle.isNull(2) ? null : querySingle.getString(2);
                String shortcut = querySingle.isNull(3) ? null : querySingle.getString(3);
                long createTime = querySingle.getLong(4);
                long editTime = querySingle.getLong(5);
                long deleteTime = querySingle.getLong(6);
                String noteHost = querySingle.isNull(7) ? null : querySingle.getString(7);
                int type = querySingle.getInt(8);
                boolean isDelete = querySingle.getInt(9) != 0;
                boolean isTop = querySingle.getInt(10) != 0;
                long topTime = querySingle.getLong(11);
                String typeName = querySingle.isNull(12) ? null : querySingle.getString(12);
                String colorId = querySingle.isNull(13) ? null : querySingle.getString(13);
                int action = querySingle.getInt(14);
                arrayList.add(new KNoteBean(id, title, shortcut, content, createTime, editTime, deleteTime, type, action, isDelete, isTop, topTime, noteHost, typeName, colorId));
            }
            return arrayList;
        } finally {
            querySingle.close();
            query.release();
        }
    }
    
    /**
     * Both the range test and the sort use editTime, so a note created before startTime but edited
     * inside the range is included.
     */
    public final ArrayList queryEditedNotesDesc(boolean pinned, long startTime, long endTime, int offset) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT collectId,title,content,shortcut,createTime,editTime,deleteTime,host,type," + "isdelete,isTop,topTime,typeName,colorId,`action` from typedb " + " INNER JOIN collectdb ON " + "typedb.typeId = collectdb.type " + " where typeId!=9999 and isdelete=? and editTime>? " + "and editTime<? " + "and isTop=? order by editTime desc limit 10 offset ? ", 5);
        query.bindLong(1, 0);
        query.bindLong(2, startTime);
        query.bindLong(3, endTime);
        query.bindLong(4, (long) (pinned ? 1 : 0));
        query.bindLong(5, offset);
        this.database.assertNotMainThread();
        Cursor querySingle = DBUtil.query(this.database, query, false, null);
        try {
            ArrayList arrayList = new ArrayList(querySingle.getCount());
            while (querySingle.moveToNext()) {
                int id = querySingle.getInt(0);
                String title = querySingle.isNull(1) ? null : querySingle.getString(1);
                String content = querySingle.isNull(2) ? null : querySingle.getString(2);
                String shortcut = querySingle.isNull(3) ? null : querySingle.getString(3);
                long createTime = querySingle.getLong(4);
                long editTime = querySingle.getLong(5);
                long deleteTime = querySingle.getLong(6);
                String noteHost = querySingle.isNull(7) ? null : querySingle.getString(7);
                int type = querySingle.getInt(8);
                boolean isDelete = querySingle.getInt(9) != 0;
                boolean isTop = querySingle.getInt(10) != 0;
                long topTime = querySingle.getLong(11);
                String typeName = querySingle.isNull(12) ? null : querySingle.getString(12);
                String colorId = querySingle.isNull(13) ? null : querySingle.getString(13);
                int action = querySingle.getInt(14);
                arrayList.add(new KNoteBean(id, title, shortcut, content, createTime, editTime, deleteTime, type, action, isDelete, isTop, topTime, noteHost, typeName, colorId));
            }
            return arrayList;
        } finally {
            querySingle.close();
            query.release();
        }
    }
    
    /**
     * Ascending-editTime version of queryEditedNotesDesc, with the same fixed page of 10 and the
     * same bind order.
     */
    public final ArrayList queryEditedNotesPage(boolean pinned, long startTime, long endTime, int offset) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT collectId,title,content,shortcut,createTime,editTime,deleteTime,host,type," + "isdelete,isTop,topTime,typeName,colorId,`action` from typedb " + " INNER JOIN collectdb ON " + "typedb.typeId = collectdb.type " + " where typeId!=9999 and isdelete=? and editTime>? " + "and editTime<? " + "and isTop=? order by editTime asc limit 10 offset ? ", 5);
        query.bindLong(1, 0);
        query.bindLong(2, startTime);
        query.bindLong(3, endTime);
        query.bindLong(4, (long) (pinned ? 1 : 0));
        query.bindLong(5, offset);
        this.database.assertNotMainThread();
        Cursor querySingle = DBUtil.query(this.database, query, false, null);
        try {
            ArrayList arrayList = new ArrayList(querySingle.getCount());
            while (querySingle.moveToNext()) {
                int id = querySingle.getInt(0);
                String title = querySingle.isNull(1) ? null : querySingle.getString(1);
                String content = querySingle.isNull(2) ? null : querySingle.getString(2);
                String shortcut = querySingle.isNull(3) ? null : querySingle.getString(3);
                long createTime = querySingle.getLong(4);
                long editTime = querySingle.getLong(5);
                long deleteTime = querySingle.getLong(6);
                String noteHost = querySingle.isNull(7) ? null : querySingle.getString(7);
                int type = querySingle.getInt(8);
                boolean isDelete = querySingle.getInt(9) != 0;
                boolean isTop = querySingle.getInt(10) != 0;
                long topTime = querySingle.getLong(11);
                String typeName = querySingle.isNull(12) ? null : querySingle.getString(12);
                String colorId = querySingle.isNull(13) ? null : querySingle.getString(13);
                int action = querySingle.getInt(14);
                arrayList.add(new KNoteBean(id, title, shortcut, content, createTime, editTime, deleteTime, type, action, isDelete, isTop, topTime, noteHost, typeName, colorId));
            }
            return arrayList;
        } finally {
            querySingle.close();
            query.release();
        }
    }
    
    /**
     * Returns every pinned, non-deleted note in one book, unpaged and ordered by topTime:
     * ascending with useNewQuery, descending without. Type 9999 is not excluded.
     */
    @Override
    public final ArrayList getNotesByBook(int bookId) {
        if (AppConfig.useNewQuery) {
            return getTopBookNotesByTopTime(bookId);
        } else {
            return queryTopBookNotes(bookId);
        }
    }
    
    public final ArrayList getTopBookNotesByTopTime(int bookId) {
        // isTop and isdelete are bound to the constants 1 and 0, so this never returns unpinned or
        // deleted notes.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select collectId,title,content,shortcut,createTime,editTime,deleteTime,host," + "type,isdelete,isTop,topTime,typeName,colorId,`action` from typedb  " + "INNER JOIN collectdb ON typedb.typeId = collectdb.type " + "where  isTop=? and isdelete=? and bookId=? " + " order by topTime asc ", 3);
        query.bindLong(1, 1);
        query.bindLong(2, 0);
        query.bindLong(3, bookId);
        this.database.assertNotMainThread();
        Cursor querySingle = DBUtil.query(this.database, query, false, null);
        try {
            ArrayList arrayList = new ArrayList(querySingle.getCount());
            while (querySingle.moveToNext()) {
                int id = querySingle.getInt(0);
                String title = querySingle.isNull(1) ? null : querySingle.getString(1);
                String content = querySingle.isNull(2) ? null : querySingle.getString(2);
                String shortcut = querySingle.isNull(3) ? null : querySingle.getString(3);
                long createTime = querySingle.getLong(4);
                long editTime = querySingle.getLong(5);
                long deleteTime = querySingle.getLong(6);
                String noteHost = querySingle.isNull(7) ? null : querySingle.getString(7);
                int type = querySingle.getInt(8);
                boolean isDelete = querySingle.getInt(9) != 0;
                boolean isTop = querySingle.getInt(10) != 0;
                long topTime = querySingle.getLong(11);
                String typeName = querySingle.isNull(12) ? null : querySingle.getString(12);
                String colorId = querySingle.isNull(13) ? null : querySingle.getString(13);
                int action = querySingle.getInt(14);
                arrayList.add(new KNoteBean(id, title, shortcut, content, createTime, editTime, deleteTime, type, action, isDelete, isTop, topTime, noteHost, typeName, colorId));
            }
            return arrayList;
        } finally {
            querySingle.close();
            query.release();
        }
    }
    
    /**
     * Descending-topTime version of getTopBookNotesByTopTime, with the same three binds.
     */
    public final ArrayList queryTopBookNotes(int bookId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select collectId,title,content,shortcut,createTime,editTime,deleteTime,host," + "type,isdelete,isTop,topTime,typeName,colorId,`action` from typedb  " + "INNER JOIN collectdb ON typedb.typeId = collectdb.type " + "where  isTop=? and isdelete=? and bookId=? " + " order by topTime desc ", 3);
        query.bindLong(1, 1);
        query.bindLong(2, 0);
        query.bindLong(3, bookId);
        this.database.assertNotMainThread();
        Cursor querySingle = DBUtil.query(this.database, query, false, null);
        try {
            ArrayList arrayList = new ArrayList(querySingle.getCount());
            while (querySingle.moveToNext()) {
                int id = querySingle.getInt(0);
                String title = querySingle.isNull(1) ? null : querySingle.getString(1);
                String content = querySingle.isNull(2) ? null : querySingle.getString(2);
                String shortcut = querySingle.isNull(3) ? null : querySingle.getString(3);
                long createTime = querySingle.getLong(4);
                long editTime = querySingle.getLong(5);
                long deleteTime = querySingle.getLong(6);
                String noteHost = querySingle.isNull(7) ? null : querySingle.getString(7);
                int type = querySingle.getInt(8);
                boolean isDelete = querySingle.getInt(9) != 0;
                boolean isTop = querySingle.getInt(10) != 0;
                long topTime = querySingle.getLong(11);
                String typeName = querySingle.isNull(12) ? null : querySingle.getString(12);
                String colorId = querySingle.isNull(13) ? null : querySingle.getString(13);
                int action = querySingle.getInt(14);
                arrayList.add(new KNoteBean(id, title, shortcut, content, createTime, editTime, deleteTime, type, action, isDelete, isTop, topTime, noteHost, typeName, colorId));
            }
            return arrayList;
        } finally {
            querySingle.close();
            query.release();
        }
    }
    
    /**
     * Pages 50 unpinned, non-deleted notes of one book, routed by sortMode and useNewQuery the
     * same way as searchNotesByHost. Pinned notes of the book are returned by getNotesByBook
     * instead.
     */
    @Override
    public final ArrayList getNotesByBookPage(int offset, int bookId) {
        int sortMode = AppConfig.sortMode;
        if (sortMode == 0) {
            /**
             * 创建时间
             */
            if (AppConfig.useNewQuery) {
                return queryBookNotesByCreateAsc(offset, bookId);
            } else {
                return queryBookNotesByCreateDesc(offset, bookId);
            }
        }
        if (sortMode == 1) {
            /**
             * 编辑时间
             */
            if (AppConfig.useNewQuery) {
                return queryBookNotesByEditTime(offset, bookId);
            } else {
                return queryBookNotesByEditTimeDesc(offset, bookId);
            }
        }
        if (sortMode == 2) {
            /**
             * 置顶
             */
            return queryBookNotesByTopTime(offset, bookId);

        }
        return new ArrayList<>();
    }
    
    /**
     * The parameters are (offset, bookId), but bookId binds first because its ? comes first. The
     * page size is fixed at 50, so offsets go 0, 50, 100.
     */
    public final ArrayList queryBookNotesByCreateDesc(int offset, int bookId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT collectId,title,content,shortcut,createTime,editTime,deleteTime,host," + "type,isdelete,isTop,topTime," + "typeName,colorId,`action` from typedb " + " INNER JOIN collectdb ON typedb.typeId = collectdb.type where " + "bookId=? and  isTop=? and isdelete=? " + " order by createTime desc limit 50 offset ? ", 4);
        query.bindLong(1, bookId);
        // isTop bound to 0 keeps pinned notes out of these pages.
        query.bindLong(2, 0);
        query.bindLong(3, 0);
        query.bindLong(4, offset);
        this.database.assertNotMainThread();
        Cursor querySingle = DBUtil.query(this.database, query, false, null);
        try {
            ArrayList arrayList = new ArrayList(querySingle.getCount());
            while (querySingle.moveToNext()) {
                int id = querySingle.getInt(0);
                String title = querySingle.isNull(1) ? null : querySingle.getString(1);
                String content = querySingle.isNull(2) ? null : querySingle.getString(2);
                String shortcut = querySingle.isNull(3) ? null : querySingle.getString(3);
                long createTime = querySingle.getLong(4);
                long editTime = querySingle.getLong(5);
                long deleteTime = querySingle.getLong(6);
                String noteHost = querySingle.isNull(7) ? null : querySingle.getString(7);
                int type = querySingle.getInt(8);
                boolean isDelete = querySingle.getInt(9) != 0;
                boolean isTop = querySingle.getInt(10) != 0;
                long topTime = querySingle.getLong(11);
                String typeName = querySingle.isNull(12) ? null : querySingle.getString(12);
                String colorId = querySingle.isNull(13) ? null : querySingle.getString(13);
                int action = querySingle.getInt(14);
                arrayList.add(new KNoteBean(id, title, shortcut, content, createTime, editTime, deleteTime, type, action, isDelete, isTop, topTime, noteHost, typeName, colorId));
            }
            return arrayList;
        } finally {
            querySingle.close();
            query.release();
        }
    }
    
    /**
     * editTime descending; chosen for mode 1 when useNewQuery is false.
     */
    public final ArrayList queryBookNotesByEditTimeDesc(int offset, int bookId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT collectId,title,content,shortcut,createTime,editTime,deleteTime,host," + "type,isdelete,isTop,topTime," + "typeName,colorId,`action` from typedb " + " INNER JOIN collectdb ON typedb.typeId = collectdb.type where " + "bookId=? and isTop=? and isdelete=? " + " order by editTime desc limit 50 offset ?", 4);
        query.bindLong(1, bookId);
        query.bindLong(2, 0);
        query.bindLong(3, 0);
        query.bindLong(4, offset);
        this.database.assertNotMainThread();
        Cursor querySingle = DBUtil.query(this.database, query, false, null);
        try {
            ArrayList arrayList = new ArrayList(querySingle.getCount());
            while (querySingle.moveToNext()) {
                int id = querySingle.getInt(0);
                String title = querySingle.isNull(1) ? null : querySingle.getString(1);
                String content = querySingle.isNull(2) ? null : querySingle.getString(2);
                String shortcut = querySingle.isNull(3) ? null : querySingle.getString(3);
                long createTime = querySingle.getLong(4);
                long editTime = querySingle.getLong(5);
                long deleteTime = querySingle.getLong(6);
                String noteHost = querySingle.isNull(7) ? null : querySingle.getString(7);
                int type = querySingle.getInt(8);
                boolean isDelete = querySingle.getInt(9) != 0;
                boolean isTop = querySingle.getInt(10) != 0;
                long topTime = querySingle.getLong(11);
                String typeName = querySingle.isNull(12) ? null : querySingle.getString(12);
                String colorId = querySingle.isNull(13) ? null : querySingle.getString(13);
                int action = querySingle.getInt(14);
                arrayList.add(new KNoteBean(id, title, shortcut, content, createTime, editTime, deleteTime, type, action, isDelete, isTop, topTime, noteHost, typeName, colorId));
            }
            return arrayList;
        } finally {
            querySingle.close();
            query.release();
        }
    }
    
    /**
     * createTime ascending; chosen for mode 0 when useNewQuery is true.
     */
    public final ArrayList queryBookNotesByCreateAsc(int offset, int bookId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT collectId,title,content,shortcut,createTime,editTime,deleteTime,host," + "type,isdelete,isTop,topTime," + "typeName,colorId,`action` from typedb " + " INNER JOIN collectdb ON typedb.typeId = collectdb.type where " + "bookId=? and  isTop=? and isdelete=? " + " order by createTime asc limit 50 offset ? ", 4);
        query.bindLong(1, bookId);
        query.bindLong(2, 0);
        query.bindLong(3, 0);
        query.bindLong(4, offset);
        this.database.assertNotMainThread();
        Cursor querySingle = DBUtil.query(this.database, query, false, null);
        try {
            ArrayList arrayList = new ArrayList(querySingle.getCount());
            while (querySingle.moveToNext()) {
                int id = querySingle.getInt(0);
                String title = querySingle.isNull(1) ? null : querySingle.getString(1);
                String content = querySingle.isNull(2) ? null : querySingle.getString(2);
                String shortcut = querySingle.isNull(3) ? null : querySingle.getString(3);
                long createTime = querySingle.getLong(4);
                long editTime = querySingle.getLong(5);
                long deleteTime = querySingle.getLong(6);
                String noteHost = querySingle.isNull(7) ? null : querySingle.getString(7);
                int type = querySingle.getInt(8);
                boolean isDelete = querySingle.getInt(9) != 0;
                boolean isTop = querySingle.getInt(10) != 0;
                long topTime = querySingle.getLong(11);
                String typeName = querySingle.isNull(12) ? null : querySingle.getString(12);
                String colorId = querySingle.isNull(13) ? null : querySingle.getString(13);
                int action = querySingle.getInt(14);
                arrayList.add(new KNoteBean(id, title, shortcut, content, createTime, editTime, deleteTime, type, action, isDelete, isTop, topTime, noteHost, typeName, colorId));
            }
            return arrayList;
        } finally {
            querySingle.close();
            query.release();
        }
    }
    
    /**
     * editTime ascending; chosen for mode 1 when useNewQuery is true.
     */
    public final ArrayList queryBookNotesByEditTime(int offset, int bookId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT collectId,title,content,shortcut,createTime,editTime,deleteTime,host," + "type,isdelete,isTop,topTime," + "typeName,colorId,`action` from typedb " + " INNER JOIN collectdb ON typedb.typeId = collectdb.type where " + "bookId=? and isTop=? and isdelete=? " + " order by editTime asc limit 50 offset ?", 4);
        query.bindLong(1, bookId);
        query.bindLong(2, 0);
        query.bindLong(3, 0);
        query.bindLong(4, offset);
        this.database.assertNotMainThread();
        Cursor querySingle = DBUtil.query(this.database, query, false, null);
        try {
            ArrayList arrayList = new ArrayList(querySingle.getCount());
            while (querySingle.moveToNext()) {
                int id = querySingle.getInt(0);
                String title = querySingle.isNull(1) ? null : querySingle.getString(1);
                String content = querySingle.isNull(2) ? null : querySingle.getString(2);
                String shortcut = querySingle.isNull(3) ? null : querySingle.getString(3);
                long createTime = querySingle.getLong(4);
                long editTime = querySingle.getLong(5);
                long deleteTime = querySingle.getLong(6);
                String noteHost = querySingle.isNull(7) ? null : querySingle.getString(7);
                int type = querySingle.getInt(8);
                boolean isDelete = querySingle.getInt(9) != 0;
                boolean isTop = querySingle.getInt(10) != 0;
                long topTime = querySingle.getLong(11);
                String typeName = querySingle.isNull(12) ? null : querySingle.getString(12);
                String colorId = querySingle.isNull(13) ? null : querySingle.getString(13);
                int action = querySingle.getInt(14);
                arrayList.add(new KNoteBean(id, title, shortcut, content, createTime, editTime, deleteTime, type, action, isDelete, isTop, topTime, noteHost, typeName, colorId));
            }
            return arrayList;
        } finally {
            querySingle.close();
            query.release();
        }
    }
    
    /**
     * topTime descending over the book's unpinned notes; chosen for mode 2 under either
     * useNewQuery setting.
     */
    public final ArrayList queryBookNotesByTopTime(int offset, int bookId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT collectId,title,content,shortcut,createTime,editTime,deleteTime,host," + "type,isdelete,isTop,topTime," + "typeName,colorId,`action` from typedb " + " INNER JOIN collectdb ON typedb.typeId = collectdb.type where " + "bookId=? and isTop=? and isdelete=? " + " order by topTime desc limit 50 offset ?", 4);
        query.bindLong(1, bookId);
        query.bindLong(2, 0);
        query.bindLong(3, 0);
        query.bindLong(4, offset);
        this.database.assertNotMainThread();
        Cursor querySingle = DBUtil.query(this.database, query, false, null);
        try {
            ArrayList arrayList = new ArrayList(querySingle.getCount());
            while (querySingle.moveToNext()) {
                int id = querySingle.getInt(0);
                String title = querySingle.isNull(1) ? null : querySingle.getString(1);
                String content = querySingle.isNull(2) ? null : querySingle.getString(2);
                String shortcut = querySingle.isNull(3) ? null : querySingle.getString(3);
                long createTime = querySingle.getLong(4);
                long editTime = querySingle.getLong(5);
                long deleteTime = querySingle.getLong(6);
                String noteHost = querySingle.isNull(7) ? null : querySingle.getString(7);
                int type = querySingle.getInt(8);
                boolean isDelete = querySingle.getInt(9) != 0;
                boolean isTop = querySingle.getInt(10) != 0;
                long topTime = querySingle.getLong(11);
                String typeName = querySingle.isNull(12) ? null : querySingle.getString(12);
                String colorId = querySingle.isNull(13) ? null : querySingle.getString(13);
                int action = querySingle.getInt(14);
                arrayList.add(new KNoteBean(id, title, shortcut, content, createTime, editTime, deleteTime, type, action, isDelete, isTop, topTime, noteHost, typeName, colorId));
            }
            return arrayList;
        } finally {
            querySingle.close();
            query.release();
        }
    }
    
    /**
     * Type-scoped version of getNotesByBookPage: pages 50 unpinned, non-deleted notes of one
     * typeId with the same sortMode and useNewQuery routing, and an empty list for unknown modes.
     */
    @Override
    public final ArrayList getNotesPage(int offset, int typeId) {
        int sortMode = AppConfig.sortMode;
        if (sortMode == 0) {
            /**
             * 创建时间
             */
            if (AppConfig.useNewQuery) {
                return queryTypeNotesByCreateAsc(offset, typeId);
            } else {
                return queryTypeNotesByCreateDesc(offset, typeId);
            }
        }
        if (sortMode == 1) {
            /**
             * 编辑时间
             */
            if (AppConfig.useNewQuery) {
                return queryTypeNotesByEditTime(offset, typeId);
            } else {
                return queryTypeNotesByEditDesc(offset, typeId);
            }
        }
        if (sortMode == 2) {
            /**
             * 置顶
             */
            return queryTypeNotesByTopTime(offset, typeId);

        }
        return new ArrayList<>();
    }
    
    /**
     * createTime descending; typeId binds first, then isTop 0, isdelete 0, and last the offset.
     */
    public final ArrayList queryTypeNotesByCreateDesc(int offset, int typeId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT collectId,title,content,shortcut,createTime,editTime,deleteTime,host," + "type," + "isdelete," + "isTop,topTime," + "typeName,colorId,`action` from typedb " + " INNER JOIN collectdb ON typedb.typeId = collectdb.type where typeId=? and " + " isTop=? and isdelete=? " + " order by createTime desc limit 50 offset ? ", 4);
        query.bindLong(1, typeId);
        query.bindLong(2, 0);
        query.bindLong(3, 0);
        query.bindLong(4, offset);
        this.database.assertNotMainThread();
        Cursor querySingle = DBUtil.query(this.database, query, false, null);
        try {
            ArrayList arrayList = new ArrayList(querySingle.getCount());
            while (querySingle.moveToNext()) {
                int id = querySingle.getInt(0);
                String title = querySingle.isNull(1) ? null : querySingle.getString(1);
                String content = querySingle.isNull(2) ? null : querySingle.getString(2);
                String shortcut = querySingle.isNull(3) ? null : querySingle.getString(3);
                long createTime = querySingle.getLong(4);
                long editTime = querySingle.getLong(5);
                long deleteTime = querySingle.getLong(6);
                String noteHost = querySingle.isNull(7) ? null : querySingle.getString(7);
                int type = querySingle.getInt(8);
                boolean isDelete = querySingle.getInt(9) != 0;
                boolean isTop = querySingle.getInt(10) != 0;
                long topTime = querySingle.getLong(11);
                String typeName = querySingle.isNull(12) ? null : querySingle.getString(12);
                String colorId = querySingle.isNull(13) ? null : querySingle.getString(13);
                int action = querySingle.getInt(14);
                arrayList.add(new KNoteBean(id, title, shortcut, content, createTime, editTime, deleteTime, type, action, isDelete, isTop, topTime, noteHost, typeName, colorId));
            }
            return arrayList;
        } finally {
            querySingle.close();
            query.release();
        }
    }
    
    /**
     * createTime ascending; chosen for mode 0 when useNewQuery is true.
     */
    public final ArrayList queryTypeNotesByCreateAsc(int offset, int typeId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT collectId,title,content,shortcut,createTime,editTime,deleteTime,host," + "type," + "isdelete," + "isTop,topTime," + "typeName,colorId,`action` from typedb " + " INNER JOIN collectdb ON typedb.typeId = collectdb.type where typeId=? and " + " isTop=? and isdelete=? " + " order by createTime asc limit 50 offset ? ", 4);
        query.bindLong(1, typeId);
        query.bindLong(2, 0);
        query.bindLong(3, 0);
        query.bindLong(4, offset);
        this.database.assertNotMainThread();
        Cursor querySingle = DBUtil.query(this.database, query, false, null);
        try {
            ArrayList arrayList = new ArrayList(querySingle.getCount());
            while (querySingle.moveToNext()) {
                int id = querySingle.getInt(0);
                String title = querySingle.isNull(1) ? null : querySingle.getString(1);
                String content = querySingle.isNull(2) ? null : querySingle.getString(2);
                String shortcut = querySingle.isNull(3) ? null : querySingle.getString(3);
                long createTime = querySingle.getLong(4);
                long editTime = querySingle.getLong(5);
                long deleteTime = querySingle.getLong(6);
                String noteHost = querySingle.isNull(7) ? null : querySingle.getString(7);
                int type = querySingle.getInt(8);
                boolean isDelete = querySingle.getInt(9) != 0;
                boolean isTop = querySingle.getInt(10) != 0;
                long topTime = querySingle.getLong(11);
                String typeName = querySingle.isNull(12) ? null : querySingle.getString(12);
                String colorId = querySingle.isNull(13) ? null : querySingle.getString(13);
                int action = querySingle.getInt(14);
                arrayList.add(new KNoteBean(id, title, shortcut, content, createTime, editTime, deleteTime, type, action, isDelete, isTop, topTime, noteHost, typeName, colorId));
            }
            return arrayList;
        } finally {
            querySingle.close();
            query.release();
        }
    }
    
    /**
     * editTime ascending; chosen for mode 1 when useNewQuery is true.
     */
    public final ArrayList queryTypeNotesByEditTime(int offset, int typeId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT collectId,title,content,shortcut,createTime,editTime,deleteTime,host," + "type,isdelete,isTop,topTime," + "typeName,colorId,`action` from typedb " + " INNER JOIN collectdb ON typedb.typeId = collectdb.type where typeId=? and " + "isTop=? and isdelete=? " + " order by editTime asc limit 50 offset ?", 4);
        query.bindLong(1, typeId);
        query.bindLong(2, 0);
        query.bindLong(3, 0);
        query.bindLong(4, offset);
        this.database.assertNotMainThread();
        Cursor querySingle = DBUtil.query(this.database, query, false, null);
        try {
            ArrayList arrayList = new ArrayList(querySingle.getCount());
            while (querySingle.moveToNext()) {
                int id = querySingle.getInt(0);
                String title = querySingle.isNull(1) ? null : querySingle.getString(1);
                String content = querySingle.isNull(2) ? null : querySingle.getString(2);
                String shortcut = querySingle.isNull(3) ? null : querySingle.getString(3);
                long createTime = querySingle.getLong(4);
                long editTime = querySingle.getLong(5);
                long deleteTime = querySingle.getLong(6);
                String noteHost = querySingle.isNull(7) ? null : querySingle.getString(7);
                int type = querySingle.getInt(8);
                boolean isDelete = querySingle.getInt(9) != 0;
                boolean isTop = querySingle.getInt(10) != 0;
                long topTime = querySingle.getLong(11);
                String typeName = querySingle.isNull(12) ? null : querySingle.getString(12);
                String colorId = querySingle.isNull(13) ? null : querySingle.getString(13);
                int action = querySingle.getInt(14);
                arrayList.add(new KNoteBean(id, title, shortcut, content, createTime, editTime, deleteTime, type, action, isDelete, isTop, topTime, noteHost, typeName, colorId));
            }
            return arrayList;
        } finally {
            querySingle.close();
            query.release();
        }
    }
    
    /**
     * editTime descending; chosen for mode 1 when useNewQuery is false.
     */
    public final ArrayList queryTypeNotesByEditDesc(int offset, int typeId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT collectId,title,content,shortcut,createTime,editTime,deleteTime,host," + "type," + "isdelete," + "isTop,topTime," + "typeName,colorId,`action` from typedb " + " INNER JOIN collectdb ON typedb.typeId = collectdb.type where typeId=? and " + "isTop=? and isdelete=? " + " order by editTime desc limit 50 offset ?", 4);
        query.bindLong(1, typeId);
        query.bindLong(2, 0);
        query.bindLong(3, 0);
        query.bindLong(4, offset);
        this.database.assertNotMainThread();
        Cursor querySingle = DBUtil.query(this.database, query, false, null);
        try {
            ArrayList arrayList = new ArrayList(querySingle.getCount());
            while (querySingle.moveToNext()) {
                int id = querySingle.getInt(0);
                String title = querySingle.isNull(1) ? null : querySingle.getString(1);
                String content = querySingle.isNull(2) ? null : querySingle.getString(2);
                String shortcut = querySingle.isNull(3) ? null : querySingle.getString(3);
                long createTime = querySingle.getLong(4);
                long editTime = querySingle.getLong(5);
                long deleteTime = querySingle.getLong(6);
                String noteHost = querySingle.isNull(7) ? null : querySingle.getString(7);
                int type = querySingle.getInt(8);
                boolean isDelete = querySingle.getInt(9) != 0;
                boolean isTop = querySingle.getInt(10) != 0;
                long topTime = querySingle.getLong(11);
                String typeName = querySingle.isNull(12) ? null : querySingle.getString(12);
                String colorId = querySingle.isNull(13) ? null : querySingle.getString(13);
                int action = querySingle.getInt(14);
                arrayList.add(new KNoteBean(id, title, shortcut, content, createTime, editTime, deleteTime, type, action, isDelete, isTop, topTime, noteHost, typeName, colorId));
            }
            return arrayList;
        } finally {
            querySingle.close();
            query.release();
        }
    }
    
    /**
     * 置顶
     *
     * @param offset
     */
    public final ArrayList queryTypeNotesByTopTime(int offset, int typeId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT collectId,title,content,shortcut," + "createTime,editTime,deleteTime,host,type,isdelete,isTop,topTime," + "typeName,colorId,`action` from typedb " + " INNER JOIN collectdb ON typedb.typeId = collectdb.type where typeId=? and " + "isTop=? and isdelete=? " + " order by topTime desc limit 50 offset ?", 4);
        // typeId goes to position 1 and the offset to position 4; the two constants between them
        // keep only unpinned, non-deleted rows.
        query.bindLong(1, typeId);
        query.bindLong(2, 0);
        query.bindLong(3, 0);
        query.bindLong(4, offset);
        this.database.assertNotMainThread();
        Cursor querySingle = DBUtil.query(this.database, query, false, null);
        try {
            ArrayList arrayList = new ArrayList(querySingle.getCount());
            while (querySingle.moveToNext()) {
                int id = querySingle.getInt(0);
                String title = querySingle.isNull(1) ? null : querySingle.getString(1);
                String content = querySingle.isNull(2) ? null : querySingle.getString(2);
                String shortcut = querySingle.isNull(3) ? null : querySingle.getString(3);
                long createTime = querySingle.getLong(4);
                long editTime = querySingle.getLong(5);
                long deleteTime = querySingle.getLong(6);
                String noteHost = querySingle.isNull(7) ? null : querySingle.getString(7);
                int type = querySingle.getInt(8);
                boolean isDelete = querySingle.getInt(9) != 0;
                boolean isTop = querySingle.getInt(10) != 0;
                long topTime = querySingle.getLong(11);
                String typeName = querySingle.isNull(12) ? null : querySingle.getString(12);
                String colorId = querySingle.isNull(13) ? null : querySingle.getString(13);
                int action = querySingle.getInt(14);
                arrayList.add(new KNoteBean(id, title, shortcut, content, createTime, editTime, deleteTime, type, action, isDelete, isTop, topTime, noteHost, typeName, colorId));
            }
            return arrayList;
        } finally {
            querySingle.close();
            query.release();
        }
    }
    
    /**
     * Binds isTop to 0, so it pages unpinned, non-deleted notes across all types except 9999, 50
     * per page, newest createTime first.
     */
    public final ArrayList queryTopNotesCreateDesc(int offset) {
        // Three placeholders, in this order: isTop, isdelete and the offset; the page size of 50
        // is written into the SQL.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT collectId,title,content,shortcut,createTime,editTime,deleteTime,host," + "type,isdelete,isTop,topTime," + "typeName,colorId,`action` from typedb " + " INNER JOIN collectdb ON typedb.typeId = collectdb.type " + " where typeId!=9999 and isTop=?  and isdelete=? " + " order by createTime desc limit 50 offset ? ", 3);
        query.bindLong(1, 0);
        query.bindLong(2, 0);
        query.bindLong(3, offset);
        this.database.assertNotMainThread();
        Cursor querySingle = DBUtil.query(this.database, query, false, null);
        try {
            ArrayList arrayList = new ArrayList(querySingle.getCount());
            while (querySingle.moveToNext()) {
                int id = querySingle.getInt(0);
                String title = querySingle.isNull(1) ? null : querySingle.getString(1);
                String content = querySingle.isNull(2) ? null : querySingle.getString(2);
                String shortcut = querySingle.isNull(3) ? null : querySingle.getString(3);
                long createTime = querySingle.getLong(4);
                long editTime = querySingle.getLong(5);
                long deleteTime = querySingle.getLong(6);
                String noteHost = querySingle.isNull(7) ? null : querySingle.getString(7);
                int type = querySingle.getInt(8);
                boolean isDelete = querySingle.getInt(9) != 0;
                boolean isTop = querySingle.getInt(10) != 0;
                long topTime = querySingle.getLong(11);
                String typeName = querySingle.isNull(12) ? null : querySingle.getString(12);
                String colorId = querySingle.isNull(13) ? null : querySingle.getString(13);
                int action = querySingle.getInt(14);
                arrayList.add(new KNoteBean(id, title, shortcut, content, createTime, editTime, deleteTime, type, action, isDelete, isTop, topTime, noteHost, typeName, colorId));
            }
            return arrayList;
        } finally {
            querySingle.close();
            query.release();
        }
    }
    
    /**
     * topTime descending over the same unpinned, non-deleted set; getTopNotesByType uses it for
     * mode 2.
     */
    public final ArrayList queryTopNotesByTopTime(int offset) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT collectId,title,content,shortcut,createTime,editTime,deleteTime,host," + "type,isdelete,isTop,topTime," + "typeName,colorId,`action` from typedb " + " INNER JOIN collectdb ON typedb.typeId = collectdb.type " + " where typeId!=9999 and isTop=?  and isdelete=? " + " order by topTime desc limit 50 offset ? ", 3);
        query.bindLong(1, 0);
        query.bindLong(2, 0);
        query.bindLong(3, offset);
        this.database.assertNotMainThread();
        Cursor querySingle = DBUtil.query(this.database, query, false, null);
        try {
            ArrayList arrayList = new ArrayList(querySingle.getCount());
            while (querySingle.moveToNext()) {
                int id = querySingle.getInt(0);
                String title = querySingle.isNull(1) ? null : querySingle.getString(1);
                String content = querySingle.isNull(2) ? null : querySingle.getString(2);
                String shortcut = querySingle.isNull(3) ? null : querySingle.getString(3);
                long createTime = querySingle.getLong(4);
                long editTime = querySingle.getLong(5);
                long deleteTime = querySingle.getLong(6);
                String noteHost = querySingle.isNull(7) ? null : querySingle.getString(7);
                int type = querySingle.getInt(8);
                boolean isDelete = querySingle.getInt(9) != 0;
                boolean isTop = querySingle.getInt(10) != 0;
                long topTime = querySingle.getLong(11);
                String typeName = querySingle.isNull(12) ? null : querySingle.getString(12);
                String colorId = querySingle.isNull(13) ? null : querySingle.getString(13);
                int action = querySingle.getInt(14);
                arrayList.add(new KNoteBean(id, title, shortcut, content, createTime, editTime, deleteTime, type, action, isDelete, isTop, topTime, noteHost, typeName, colorId));
            }
            return arrayList;
        } finally {
            querySingle.close();
            query.release();
        }
    }
    
    /**
     * createTime ascending; getTopNotesByType uses it for mode 0 when useNewQuery is true.
     */
    public final ArrayList queryNotesByCreateTimeTop(int offset) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT collectId,title,content,shortcut,createTime,editTime,deleteTime,host," + "type,isdelete,isTop,topTime," + "typeName,colorId,`action` from typedb " + " INNER JOIN collectdb ON typedb.typeId = collectdb.type " + " where typeId!=9999 and isTop=?  and isdelete=? " + " order by createTime asc limit 50 offset ? ", 3);
        query.bindLong(1, 0);
        query.bindLong(2, 0);
        query.bindLong(3, offset);
        this.database.assertNotMainThread();
        Cursor querySingle = DBUtil.query(this.database, query, false, null);
        try {
            ArrayList arrayList = new ArrayList(querySingle.getCount());
            while (querySingle.moveToNext()) {
                int id = querySingle.getInt(0);
                String title = querySingle.isNull(1) ? null : querySingle.getString(1);
                String content = querySingle.isNull(2) ? null : querySingle.getString(2);
                String shortcut = querySingle.isNull(3) ? null : querySingle.getString(3);
                long createTime = querySingle.getLong(4);
                long editTime = querySingle.getLong(5);
                long deleteTime = querySingle.getLong(6);
                String noteHost = querySingle.isNull(7) ? null : querySingle.getString(7);
                int type = querySingle.getInt(8);
                boolean isDelete = querySingle.getInt(9) != 0;
                boolean isTop = querySingle.getInt(10) != 0;
                long topTime = querySingle.getLong(11);
                String typeName = querySingle.isNull(12) ? null : querySingle.getString(12);
                String colorId = querySingle.isNull(13) ? null : querySingle.getString(13);
                int action = querySingle.getInt(14);
                arrayList.add(new KNoteBean(id, title, shortcut, content, createTime, editTime, deleteTime, type, action, isDelete, isTop, topTime, noteHost, typeName, colorId));
            }
            return arrayList;
        } finally {
            querySingle.close();
            query.release();
        }
    }
    
    /**
     * Returns all pinned, non-deleted notes of one type, oldest topTime first, unpaged.
     */
    public final ArrayList getTopNotesOfType(int typeId) {
        // isTop binds to 1 and isdelete to 0, with typeId last, matching the order of ? in the
        // SQL.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select collectId,title,content,shortcut,createTime,editTime,deleteTime,host," + "type,isdelete,isTop,topTime,typeName,colorId,`action` from typedb  " + "INNER JOIN collectdb ON typedb.typeId = collectdb.type " + "where  isTop=? and isdelete=? and typeId=? " + " order by topTime asc ", 3);
        query.bindLong(1, 1);
        query.bindLong(2, 0);
        query.bindLong(3, typeId);
        this.database.assertNotMainThread();
        Cursor querySingle = DBUtil.query(this.database, query, false, null);
        try {
            ArrayList arrayList = new ArrayList(querySingle.getCount());
            while (querySingle.moveToNext()) {
                int id = querySingle.getInt(0);
                String title = querySingle.isNull(1) ? null : querySingle.getString(1);
                String content = querySingle.isNull(2) ? null : querySingle.getString(2);
                String shortcut = querySingle.isNull(3) ? null : querySingle.getString(3);
                long createTime = querySingle.getLong(4);
                long editTime = querySingle.getLong(5);
                long deleteTime = querySingle.getLong(6);
                String noteHost = querySingle.isNull(7) ? null : querySingle.getString(7);
                int type = querySingle.getInt(8);
                boolean isDelete = querySingle.getInt(9) != 0;
                boolean isTop = querySingle.getInt(10) != 0;
                long topTime = querySingle.getLong(11);
                String typeName = querySingle.isNull(12) ? null : querySingle.getString(12);
                String colorId = querySingle.isNull(13) ? null : querySingle.getString(13);
                int action = querySingle.getInt(14);
                arrayList.add(new KNoteBean(id, title, shortcut, content, createTime, editTime, deleteTime, type, action, isDelete, isTop, topTime, noteHost, typeName, colorId));
            }
            return arrayList;
        } finally {
            querySingle.close();
            query.release();
        }
    }
    
    /**
     * Descending-topTime version of getTopNotesOfType, with the same binds.
     */
    public final ArrayList getTopNotesOfTypeDesc(int typeId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select collectId,title,content,shortcut,createTime,editTime,deleteTime," + "host," + "type,isdelete,isTop,topTime,typeName,colorId,`action` from typedb  " + "INNER JOIN collectdb ON typedb.typeId = collectdb.type " + "where  isTop=? and isdelete=? and typeId=? " + " order by topTime desc ", 3);
        query.bindLong(1, 1);
        query.bindLong(2, 0);
        query.bindLong(3, typeId);
        this.database.assertNotMainThread();
        Cursor querySingle = DBUtil.query(this.database, query, false, null);
        try {
            ArrayList arrayList = new ArrayList(querySingle.getCount());
            while (querySingle.moveToNext()) {
                int id = querySingle.getInt(0);
                String title = querySingle.isNull(1) ? null : querySingle.getString(1);
                String content = querySingle.isNull(2) ? null : querySingle.getString(2);
                String shortcut = querySingle.isNull(3) ? null : querySingle.getString(3);
                long createTime = querySingle.getLong(4);
                long editTime = querySingle.getLong(5);
                long deleteTime = querySingle.getLong(6);
                String noteHost = querySingle.isNull(7) ? null : querySingle.getString(7);
                int type = querySingle.getInt(8);
                boolean isDelete = querySingle.getInt(9) != 0;
                boolean isTop = querySingle.getInt(10) != 0;
                long topTime = querySingle.getLong(11);
                String typeName = querySingle.isNull(12) ? null : querySingle.getString(12);
                String colorId = querySingle.isNull(13) ? null : querySingle.getString(13);
                int action = querySingle.getInt(14);
                arrayList.add(new KNoteBean(id, title, shortcut, content, createTime, editTime, deleteTime, type, action, isDelete, isTop, topTime, noteHost, typeName, colorId));
            }
            return arrayList;
        } finally {
            querySingle.close();
            query.release();
        }
    }
    
    /**
     * Returns pinned, non-deleted notes of the given type: getTopNotesOfType, ascending by
     * topTime, when useNewQuery is true, and getTopNotesOfTypeDesc otherwise. isdelete is bound to
     * 0, so notes marked deleted are never in the result.
     */
    @Override
    public final ArrayList getTrashNotesByType(int typeId) {
        if (AppConfig.useNewQuery) {
            return getTopNotesOfType(typeId);
        } else {
            return getTopNotesOfTypeDesc(typeId);
        }
    }
    
    /**
     * Takes only an offset and no type. It pages 50 unpinned, non-deleted notes from every type
     * except 9999, routed by sortMode and useNewQuery like the other paged lists, with an empty
     * list for unknown modes.
     */
    @Override
    public final ArrayList getTopNotesByType(int offset) {
        int sortMode = AppConfig.sortMode;
        if (sortMode == 0) {
            /**
             * 创建时间
             */
            if (AppConfig.useNewQuery) {
                return queryNotesByCreateTimeTop(offset);
            } else {
                return queryTopNotesCreateDesc(offset);
            }
        }
        if (sortMode == 1) {
            /**
             * 编辑时间
             */
            if (AppConfig.useNewQuery) {
                return queryTopNotesEditAsc(offset);
            } else {
                return queryTopNotesEditDesc(offset);
            }
        }
        if (sortMode == 2) {
            /**
             * 置顶
             */
            return queryTopNotesByTopTime(offset);

        }
        return new ArrayList<>();
    }
    
    /**
     * editTime ascending; chosen for mode 1 when useNewQuery is true.
     */
    public final ArrayList queryTopNotesEditAsc(int offset) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT collectId,title,content,shortcut,createTime,editTime,deleteTime,host," + "type,isdelete,isTop,topTime," + "typeName,colorId,`action` from typedb " + " INNER JOIN collectdb ON typedb.typeId = collectdb.type " + " where typeId!=9999 and isTop=?  and isdelete=? " + " order by editTime asc limit 50 offset ? ", 3);
        query.bindLong(1, 0);
        query.bindLong(2, 0);
        query.bindLong(3, offset);
        this.database.assertNotMainThread();
        Cursor querySingle = DBUtil.query(this.database, query, false, null);
        try {
            ArrayList arrayList = new ArrayList(querySingle.getCount());
            while (querySingle.moveToNext()) {
                int id = querySingle.getInt(0);
                String title = querySingle.isNull(1) ? null : querySingle.getString(1);
                String content = querySingle.isNull(2) ? null : querySingle.getString(2);
                String shortcut = querySingle.isNull(3) ? null : querySingle.getString(3);
                long createTime = querySingle.getLong(4);
                long editTime = querySingle.getLong(5);
                long deleteTime = querySingle.getLong(6);
                String noteHost = querySingle.isNull(7) ? null : querySingle.getString(7);
                int type = querySingle.getInt(8);
                boolean isDelete = querySingle.getInt(9) != 0;
                boolean isTop = querySingle.getInt(10) != 0;
                long topTime = querySingle.getLong(11);
                String typeName = querySingle.isNull(12) ? null : querySingle.getString(12);
                String colorId = querySingle.isNull(13) ? null : querySingle.getString(13);
                int action = querySingle.getInt(14);
                arrayList.add(new KNoteBean(id, title, shortcut, content, createTime, editTime, deleteTime, type, action, isDelete, isTop, topTime, noteHost, typeName, colorId));
            }
            return arrayList;
        } finally {
            querySingle.close();
            query.release();
        }
    }
    
    /**
     * editTime descending; chosen for mode 1 when useNewQuery is false.
     */
    public final ArrayList queryTopNotesEditDesc(int offset) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT collectId,title,content,shortcut,createTime,editTime," + "deleteTime,host,type,isdelete,isTop," + "topTime," + "typeName,colorId,`action` from typedb " + " INNER JOIN collectdb ON typedb.typeId = collectdb.type " + " where typeId!=9999 and isTop=? " + " and isdelete=? " + " order by editTime desc limit 50 offset ? ", 3);
        query.bindLong(1, 0);
        query.bindLong(2, 0);
        query.bindLong(3, offset);
        this.database.assertNotMainThread();
        Cursor querySingle = DBUtil.query(this.database, query, false, null);
        try {
            ArrayList arrayList = new ArrayList(querySingle.getCount());
            while (querySingle.moveToNext()) {
                int id = querySingle.getInt(0);
                String title = querySingle.isNull(1) ? null : querySingle.getString(1);
                String content = querySingle.isNull(2) ? null : querySingle.getString(2);
                String shortcut = querySingle.isNull(3) ? null : querySingle.getString(3);
                long createTime = querySingle.getLong(4);
                long editTime = querySingle.getLong(5);
                long deleteTime = querySingle.getLong(6);
                String noteHost = querySingle.isNull(7) ? null : querySingle.getString(7);
                int type = querySingle.getInt(8);
                boolean isDelete = querySingle.getInt(9) != 0;
                boolean isTop = querySingle.getInt(10) != 0;
                long topTime = querySingle.getLong(11);
                String typeName = querySingle.isNull(12) ? null : querySingle.getString(12);
                String colorId = querySingle.isNull(13) ? null : querySingle.getString(13);
                int action = querySingle.getInt(14);
                arrayList.add(new KNoteBean(id, title, shortcut, content, createTime, editTime, deleteTime, type, action, isDelete, isTop, topTime, noteHost, typeName, colorId));
            }
            return arrayList;
        } finally {
            querySingle.close();
            query.release();
        }
    }
    
    /**
     * Unpaged list filtered by both flags across all types, 9999 included, ordered by topTime:
     * ascending with useNewQuery, descending without.
     */
    @Override
    public final ArrayList getTopNotes(boolean deleted, boolean pinned) {
        if (AppConfig.useNewQuery) {
            return getTopNotesOrdered(deleted, pinned);
        } else {
            return queryTopNotesDesc(deleted, pinned);
        }
    }
    
    /**
     * The parameters are declared deleted then pinned, but pinned binds first because isTop comes
     * before isdelete in the SQL.
     */
    public final ArrayList queryTopNotesDesc(boolean deleted, boolean pinned) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select collectId,title,content,shortcut,createTime,editTime,deleteTime,host," + "type,isdelete,isTop,topTime,typeName,colorId,`action` from typedb  " + "INNER JOIN collectdb ON typedb.typeId = collectdb.type " + "where  isTop=? and isdelete=?  " + "order by topTime desc ", 2);
        query.bindLong(1, (long) (pinned ? 1 : 0));
        query.bindLong(2, (long) (deleted ? 1 : 0));
        this.database.assertNotMainThread();
        Cursor querySingle = DBUtil.query(this.database, query, false, null);
        try {
            ArrayList arrayList = new ArrayList(querySingle.getCount());
            while (querySingle.moveToNext()) {
                int id = querySingle.getInt(0);
                String title = querySingle.isNull(1) ? null : querySingle.getString(1);
                String content = querySingle.isNull(2) ? null : querySingle.getString(2);
                String shortcut = querySingle.isNull(3) ? null : querySingle.getString(3);
                long createTime = querySingle.getLong(4);
                long editTime = querySingle.getLong(5);
                long deleteTime = querySingle.getLong(6);
                String noteHost = querySingle.isNull(7) ? null : querySingle.getString(7);
                int type = querySingle.getInt(8);
                boolean isDelete = querySingle.getInt(9) != 0;
                boolean isTop = querySingle.getInt(10) != 0;
                long topTime = querySingle.getLong(11);
                String typeName = querySingle.isNull(12) ? null : querySingle.getString(12);
                String colorId = querySingle.isNull(13) ? null : querySingle.getString(13);
                int action = querySingle.getInt(14);
                arrayList.add(new KNoteBean(id, title, shortcut, content, createTime, editTime, deleteTime, type, action, isDelete, isTop, topTime, noteHost, typeName, colorId));
            }
            return arrayList;
        } finally {
            querySingle.close();
            query.release();
        }
    }
    
    /**
     * Ascending version of queryTopNotesDesc, with the same bind order.
     */
    public final ArrayList getTopNotesOrdered(boolean deleted, boolean pinned) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select collectId,title,content,shortcut,createTime,editTime,deleteTime,host," + "type,isdelete,isTop,topTime,typeName,colorId,`action` from typedb  " + "INNER JOIN collectdb ON typedb.typeId = collectdb.type " + "where  isTop=? and isdelete=?  order by topTime asc ", 2);
        query.bindLong(1, (long) (pinned ? 1 : 0));
        query.bindLong(2, (long) (deleted ? 1 : 0));
        this.database.assertNotMainThread();
        Cursor querySingle = DBUtil.query(this.database, query, false, null);
        try {
            ArrayList arrayList = new ArrayList(querySingle.getCount());
            while (querySingle.moveToNext()) {
                int id = querySingle.getInt(0);
                String title = querySingle.isNull(1) ? null : querySingle.getString(1);
                String content = querySingle.isNull(2) ? null : querySingle.getString(2);
                String shortcut = querySingle.isNull(3) ? null : querySingle.getString(3);
                long createTime = querySingle.getLong(4);
                long editTime = querySingle.getLong(5);
                long deleteTime = querySingle.getLong(6);
                String noteHost = querySingle.isNull(7) ? null : querySingle.getString(7);
                int type = querySingle.getInt(8);
                boolean isDelete = querySingle.getInt(9) != 0;
                boolean isTop = querySingle.getInt(10) != 0;
                long topTime = querySingle.getLong(11);
                String typeName = querySingle.isNull(12) ? null : querySingle.getString(12);
                String colorId = querySingle.isNull(13) ? null : querySingle.getString(13);
                int action = querySingle.getInt(14);
                arrayList.add(new KNoteBean(id, title, shortcut, content, createTime, editTime, deleteTime, type, action, isDelete, isTop, topTime, noteHost, typeName, colorId));
            }
            return arrayList;
        } finally {
            querySingle.close();
            query.release();
        }
    }
    
    /**
     * Returns the editTime of each non-deleted note outside type 9999 that was edited strictly
     * inside the range, unsorted. There is one Long per note, so equal timestamps repeat.
     */
    public final ArrayList getEditTimesInRange(long startTime, long endTime) {
        // Only one column is selected, so the cursor is read at index 0. The join still applies
        // and drops notes whose type has no typedb row.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT editTime from typedb " + " INNER JOIN collectdb ON typedb.typeId = collectdb.type " + " where typeId!=9999 and isdelete=? and " + "editTime>? and editTime<?", 3);
        query.bindLong(1, 0);
        query.bindLong(2, startTime);
        query.bindLong(3, endTime);
        this.database.assertNotMainThread();
        Cursor querySingle = DBUtil.query(this.database, query, false, null);
        try {
            ArrayList arrayList = new ArrayList(querySingle.getCount());
            while (querySingle.moveToNext()) {
                // A NULL editTime becomes a null element, so a caller that unboxes must check for
                // null.
                arrayList.add(querySingle.isNull(0) ? null : Long.valueOf(querySingle.getLong(0)));
            }
            return arrayList;
        } finally {
            querySingle.close();
            query.release();
        }
    }
    
    /**
     * Same as getEditTimesInRange, but filters on createTime and returns createTime values.
     */
    public final ArrayList getCreateTimesInRange(long startTime, long endTime) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT createTime from typedb " + " INNER JOIN collectdb ON typedb.typeId = collectdb.type " + " where typeId!=9999 and isdelete=? and " + "createTime>? and createTime<?", 3);
        query.bindLong(1, 0);
        query.bindLong(2, startTime);
        query.bindLong(3, endTime);
        this.database.assertNotMainThread();
        Cursor querySingle = DBUtil.query(this.database, query, false, null);
        try {
            ArrayList arrayList = new ArrayList(querySingle.getCount());
            while (querySingle.moveToNext()) {
                arrayList.add(querySingle.isNull(0) ? null : Long.valueOf(querySingle.getLong(0)));
            }
            return arrayList;
        } finally {
            querySingle.close();
            query.release();
        }
    }
    
    /**
     * Gives every helper the same database instance that the reads use. All fields are final, so
     * one NoteDao2 keeps these helpers for its whole life, and nothing else has to be set up
     * before it is used.
     */
    public NoteDao2(RoomDatabase __db) {
        this.database = __db;
        this.noteU0 = new NoteInsertAdapter(__db);
        this.noteI0 = new NoteUpdateAdapter(__db);
        this.noteId0 = new DeleteByCreateTimeQuery(__db);
        this.noteD0 = new UpdateDeleteStateQuery(__db);
        this.R0 = new DeleteDeletedQuery(__db);
        this.E0 = new DeleteAllQuery(__db);
        this.T0 = new UpdateTopTimeQuery(__db);
    }
}
