/*
 * Reads notes from a Room database by joining collectdb rows to typedb rows, keeping only rows
 * whose typeId is 9999, and turns each result row into a KNoteBean. The two filter entry points
 * read AppConfig's static sortMode and useNewQuery at call time and hand off to one of the ordered
 * query methods. The collect-id lookup runs its own query. Every query method follows the same
 * steps: acquire a pooled statement, bind the arguments, run it on the shared db through DBUtil,
 * copy the rows into a new list, then close the cursor and release the statement in finally. The
 * paged variants return at most 50 rows, starting at a row offset.
 */
package app.note.dao;

import android.database.Cursor;

import com.zallalin.now.AppConfig;
import com.zallalin.now.bean.KNoteBean;

import java.util.ArrayList;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.DBUtil;

/**
 * Implements the IdeaFilterDao entry points with hand-written blocking queries. Each call returns
 * only after every row has been copied out of the cursor.
 */
public final class NoteQueryDao implements IdeaFilterDao {
    /**
     * The database every query runs against. It is assigned once in the constructor and is final,
     * so all methods share the same instance.
     */
    public final RoomDatabase db;

    /**
     * Chooses a paged query from the two AppConfig values. page is passed unchanged as the SQL row
     * offset, so a caller wanting the second block of 50 rows passes 50, not 1. isDeleted and
     * isTop become 0/1 equality filters on the isdelete and isTop columns.
     */
    @Override
    public final ArrayList getIdeasFiltered(int page, boolean isDeleted, boolean isTop) {
        // sortMode 0 sorts by creation time, 1 by edit time, 2 by pin time
        int sortMode = AppConfig.sortMode;

        // In modes 0 and 1, useNewQuery true selects ascending order and false selects descending.
        // Example: sortMode 0, useNewQuery false, page 0 calls queryPagedByCreateTimeDesc(0, ...)
        // and returns the 50 most recently created matching rows.
        if (sortMode == 0) {
            return AppConfig.useNewQuery ? this.queryPagedByCreateTimeAsc(page, isDeleted, isTop) : this.queryPagedByCreateTimeDesc(page, isDeleted, isTop);
        } else if (sortMode == 1) {
            return AppConfig.useNewQuery ? this.queryPagedByEditTimeAsc(page, isDeleted, isTop) : this.queryPagedByEditTimeDesc(page, isDeleted, isTop);
        } else if (sortMode == 2) {
            // Mode 2 does not look at useNewQuery; it always sorts by topTime descending.
            return this.queryPagedByTopTimeDesc(page, isDeleted, isTop);
        }

        // Any other sortMode, such as 3 or -1, returns an empty list without querying the
        // database.
        return new ArrayList();
    }

    /**
     * Returns every matching row with no LIMIT, ordered by topTime. useNewQuery true gives
     * ascending order and false gives descending. sortMode is not consulted here.
     */
    @Override
    public final ArrayList getIdeasSorted(boolean isDeleted, boolean isTop) {
        return AppConfig.useNewQuery ? this.queryByTopTimeAsc(isDeleted, isTop) : this.queryByTopTimeDesc(isDeleted, isTop);
    }

    /**
     * Looks up rows by collectId under the same join and typeId filter but without the isdelete
     * and isTop conditions, so flagged and pinned rows are returned too. An id with no match gives
     * an empty list.
     */
    @Override
    public final ArrayList getIdeasByCollectId(int collectId) {
        // The order of the SELECT list fixes the hard-coded cursor indexes below. If one changes,
        // the other must change with it.
        String sql = "SELECT collectId,title,content,shortcut,createTime,editTime,deleteTime,host,type,isdelete,isTop,topTime,typeName,colorId,`action` from typedb  INNER JOIN collectdb ON typedb.typeId = collectdb.type  where typeId=9999 and  collectId=? ";
        // The argument count passed to acquire must equal the number of ? placeholders. Bind
        // positions are 1-based.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 1);
        _statement.bindLong(1, ((long)collectId));
        // Room's guard against running this blocking query from inside a suspending transaction;
        // in that case it throws instead of querying.
        this.db.assertNotSuspendingTransaction();
        // Passing false skips copying the cursor into memory, and null means no cancellation
        // signal. The cursor stays open until the finally block.
        Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        try {
            // Indexes are the SELECT positions 0 to 14 rather than names looked up on the cursor.
            // Inserting or reordering a column in the query string shifts every read below.
            int _cursorIndexOfCollectId = 0;
            int _cursorIndexOfTitle = 1;
            int _cursorIndexOfContent = 2;
            int _cursorIndexOfShortcut = 3;
            int _cursorIndexOfCreateTime = 4;
            int _cursorIndexOfEditTime = 5;
            int _cursorIndexOfDeleteTime = 6;
            int _cursorIndexOfHost = 7;
            int _cursorIndexOfType = 8;
            int _cursorIndexOfIsdelete = 9;
            int _cursorIndexOfIsTop = 10;
            int _cursorIndexOfTopTime = 11;
            int _cursorIndexOfTypeName = 12;
            int _cursorIndexOfColorId = 13;
            int _cursorIndexOfAction = 14;
            // The list is presized to the row count. moveToNext starts before the first row, so an
            // empty result skips the loop and returns an empty list.
            ArrayList<KNoteBean> _result = new ArrayList<>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                KNoteBean _item;
                int _tmpCollectId = _cursor.getInt(_cursorIndexOfCollectId);
                // Text columns check isNull first, so SQL NULL maps explicitly to a Java null.
                String _tmpTitle = _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle);
                String _tmpContent = _cursor.isNull(_cursorIndexOfContent) ? null : _cursor.getString(_cursorIndexOfContent);
                String _tmpShortcut = _cursor.isNull(_cursorIndexOfShortcut) ? null : _cursor.getString(_cursorIndexOfShortcut);
                // Time columns are read as long with no null check.
                long _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                long _tmpEditTime = _cursor.getLong(_cursorIndexOfEditTime);
                long _tmpDeleteTime = _cursor.getLong(_cursorIndexOfDeleteTime);
                String _tmpHost = _cursor.isNull(_cursorIndexOfHost) ? null : _cursor.getString(_cursorIndexOfHost);
                int _tmpType = _cursor.getInt(_cursorIndexOfType);
                // Flags are stored as integers, and any non-zero value reads as true. This matches
                // the 1/0 values the filter queries bind.
                boolean _tmpIsdelete = _cursor.getInt(_cursorIndexOfIsdelete) != 0;
                boolean _tmpIsTop = _cursor.getInt(_cursorIndexOfIsTop) != 0;
                long _tmpTopTime = _cursor.getLong(_cursorIndexOfTopTime);
                String _tmpTypeName = _cursor.isNull(_cursorIndexOfTypeName) ? null : _cursor.getString(_cursorIndexOfTypeName);
                String _tmpColorId = _cursor.isNull(_cursorIndexOfColorId) ? null : _cursor.getString(_cursorIndexOfColorId);
                int _tmpAction = _cursor.getInt(_cursorIndexOfAction);
                // Constructor arguments do not follow column order. shortcut (index 3) is passed
                // before content (index 2), and type and action come before the two flags. Any
                // edit must match KNoteBean's parameter order.
                _item = new KNoteBean(_tmpCollectId, _tmpTitle, _tmpShortcut, _tmpContent, _tmpCreateTime, _tmpEditTime, _tmpDeleteTime, _tmpType, _tmpAction, _tmpIsdelete, _tmpIsTop, _tmpTopTime, _tmpHost, _tmpTypeName, _tmpColorId);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the newest-created rows first: up to 50 matching rows after skipping offset rows.
     * Example: offset 100 yields rows 101 to 150 in that order. getIdeasFiltered reaches this for
     * sortMode 0 when useNewQuery is false.
     */
    public final ArrayList queryPagedByCreateTimeDesc(int offset, boolean isdelete, boolean isTop) {
        // Rows with equal createTime have no tie-breaker, so their relative order, and which page
        // they land on, is not fixed by the query.
        String sql = "SELECT collectId,title,content,shortcut,createTime,editTime,deleteTime,host,type,isdelete,isTop,topTime,typeName,colorId,`action` from typedb  INNER JOIN collectdb ON typedb.typeId = collectdb.type  where typeId=9999  and isdelete=?  and isTop=? order by createTime desc limit 50 offset ?";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 3);
        // Placeholders bind in the order isdelete, isTop, offset. The booleans become 1 or 0 to
        // match the integer columns.
        _statement.bindLong(1, ((long)(isdelete ? 1 : 0)));
        _statement.bindLong(2, ((long)(isTop ? 1 : 0)));
        // A negative offset behaves like zero in SQLite, so offset -5 returns the first 50 rows.
        _statement.bindLong(3, ((long)offset));
        this.db.assertNotSuspendingTransaction();
        // Same blocking query path as the collect-id lookup; the whole page is read before
        // returning.
        Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        try {
            int _cursorIndexOfCollectId = 0;
            int _cursorIndexOfTitle = 1;
            int _cursorIndexOfContent = 2;
            int _cursorIndexOfShortcut = 3;
            int _cursorIndexOfCreateTime = 4;
            int _cursorIndexOfEditTime = 5;
            int _cursorIndexOfDeleteTime = 6;
            int _cursorIndexOfHost = 7;
            int _cursorIndexOfType = 8;
            int _cursorIndexOfIsdelete = 9;
            int _cursorIndexOfIsTop = 10;
            int _cursorIndexOfTopTime = 11;
            int _cursorIndexOfTypeName = 12;
            int _cursorIndexOfColorId = 13;
            int _cursorIndexOfAction = 14;
            // This mapping block is repeated in all seven query methods. A schema change or a
            // KNoteBean constructor change must be made in each one.
            ArrayList<KNoteBean> _result = new ArrayList<>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                KNoteBean _item;
                int _tmpCollectId = _cursor.getInt(_cursorIndexOfCollectId);
                String _tmpTitle = _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle);
                String _tmpContent = _cursor.isNull(_cursorIndexOfContent) ? null : _cursor.getString(_cursorIndexOfContent);
                String _tmpShortcut = _cursor.isNull(_cursorIndexOfShortcut) ? null : _cursor.getString(_cursorIndexOfShortcut);
                long _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                long _tmpEditTime = _cursor.getLong(_cursorIndexOfEditTime);
                long _tmpDeleteTime = _cursor.getLong(_cursorIndexOfDeleteTime);
                String _tmpHost = _cursor.isNull(_cursorIndexOfHost) ? null : _cursor.getString(_cursorIndexOfHost);
                int _tmpType = _cursor.getInt(_cursorIndexOfType);
                boolean _tmpIsdelete = _cursor.getInt(_cursorIndexOfIsdelete) != 0;
                boolean _tmpIsTop = _cursor.getInt(_cursorIndexOfIsTop) != 0;
                long _tmpTopTime = _cursor.getLong(_cursorIndexOfTopTime);
                String _tmpTypeName = _cursor.isNull(_cursorIndexOfTypeName) ? null : _cursor.getString(_cursorIndexOfTypeName);
                String _tmpColorId = _cursor.isNull(_cursorIndexOfColorId) ? null : _cursor.getString(_cursorIndexOfColorId);
                int _tmpAction = _cursor.getInt(_cursorIndexOfAction);
                _item = new KNoteBean(_tmpCollectId, _tmpTitle, _tmpShortcut, _tmpContent, _tmpCreateTime, _tmpEditTime, _tmpDeleteTime, _tmpType, _tmpAction, _tmpIsdelete, _tmpIsTop, _tmpTopTime, _tmpHost, _tmpTypeName, _tmpColorId);
                _result.add(_item);
            }
            // The list is returned only after every row has been copied, so the beans do not
            // depend on the cursor that finally then closes.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the oldest-created rows first, up to 50 after offset. getIdeasFiltered uses this for
     * sortMode 0 when useNewQuery is true. Example: offset 0 returns the 50 earliest matching
     * rows.
     */
    public final ArrayList queryPagedByCreateTimeAsc(int offset, boolean isdelete, boolean isTop) {
        String sql = "SELECT collectId,title,content,shortcut,createTime,editTime,deleteTime,host,type,isdelete,isTop,topTime,typeName,colorId,`action` from typedb  INNER JOIN collectdb ON typedb.typeId = collectdb.type  where typeId=9999  and isdelete=?  and isTop=? order by createTime asc limit 50 offset ?";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 3);
        _statement.bindLong(1, ((long)(isdelete ? 1 : 0)));
        _statement.bindLong(2, ((long)(isTop ? 1 : 0)));
        // The offset counts rows in ascending order here, so offset 50 skips the 50 oldest rows
        // rather than the 50 newest.
        _statement.bindLong(3, ((long)offset));
        this.db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        try {
            int _cursorIndexOfCollectId = 0;
            int _cursorIndexOfTitle = 1;
            int _cursorIndexOfContent = 2;
            int _cursorIndexOfShortcut = 3;
            int _cursorIndexOfCreateTime = 4;
            int _cursorIndexOfEditTime = 5;
            int _cursorIndexOfDeleteTime = 6;
            int _cursorIndexOfHost = 7;
            int _cursorIndexOfType = 8;
            int _cursorIndexOfIsdelete = 9;
            int _cursorIndexOfIsTop = 10;
            int _cursorIndexOfTopTime = 11;
            int _cursorIndexOfTypeName = 12;
            int _cursorIndexOfColorId = 13;
            int _cursorIndexOfAction = 14;
            // Presized from getCount, which is at most 50 because of the LIMIT.
            ArrayList<KNoteBean> _result = new ArrayList<>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                KNoteBean _item;
                int _tmpCollectId = _cursor.getInt(_cursorIndexOfCollectId);
                String _tmpTitle = _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle);
                String _tmpContent = _cursor.isNull(_cursorIndexOfContent) ? null : _cursor.getString(_cursorIndexOfContent);
                String _tmpShortcut = _cursor.isNull(_cursorIndexOfShortcut) ? null : _cursor.getString(_cursorIndexOfShortcut);
                long _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                long _tmpEditTime = _cursor.getLong(_cursorIndexOfEditTime);
                long _tmpDeleteTime = _cursor.getLong(_cursorIndexOfDeleteTime);
                String _tmpHost = _cursor.isNull(_cursorIndexOfHost) ? null : _cursor.getString(_cursorIndexOfHost);
                int _tmpType = _cursor.getInt(_cursorIndexOfType);
                boolean _tmpIsdelete = _cursor.getInt(_cursorIndexOfIsdelete) != 0;
                boolean _tmpIsTop = _cursor.getInt(_cursorIndexOfIsTop) != 0;
                long _tmpTopTime = _cursor.getLong(_cursorIndexOfTopTime);
                String _tmpTypeName = _cursor.isNull(_cursorIndexOfTypeName) ? null : _cursor.getString(_cursorIndexOfTypeName);
                String _tmpColorId = _cursor.isNull(_cursorIndexOfColorId) ? null : _cursor.getString(_cursorIndexOfColorId);
                int _tmpAction = _cursor.getInt(_cursorIndexOfAction);
                _item = new KNoteBean(_tmpCollectId, _tmpTitle, _tmpShortcut, _tmpContent, _tmpCreateTime, _tmpEditTime, _tmpDeleteTime, _tmpType, _tmpAction, _tmpIsdelete, _tmpIsTop, _tmpTopTime, _tmpHost, _tmpTypeName, _tmpColorId);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Pages by topTime, largest first, and is the only path for sortMode 2. UpdateTopTimeQuery
     * copies createTime into topTime for rows with isTop 0, so after it runs, unpinned rows in
     * this order follow creation time newest first.
     */
    public final ArrayList queryPagedByTopTimeDesc(int offset, boolean isdelete, boolean isTop) {
        String sql = "SELECT collectId,title,content,shortcut,createTime,editTime,deleteTime,host,type,isdelete,isTop,topTime,typeName,colorId,`action` from typedb  INNER JOIN collectdb ON typedb.typeId = collectdb.type  where typeId=9999  and isdelete=?  and isTop=? order by topTime desc limit 50 offset ?";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 3);
        _statement.bindLong(1, ((long)(isdelete ? 1 : 0)));
        _statement.bindLong(2, ((long)(isTop ? 1 : 0)));
        // The offset is bound third, after the two flags, matching the position of OFFSET ? at the
        // end of the SQL.
        _statement.bindLong(3, ((long)offset));
        this.db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        try {
            int _cursorIndexOfCollectId = 0;
            int _cursorIndexOfTitle = 1;
            int _cursorIndexOfContent = 2;
            int _cursorIndexOfShortcut = 3;
            int _cursorIndexOfCreateTime = 4;
            int _cursorIndexOfEditTime = 5;
            int _cursorIndexOfDeleteTime = 6;
            int _cursorIndexOfHost = 7;
            int _cursorIndexOfType = 8;
            int _cursorIndexOfIsdelete = 9;
            int _cursorIndexOfIsTop = 10;
            int _cursorIndexOfTopTime = 11;
            int _cursorIndexOfTypeName = 12;
            int _cursorIndexOfColorId = 13;
            int _cursorIndexOfAction = 14;
            // Row mapping is unchanged from the other paged queries; only the ORDER BY column
            // differs.
            ArrayList<KNoteBean> _result = new ArrayList<>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                KNoteBean _item;
                int _tmpCollectId = _cursor.getInt(_cursorIndexOfCollectId);
                String _tmpTitle = _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle);
                String _tmpContent = _cursor.isNull(_cursorIndexOfContent) ? null : _cursor.getString(_cursorIndexOfContent);
                String _tmpShortcut = _cursor.isNull(_cursorIndexOfShortcut) ? null : _cursor.getString(_cursorIndexOfShortcut);
                long _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                long _tmpEditTime = _cursor.getLong(_cursorIndexOfEditTime);
                long _tmpDeleteTime = _cursor.getLong(_cursorIndexOfDeleteTime);
                String _tmpHost = _cursor.isNull(_cursorIndexOfHost) ? null : _cursor.getString(_cursorIndexOfHost);
                int _tmpType = _cursor.getInt(_cursorIndexOfType);
                boolean _tmpIsdelete = _cursor.getInt(_cursorIndexOfIsdelete) != 0;
                boolean _tmpIsTop = _cursor.getInt(_cursorIndexOfIsTop) != 0;
                long _tmpTopTime = _cursor.getLong(_cursorIndexOfTopTime);
                String _tmpTypeName = _cursor.isNull(_cursorIndexOfTypeName) ? null : _cursor.getString(_cursorIndexOfTypeName);
                String _tmpColorId = _cursor.isNull(_cursorIndexOfColorId) ? null : _cursor.getString(_cursorIndexOfColorId);
                int _tmpAction = _cursor.getInt(_cursorIndexOfAction);
                _item = new KNoteBean(_tmpCollectId, _tmpTitle, _tmpShortcut, _tmpContent, _tmpCreateTime, _tmpEditTime, _tmpDeleteTime, _tmpType, _tmpAction, _tmpIsdelete, _tmpIsTop, _tmpTopTime, _tmpHost, _tmpTypeName, _tmpColorId);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns all matching rows ordered by topTime, smallest first, with no LIMIT or OFFSET. The
     * whole result is loaded into memory at once. getIdeasSorted calls this when useNewQuery is
     * true.
     */
    public final ArrayList queryByTopTimeAsc(boolean isdelete, boolean isTop) {
        String sql = "SELECT collectId,title,content,shortcut,createTime,editTime,deleteTime,host,type,isdelete,isTop,topTime,typeName,colorId,`action` from typedb  INNER JOIN collectdb ON typedb.typeId = collectdb.type  where typeId=9999  and isdelete=? and isTop=? order by topTime asc ";
        // Two placeholders only, because this query has no offset.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 2);
        _statement.bindLong(1, ((long)(isdelete ? 1 : 0)));
        _statement.bindLong(2, ((long)(isTop ? 1 : 0)));
        this.db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        try {
            int _cursorIndexOfCollectId = 0;
            int _cursorIndexOfTitle = 1;
            int _cursorIndexOfContent = 2;
            int _cursorIndexOfShortcut = 3;
            int _cursorIndexOfCreateTime = 4;
            int _cursorIndexOfEditTime = 5;
            int _cursorIndexOfDeleteTime = 6;
            int _cursorIndexOfHost = 7;
            int _cursorIndexOfType = 8;
            int _cursorIndexOfIsdelete = 9;
            int _cursorIndexOfIsTop = 10;
            int _cursorIndexOfTopTime = 11;
            int _cursorIndexOfTypeName = 12;
            int _cursorIndexOfColorId = 13;
            int _cursorIndexOfAction = 14;
            // The list size equals the full number of matching rows, since nothing caps the
            // result.
            ArrayList<KNoteBean> _result = new ArrayList<>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                KNoteBean _item;
                int _tmpCollectId = _cursor.getInt(_cursorIndexOfCollectId);
                String _tmpTitle = _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle);
                String _tmpContent = _cursor.isNull(_cursorIndexOfContent) ? null : _cursor.getString(_cursorIndexOfContent);
                String _tmpShortcut = _cursor.isNull(_cursorIndexOfShortcut) ? null : _cursor.getString(_cursorIndexOfShortcut);
                long _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                long _tmpEditTime = _cursor.getLong(_cursorIndexOfEditTime);
                long _tmpDeleteTime = _cursor.getLong(_cursorIndexOfDeleteTime);
                String _tmpHost = _cursor.isNull(_cursorIndexOfHost) ? null : _cursor.getString(_cursorIndexOfHost);
                int _tmpType = _cursor.getInt(_cursorIndexOfType);
                boolean _tmpIsdelete = _cursor.getInt(_cursorIndexOfIsdelete) != 0;
                boolean _tmpIsTop = _cursor.getInt(_cursorIndexOfIsTop) != 0;
                long _tmpTopTime = _cursor.getLong(_cursorIndexOfTopTime);
                String _tmpTypeName = _cursor.isNull(_cursorIndexOfTypeName) ? null : _cursor.getString(_cursorIndexOfTypeName);
                String _tmpColorId = _cursor.isNull(_cursorIndexOfColorId) ? null : _cursor.getString(_cursorIndexOfColorId);
                int _tmpAction = _cursor.getInt(_cursorIndexOfAction);
                _item = new KNoteBean(_tmpCollectId, _tmpTitle, _tmpShortcut, _tmpContent, _tmpCreateTime, _tmpEditTime, _tmpDeleteTime, _tmpType, _tmpAction, _tmpIsdelete, _tmpIsTop, _tmpTopTime, _tmpHost, _tmpTypeName, _tmpColorId);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Pages by editTime, most recently edited first, up to 50 rows after offset. getIdeasFiltered
     * uses this for sortMode 1 when useNewQuery is false.
     */
    public final ArrayList queryPagedByEditTimeDesc(int offset, boolean isdelete, boolean isTop) {
        // As with createTime, rows sharing an editTime have no defined order between them.
        String sql = "SELECT collectId,title,content,shortcut,createTime,editTime,deleteTime,host,type,isdelete,isTop,topTime,typeName,colorId,`action` from typedb  INNER JOIN collectdb ON typedb.typeId = collectdb.type  where typeId=9999  and isdelete=?  and isTop=? order by editTime desc limit 50 offset ?";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 3);
        _statement.bindLong(1, ((long)(isdelete ? 1 : 0)));
        _statement.bindLong(2, ((long)(isTop ? 1 : 0)));
        // The offset is taken as a row count, so for the next page the caller adds 50 to the
        // previous offset.
        _statement.bindLong(3, ((long)offset));
        this.db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        try {
            int _cursorIndexOfCollectId = 0;
            int _cursorIndexOfTitle = 1;
            int _cursorIndexOfContent = 2;
            int _cursorIndexOfShortcut = 3;
            int _cursorIndexOfCreateTime = 4;
            int _cursorIndexOfEditTime = 5;
            int _cursorIndexOfDeleteTime = 6;
            int _cursorIndexOfHost = 7;
            int _cursorIndexOfType = 8;
            int _cursorIndexOfIsdelete = 9;
            int _cursorIndexOfIsTop = 10;
            int _cursorIndexOfTopTime = 11;
            int _cursorIndexOfTypeName = 12;
            int _cursorIndexOfColorId = 13;
            int _cursorIndexOfAction = 14;
            ArrayList<KNoteBean> _result = new ArrayList<>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                KNoteBean _item;
                int _tmpCollectId = _cursor.getInt(_cursorIndexOfCollectId);
                String _tmpTitle = _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle);
                String _tmpContent = _cursor.isNull(_cursorIndexOfContent) ? null : _cursor.getString(_cursorIndexOfContent);
                String _tmpShortcut = _cursor.isNull(_cursorIndexOfShortcut) ? null : _cursor.getString(_cursorIndexOfShortcut);
                long _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                long _tmpEditTime = _cursor.getLong(_cursorIndexOfEditTime);
                long _tmpDeleteTime = _cursor.getLong(_cursorIndexOfDeleteTime);
                String _tmpHost = _cursor.isNull(_cursorIndexOfHost) ? null : _cursor.getString(_cursorIndexOfHost);
                int _tmpType = _cursor.getInt(_cursorIndexOfType);
                boolean _tmpIsdelete = _cursor.getInt(_cursorIndexOfIsdelete) != 0;
                boolean _tmpIsTop = _cursor.getInt(_cursorIndexOfIsTop) != 0;
                long _tmpTopTime = _cursor.getLong(_cursorIndexOfTopTime);
                String _tmpTypeName = _cursor.isNull(_cursorIndexOfTypeName) ? null : _cursor.getString(_cursorIndexOfTypeName);
                String _tmpColorId = _cursor.isNull(_cursorIndexOfColorId) ? null : _cursor.getString(_cursorIndexOfColorId);
                int _tmpAction = _cursor.getInt(_cursorIndexOfAction);
                _item = new KNoteBean(_tmpCollectId, _tmpTitle, _tmpShortcut, _tmpContent, _tmpCreateTime, _tmpEditTime, _tmpDeleteTime, _tmpType, _tmpAction, _tmpIsdelete, _tmpIsTop, _tmpTopTime, _tmpHost, _tmpTypeName, _tmpColorId);
                _result.add(_item);
            }
            // An offset past the last matching row returns an empty list rather than an error.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Pages by editTime, least recently edited first, up to 50 rows after offset. getIdeasFiltered
     * uses this for sortMode 1 when useNewQuery is true.
     */
    public final ArrayList queryPagedByEditTimeAsc(int offset, boolean isdelete, boolean isTop) {
        String sql = "SELECT collectId,title,content,shortcut,createTime,editTime,deleteTime,host,type,isdelete,isTop,topTime,typeName,colorId,`action` from typedb  INNER JOIN collectdb ON typedb.typeId = collectdb.type  where typeId=9999  and isdelete=?  and isTop=? order by editTime asc limit 50 offset ?";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 3);
        _statement.bindLong(1, ((long)(isdelete ? 1 : 0)));
        _statement.bindLong(2, ((long)(isTop ? 1 : 0)));
        _statement.bindLong(3, ((long)offset));
        this.db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        try {
            int _cursorIndexOfCollectId = 0;
            int _cursorIndexOfTitle = 1;
            int _cursorIndexOfContent = 2;
            int _cursorIndexOfShortcut = 3;
            int _cursorIndexOfCreateTime = 4;
            int _cursorIndexOfEditTime = 5;
            int _cursorIndexOfDeleteTime = 6;
            int _cursorIndexOfHost = 7;
            int _cursorIndexOfType = 8;
            int _cursorIndexOfIsdelete = 9;
            int _cursorIndexOfIsTop = 10;
            int _cursorIndexOfTopTime = 11;
            int _cursorIndexOfTypeName = 12;
            int _cursorIndexOfColorId = 13;
            int _cursorIndexOfAction = 14;
            // For a 120-row match, offsets 0, 50 and 100 return 50, 50 and 20 items.
            ArrayList<KNoteBean> _result = new ArrayList<>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                KNoteBean _item;
                int _tmpCollectId = _cursor.getInt(_cursorIndexOfCollectId);
                String _tmpTitle = _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle);
                String _tmpContent = _cursor.isNull(_cursorIndexOfContent) ? null : _cursor.getString(_cursorIndexOfContent);
                String _tmpShortcut = _cursor.isNull(_cursorIndexOfShortcut) ? null : _cursor.getString(_cursorIndexOfShortcut);
                long _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                long _tmpEditTime = _cursor.getLong(_cursorIndexOfEditTime);
                long _tmpDeleteTime = _cursor.getLong(_cursorIndexOfDeleteTime);
                String _tmpHost = _cursor.isNull(_cursorIndexOfHost) ? null : _cursor.getString(_cursorIndexOfHost);
                int _tmpType = _cursor.getInt(_cursorIndexOfType);
                boolean _tmpIsdelete = _cursor.getInt(_cursorIndexOfIsdelete) != 0;
                boolean _tmpIsTop = _cursor.getInt(_cursorIndexOfIsTop) != 0;
                long _tmpTopTime = _cursor.getLong(_cursorIndexOfTopTime);
                String _tmpTypeName = _cursor.isNull(_cursorIndexOfTypeName) ? null : _cursor.getString(_cursorIndexOfTypeName);
                String _tmpColorId = _cursor.isNull(_cursorIndexOfColorId) ? null : _cursor.getString(_cursorIndexOfColorId);
                int _tmpAction = _cursor.getInt(_cursorIndexOfAction);
                _item = new KNoteBean(_tmpCollectId, _tmpTitle, _tmpShortcut, _tmpContent, _tmpCreateTime, _tmpEditTime, _tmpDeleteTime, _tmpType, _tmpAction, _tmpIsdelete, _tmpIsTop, _tmpTopTime, _tmpHost, _tmpTypeName, _tmpColorId);
                _result.add(_item);
            }
            // Ownership of the returned list passes to the caller, because each call builds a new
            // list.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns all matching rows ordered by topTime, largest first, with no paging. getIdeasSorted
     * calls this when useNewQuery is false.
     */
    public final ArrayList queryByTopTimeDesc(boolean isdelete, boolean isTop) {
        String sql = "SELECT collectId,title,content,shortcut,createTime,editTime,deleteTime,host,type,isdelete,isTop,topTime,typeName,colorId,`action` from typedb  INNER JOIN collectdb ON typedb.typeId = collectdb.type  where typeId=9999  and isdelete=? and isTop=? order by topTime desc ";
        // Two bind slots: isdelete first, then isTop.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 2);
        _statement.bindLong(1, ((long)(isdelete ? 1 : 0)));
        _statement.bindLong(2, ((long)(isTop ? 1 : 0)));
        this.db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        try {
            int _cursorIndexOfCollectId = 0;
            int _cursorIndexOfTitle = 1;
            int _cursorIndexOfContent = 2;
            int _cursorIndexOfShortcut = 3;
            int _cursorIndexOfCreateTime = 4;
            int _cursorIndexOfEditTime = 5;
            int _cursorIndexOfDeleteTime = 6;
            int _cursorIndexOfHost = 7;
            int _cursorIndexOfType = 8;
            int _cursorIndexOfIsdelete = 9;
            int _cursorIndexOfIsTop = 10;
            int _cursorIndexOfTopTime = 11;
            int _cursorIndexOfTypeName = 12;
            int _cursorIndexOfColorId = 13;
            int _cursorIndexOfAction = 14;
            ArrayList<KNoteBean> _result = new ArrayList<>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                KNoteBean _item;
                int _tmpCollectId = _cursor.getInt(_cursorIndexOfCollectId);
                String _tmpTitle = _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle);
                String _tmpContent = _cursor.isNull(_cursorIndexOfContent) ? null : _cursor.getString(_cursorIndexOfContent);
                String _tmpShortcut = _cursor.isNull(_cursorIndexOfShortcut) ? null : _cursor.getString(_cursorIndexOfShortcut);
                long _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                long _tmpEditTime = _cursor.getLong(_cursorIndexOfEditTime);
                long _tmpDeleteTime = _cursor.getLong(_cursorIndexOfDeleteTime);
                String _tmpHost = _cursor.isNull(_cursorIndexOfHost) ? null : _cursor.getString(_cursorIndexOfHost);
                int _tmpType = _cursor.getInt(_cursorIndexOfType);
                boolean _tmpIsdelete = _cursor.getInt(_cursorIndexOfIsdelete) != 0;
                boolean _tmpIsTop = _cursor.getInt(_cursorIndexOfIsTop) != 0;
                long _tmpTopTime = _cursor.getLong(_cursorIndexOfTopTime);
                String _tmpTypeName = _cursor.isNull(_cursorIndexOfTypeName) ? null : _cursor.getString(_cursorIndexOfTypeName);
                String _tmpColorId = _cursor.isNull(_cursorIndexOfColorId) ? null : _cursor.getString(_cursorIndexOfColorId);
                int _tmpAction = _cursor.getInt(_cursorIndexOfAction);
                _item = new KNoteBean(_tmpCollectId, _tmpTitle, _tmpShortcut, _tmpContent, _tmpCreateTime, _tmpEditTime, _tmpDeleteTime, _tmpType, _tmpAction, _tmpIsdelete, _tmpIsTop, _tmpTopTime, _tmpHost, _tmpTypeName, _tmpColorId);
                _result.add(_item);
            }
            // The result holds every matching row, so its size grows with the table.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Stores the database; no query runs until a method is called. The database must contain
     * collectdb and typedb with the columns named in the SQL strings, or the queries fail when
     * they run.
     */
    public NoteQueryDao(RoomDatabase db) {
        this.db = db;
    }
}
