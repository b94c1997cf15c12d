/*
 * Reads and writes notes held in a Room database through fixed SQL queries. Most reads join
 * collectdb rows to their typedb row. Each cursor row becomes a KNoteBean, or a NoteBean in
 * getNoteById, and the results come back in a raw ArrayList. The public repository methods choose
 * one fixed-order query by reading the static AppConfig.sortMode and AppConfig.sortAscending at
 * call time, so the same call can return a different order once those settings change. Writes go
 * through three helper statements built in the constructor over the same database, and each write
 * runs inside its own transaction on that database.
 */
package app.note.dao;

import com.zallalin.now.AppConfig;
import com.zallalin.now.bean.KNoteBean;
import com.zallalin.now.bean.NoteBean;

import java.util.ArrayList;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

import androidx.room.util.DBUtil;

/**
 * Every field is set once in the constructor and never reassigned. What a call returns therefore
 * depends only on the database contents and on the AppConfig sort settings read at the moment of
 * the call.
 */
public final class NoteDao implements NoteRepository {
    /**
     * This one connection carries every query in the class and every transaction the write methods
     * open; the three helpers below are bound to the same instance.
     */
    public final RoomDatabase database;
    /**
     * Supplies the INSERT OR REPLACE statement and its binding for insertNote.
     */
    public final NoteInsertAdapter insertAdapter;
    /**
     * Supplies the full-row UPDATE keyed by collectId for updateNote.
     */
    public final NoteUpdateAdapter updateAdapter;
    /**
     * A reusable statement for moveTypeToTrash; it has to be acquired before use and released
     * afterwards so the next call can reuse it.
     */
    public final TypeTrashStatement trashTypeStatement;

    /**
     * All three helpers receive the database passed here, so their statements run inside the
     * transactions this class begins on it.
     */
    public NoteDao(RoomDatabase database) {

        this.database = database;
        this.insertAdapter = new NoteInsertAdapter(database);
        this.updateAdapter = new NoteUpdateAdapter(database);
        this.trashTypeStatement = new TypeTrashStatement(database);
    }

    /**
     * Overwrites every stored column of the row whose collectId equals note's id, inside one
     * transaction. If no row has that id, the UPDATE changes nothing and this method returns
     * normally. setTransactionSuccessful is reached only after handle returns, so an exception
     * from the update leaves the transaction unmarked and endTransaction rolls it back.
     */
    @Override
    public void updateNote(NoteBean note) {
        // Room's check that this blocking call is not being made from within a suspending
        // transaction; it runs before beginTransaction so it sees the caller's state rather than
        // the one opened here.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();

        try {
            // handle acquires the update statement, fills it through NoteUpdateAdapter.bind and
            // executes it.
            this.updateAdapter.handle(note);
            this.database.setTransactionSuccessful();
        } finally {
            // Runs on success and failure alike; without the success mark set above it rolls back
            // instead of committing.
            this.database.endTransaction();
        }

    }

    /**
     * Inserts note, or replaces the row that already holds its collectId, in one transaction. A
     * collectId of 0 reaches the SQL as NULL because of the nullif in the insert statement. The
     * commit happens only when insert returns without throwing.
     */
    @Override
    public void insertNote(NoteBean note) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();

        try {
            // insert acquires the statement, binds note through NoteInsertAdapter.bind, executes
            // it and releases the statement.
            this.insertAdapter.insert(note);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }

    }

    /**
     * Changes every note whose type column equals typeId in a single UPDATE: isdelete becomes 1,
     * type becomes -1 and deleteTime becomes trashMoment. Example: typeId 5 with trashMoment 1000
     * binds (1, -1, 1000, 5). Because type is overwritten, the moved notes no longer match typeId.
     * The joined queries in this class return them only if a typedb row with typeId -1 exists,
     * while getNoteById, which does not join, still finds them.
     */
    @Override
    public void moveTypeToTrash(int typeId, long trashMoment) {
        this.database.assertNotSuspendingTransaction();
        // Takes the shared compiled statement; the finally block releases it even when execution
        // throws.
        final var stmt = this.trashTypeStatement.acquire();
        // Positions follow TypeTrashStatement's SQL: isdelete, then the new type, then deleteTime,
        // then the type matched in the WHERE clause.
        int i_trash = 1;
        stmt.bindLong(
                1,
                ((long) (i_trash)));
        stmt.bindLong(2, ((long) -1));
        stmt.bindLong(3, trashMoment);
        stmt.bindLong(4, ((long) typeId));
        // Arguments are bound before the transaction begins; only the execution runs inside it.
        this.database.beginTransaction();

        try {
            // Returns the number of rows changed, which is zero when no note has this type.
            stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // Released after endTransaction so the statement is never handed to another caller
            // while this transaction is still open.
            this.trashTypeStatement.release(stmt);
        }

    }

    /**
     * Returns non-deleted notes whose typeId is 9999 and whose isTop equals pinned, ordered by
     * topTime in the direction AppConfig.sortAscending gives. sortMode is not read here. With
     * pinned false, only unpinned notes are returned, not every note of that type.
     */
    @Override
    public ArrayList getCollectNotes(boolean pinned) {
        if (AppConfig.sortAscending) {
            return this.listCollectNotesAsc(pinned);
        } else {
            return this.listCollectNotesDesc(pinned);
        }
    }

    /**
     * Lists the editTime of every non-deleted note whose type is not 9999, newest first, as Long
     * values. It reads collectdb alone, so unlike getNonCollectNotes it also counts notes whose
     * type has no typedb row. The sort settings in AppConfig do not affect it.
     */
    @Override
    public ArrayList getEditTimes() {
        // The second argument to acquire is the number of ? placeholders in the SQL, here one; the
        // query object comes from Room's pool and must be released.
        final var stmt = RoomSQLiteQuery.acquire("SELECT editTime from collectdb where isdelete=?  and type!=9999  order by editTime desc", 1);
        // Binds isdelete = 0 so trashed notes are left out.
        stmt.bindLong(1, ((long) 0));
        this.database.assertNotSuspendingTransaction();
        // false means the cursor is returned directly rather than copied into memory, and null
        // means no cancellation signal.
        final var cursor = DBUtil.query(this.database, stmt, false, null);

        ArrayList editTime;
        try {
            // Sized to the row count so the list does not grow while it fills; an empty result
            // gives an empty list because moveToNext fails on the first call.
            editTime = new ArrayList(cursor.getCount());

            while (cursor.moveToNext()) {
                Long l;
                // A NULL column becomes a null element rather than 0, since getLong alone cannot
                // tell the two apart.
                if (cursor.isNull(0)) {
                    l = null;
                } else {
                    l = cursor.getLong(0);
                }

                editTime.add(l);
            }
        } finally {
            // The cursor is closed before the pooled query is returned, and both happen even if
            // reading a row throws.
            cursor.close();
            stmt.release();
        }

        return editTime;
    }

    /**
     * Returns every non-deleted note whose typeId is not 9999, each with its type's name and
     * colour from typedb, most recently edited first. The inner join drops notes whose type has no
     * typedb row. This list ignores AppConfig's sort settings.
     */
    @Override
    public ArrayList getNonCollectNotes() {
        // The SELECT order fixes the cursor indexes 0 to 14 read below, so adding or moving a
        // column means renumbering every getter in the loop.
        final var stmt = RoomSQLiteQuery.acquire("SELECT collectId,title,content,shortcut,createTime,editTime,deleteTime,host,type,isdelete,isTop,topTime,typeName,colorId,`action` from typedb  INNER JOIN collectdb ON typedb.typeId = collectdb.type  where typeId!=9999 and isdelete=? order by editTime desc", 1);
        stmt.bindLong(1, ((long) 0));
        this.database.assertNotSuspendingTransaction();
        final var cursor = DBUtil.query(this.database, stmt, false, null);

        ArrayList notes;
        try {
            // Capacity is the row count, so no resizing happens while the list fills.
            notes = new ArrayList(cursor.getCount());

            while (cursor.moveToNext()) {
                // collectId is read as an int, matching the int the bean constructor takes.
                final var id = cursor.getInt(0);
                String title;
                if (cursor.isNull(1)) {
                    title = null;
                } else {
                    title = cursor.getString(1);
                }

                String content;
                if (cursor.isNull(2)) {
                    content = null;
                } else {
                    content = cursor.getString(2);
                }

                String shortcut;
                if (cursor.isNull(3)) {
                    shortcut = null;
                } else {
                    shortcut = cursor.getString(3);
                }

                // The numeric columns are read without a null check, unlike the text columns
                // around them.
                final var createTime = cursor.getLong(4);
                final var editTime = cursor.getLong(5);
                final var deleteTime = cursor.getLong(6);
                String host;
                if (cursor.isNull(7)) {
                    host = null;
                } else {
                    host = cursor.getString(7);
                }

                final var type = cursor.getInt(8);
                // isdelete and isTop are stored as integers; any non-zero value is read as true.
                final var isDelete = cursor.getInt(9) != 0;
                final var isPin = cursor.getInt(10) != 0;
                final var topTime = cursor.getLong(11);
                String typeName;
                if (cursor.isNull(12)) {
                    typeName = null;
                } else {
                    typeName = cursor.getString(12);
                }

                String colorId;
                if (cursor.isNull(13)) {
                    colorId = null;
                } else {
                    colorId = cursor.getString(13);
                }

                final var action = cursor.getInt(14);
                // KNoteBean takes shortcut before content, the reverse of the SELECT order, and
                // puts type and action ahead of the two flags, so the arguments do not follow the
                // cursor indexes.
                final var bean = new KNoteBean(id, title, shortcut, content, createTime, editTime, deleteTime, type, action, isDelete, isPin, topTime, host, typeName, colorId);
                notes.add(bean);
            }
        } finally {
            cursor.close();
            stmt.release();
        }

        return notes;
    }

    /**
     * Returns pinned, non-deleted notes of typeId ordered by topTime, ascending or descending as
     * AppConfig.sortAscending says. sortMode is not consulted, so pinned notes always sort by
     * topTime whatever order the unpinned list uses.
     */
    @Override
    public ArrayList getTopNotesByType(int typeId) {
        if (AppConfig.sortAscending) {
            return this.listTopNotesByTypeAsc(typeId);
        } else {
            return this.listTopNotesByTypeDesc(typeId);
        }
    }

    /**
     * Returns pinned, non-deleted notes of bookId ordered by topTime, in the direction set by
     * AppConfig.sortAscending. As with getTopNotesByType, sortMode plays no part here.
     */
    @Override
    public ArrayList getTopNotesByBook(int bookId) {
        if (AppConfig.sortAscending) {
            return this.listTopNotesByBookAsc(bookId);
        } else {
            return this.listTopNotesByBookDesc(bookId);
        }
    }

    /**
     * Looks up the note with this collectId together with its type's name and colour. isdelete is
     * not filtered, so trashed notes are found too. The list is empty when no row has the id or
     * when the note's type has no typedb row; getNoteById would still find the note in that second
     * case.
     */
    @Override
    public ArrayList getNoteWithType(int collectId) {
        // There is no ORDER BY, so if several rows matched they would come back in whatever order
        // SQLite produces.
        final var stmt = RoomSQLiteQuery.acquire("SELECT collectId,title,content,shortcut,createTime,editTime,deleteTime,host,type,isdelete,isTop,topTime,typeName,colorId,`action` from typedb  INNER JOIN collectdb ON typedb.typeId = collectdb.type  where  collectId=? ", 1);
        stmt.bindLong(1, ((long) collectId));
        this.database.assertNotSuspendingTransaction();
        final var cursor = DBUtil.query(this.database, stmt, false, null);

        ArrayList notes;
        try {
            // Sized to the number of matching rows; when nothing matches the loop body never runs.
            notes = new ArrayList(cursor.getCount());

            while (cursor.moveToNext()) {
                final var id = cursor.getInt(0);
                String title;
                if (cursor.isNull(1)) {
                    title = null;
                } else {
                    title = cursor.getString(1);
                }

                String content;
                if (cursor.isNull(2)) {
                    content = null;
                } else {
                    content = cursor.getString(2);
                }

                String shortcut;
                if (cursor.isNull(3)) {
                    shortcut = null;
                } else {
                    shortcut = cursor.getString(3);
                }

                final var createTime = cursor.getLong(4);
                final var editTime = cursor.getLong(5);
                final var deleteTime = cursor.getLong(6);
                String host;
                if (cursor.isNull(7)) {
                    host = null;
                } else {
                    host = cursor.getString(7);
                }

                final var type = cursor.getInt(8);
                final var isDelete = cursor.getInt(9) != 0;
                final var isPin = cursor.getInt(10) != 0;
                final var topTime = cursor.getLong(11);
                String typeName;
                if (cursor.isNull(12)) {
                    typeName = null;
                } else {
                    typeName = cursor.getString(12);
                }

                String colorId;
                if (cursor.isNull(13)) {
                    colorId = null;
                } else {
                    colorId = cursor.getString(13);
                }

                final var action = cursor.getInt(14);
                // Built with the same argument order as the other joined readers: shortcut comes
                // before content.
                final var bean = new KNoteBean(id, title, shortcut, content, createTime, editTime, deleteTime, type, action, isDelete, isPin, topTime, host, typeName, colorId);
                notes.add(bean);
            }
        } finally {
            // The cursor is closed first and the pooled query released second, whether or not the
            // loop completed.
            cursor.close();
            stmt.release();
        }

        return notes;
    }

    /**
     * Returns the trash: notes with isdelete = 1 of any type, including 9999, ordered by
     * deleteTime with the latest first. Only notes whose type still joins to a typedb row appear,
     * and AppConfig's sort settings are not read.
     */
    @Override
    public ArrayList getDeletedNotes() {
        final var stmt = RoomSQLiteQuery.acquire("SELECT collectId,title,content,shortcut,createTime,editTime,deleteTime,host,type,isdelete,isTop,topTime,typeName,colorId,`action` from typedb  INNER JOIN collectdb ON typedb.typeId = collectdb.type where isdelete=? order by deleteTime desc", 1);
        // The only read here that binds isdelete to 1; every other filtered read binds 0.
        stmt.bindLong(1, ((long) 1));
        this.database.assertNotSuspendingTransaction();
        final var cursor = DBUtil.query(this.database, stmt, false, null);

        ArrayList notes;
        try {
            // An empty trash yields an empty list rather than null.
            notes = new ArrayList(cursor.getCount());

            while (cursor.moveToNext()) {
                final var id = cursor.getInt(0);
                String title;
                if (cursor.isNull(1)) {
                    title = null;
                } else {
                    title = cursor.getString(1);
                }

                String content;
                if (cursor.isNull(2)) {
                    content = null;
                } else {
                    content = cursor.getString(2);
                }

                String shortcut;
                if (cursor.isNull(3)) {
                    shortcut = null;
                } else {
                    shortcut = cursor.getString(3);
                }

                final var createTime = cursor.getLong(4);
                final var editTime = cursor.getLong(5);
                final var deleteTime = cursor.getLong(6);
                String host;
                if (cursor.isNull(7)) {
                    host = null;
                } else {
                    host = cursor.getString(7);
                }

                final var type = cursor.getInt(8);
                final var isDelete = cursor.getInt(9) != 0;
                final var isPin = cursor.getInt(10) != 0;
                final var topTime = cursor.getLong(11);
                String typeName;
                if (cursor.isNull(12)) {
                    typeName = null;
                } else {
                    typeName = cursor.getString(12);
                }

                String colorId;
                if (cursor.isNull(13)) {
                    colorId = null;
                } else {
                    colorId = cursor.getString(13);
                }

                final var action = cursor.getInt(14);
                // isDelete here comes from the row and is true for each returned note, since the
                // query filters on it.
                final var bean = new KNoteBean(id, title, shortcut, content, createTime, editTime, deleteTime, type, action, isDelete, isPin, topTime, host, typeName, colorId);
                notes.add(bean);
            }
        } finally {
            cursor.close();
            stmt.release();
        }

        return notes;
    }

    /**
     * Reads collectdb alone with SELECT * and maps the columns by name, returning NoteBean objects
     * that carry no typeName or colorId. Trashed notes and notes whose type has no typedb row are
     * included. The list is empty when no row has this collectId.
     */
    @Override
    public ArrayList getNoteById(int collectId) {
        final var stmt = RoomSQLiteQuery.acquire("SELECT * from  collectdb  where  collectId=? ", 1);
        stmt.bindLong(1, ((long) collectId));
        this.database.assertNotSuspendingTransaction();
        final var cursor = DBUtil.query(this.database, stmt, false, null);

        ArrayList notes;
        try {
            // Column indexes are resolved by name once, before the loop. getColumnIndexOrThrow
            // throws if a column is missing, so a renamed column fails here at run time instead of
            // feeding the wrong field.
            final var collectIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "collectId");
            final var titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            final var contentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "content");
            final var shortcutIndex = CursorUtil.getColumnIndexOrThrow(cursor, "shortcut");
            final var createTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createTime");
            final var editTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "editTime");
            final var deleteTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "deleteTime");
            final var typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            final var actionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "action");
            final var deleteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isdelete");
            final var pinIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isTop");
            final var topTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "topTime");
            final var hostIndex = CursorUtil.getColumnIndexOrThrow(cursor, "host");
            // Filled into a local list and assigned to notes only after every row is read.
            final var result = new ArrayList(cursor.getCount());

            while (cursor.moveToNext()) {
                final var id = cursor.getInt(collectIdIndex);
                String title;
                if (cursor.isNull(titleIndex)) {
                    title = null;
                } else {
                    title = cursor.getString(titleIndex);
                }

                String content;
                if (cursor.isNull(contentIndex)) {
                    content = null;
                } else {
                    content = cursor.getString(contentIndex);
                }

                String shortcut;
                if (cursor.isNull(shortcutIndex)) {
                    shortcut = null;
                } else {
                    shortcut = cursor.getString(shortcutIndex);
                }

                final var createTime = cursor.getLong(createTimeIndex);
                final var editTime = cursor.getLong(editTimeIndex);
                final var deleteTime = cursor.getLong(deleteTimeIndex);
                // type and action are read as int and the three time columns as long, all without
                // null checks.
                final var type = cursor.getInt(typeIndex);
                final var action = cursor.getInt(actionIndex);
                final var isDelete = cursor.getInt(deleteIndex) != 0;
                final var pinned = cursor.getInt(pinIndex) != 0;
                final var topTime = cursor.getLong(topTimeIndex);
                String host;
                if (cursor.isNull(hostIndex)) {
                    host = null;
                } else {
                    host = cursor.getString(hostIndex);
                }

                // NoteBean takes content before shortcut, the opposite of KNoteBean, and ends with
                // host because it has no type fields.
                final var bean = new NoteBean(id, title, content, shortcut, createTime, editTime, deleteTime, type, action, isDelete, pinned, topTime, host);
                result.add(bean);
            }

            notes = result;
        } finally {
            cursor.close();
            stmt.release();
        }

        return notes;

    }

    /**
     * Backs getCollectNotes when sortAscending is set. It returns non-deleted notes with typeId
     * 9999 and isTop equal to topOnly, earliest topTime first. Example: topOnly true binds (0, 1)
     * and returns only pinned notes; false binds (0, 0) and returns only unpinned ones.
     */
    public ArrayList listCollectNotesAsc(boolean topOnly) {
        // Two placeholders: isdelete first, then isTop.
        final var stmt = RoomSQLiteQuery.acquire("SELECT collectId,title,content,shortcut,createTime,editTime,deleteTime,host,type,isdelete,isTop,topTime,typeName,colorId,`action` from typedb  INNER JOIN collectdb ON typedb.typeId = collectdb.type  where typeId=9999  and isdelete=? and isTop=? order by topTime asc ", 2);
        stmt.bindLong(1, ((long) 0));
        // Converts the flag to the 0 or 1 stored in isTop, so the match is exact rather than a
        // pinned-only switch.
        stmt.bindLong(2, topOnly ? 1 : 0);
        this.database.assertNotSuspendingTransaction();
        final var cursor = DBUtil.query(this.database, stmt, false, null);

        ArrayList notes;
        try {
            // No rows gives an empty list, not null.
            notes = new ArrayList(cursor.getCount());

            while (cursor.moveToNext()) {
                final var id = cursor.getInt(0);
                String title;
                if (cursor.isNull(1)) {
                    title = null;
                } else {
                    title = cursor.getString(1);
                }

                String content;
                if (cursor.isNull(2)) {
                    content = null;
                } else {
                    content = cursor.getString(2);
                }

                String shortcut;
                if (cursor.isNull(3)) {
                    shortcut = null;
                } else {
                    shortcut = cursor.getString(3);
                }

                final var createTime = cursor.getLong(4);
                final var editTime = cursor.getLong(5);
                final var deleteTime = cursor.getLong(6);
                String host;
                if (cursor.isNull(7)) {
                    host = null;
                } else {
                    host = cursor.getString(7);
                }

                final var type = cursor.getInt(8);
                final var isDelete = cursor.getInt(9) != 0;
                final var isPin = cursor.getInt(10) != 0;
                final var topTime = cursor.getLong(11);
                String typeName;
                if (cursor.isNull(12)) {
                    typeName = null;
                } else {
                    typeName = cursor.getString(12);
                }

                String colorId;
                if (cursor.isNull(13)) {
                    colorId = null;
                } else {
                    colorId = cursor.getString(13);
                }

                final var action = cursor.getInt(14);
                // The type fields typeName and colorId come from the joined typedb row, so every
                // note returned here carries that type's name and colour.
                final var bean = new KNoteBean(id, title, shortcut, content, createTime, editTime, deleteTime, type, action, isDelete, isPin, topTime, host, typeName, colorId);
                notes.add(bean);
            }
        } finally {
            cursor.close();
            stmt.release();
        }

        return notes;
    }

    /**
     * The descending twin of listCollectNotesAsc, with the same filter and the latest topTime
     * first; getCollectNotes calls it when sortAscending is false.
     */
    public ArrayList listCollectNotesDesc(boolean topOnly) {
        final var stmt = RoomSQLiteQuery.acquire("SELECT collectId,title,content,shortcut,createTime,editTime,deleteTime,host,type,isdelete,isTop,topTime,typeName,colorId,`action` from typedb  INNER JOIN collectdb ON typedb.typeId = collectdb.type  where typeId=9999  and isdelete=? and isTop=? order by topTime desc ", 2);
        stmt.bindLong(1, ((long) 0));
        // As in the ascending version, false selects unpinned notes only.
        stmt.bindLong(2, topOnly ? 1 : 0);
        this.database.assertNotSuspendingTransaction();
        final var cursor = DBUtil.query(this.database, stmt, false, null);

        ArrayList notes;
        try {
            notes = new ArrayList(cursor.getCount());

            while (cursor.moveToNext()) {
                final var id = cursor.getInt(0);
                String title;
                if (cursor.isNull(1)) {
                    title = null;
                } else {
                    title = cursor.getString(1);
                }

                String content;
                if (cursor.isNull(2)) {
                    content = null;
                } else {
                    content = cursor.getString(2);
                }

                String shortcut;
                if (cursor.isNull(3)) {
                    shortcut = null;
                } else {
                    shortcut = cursor.getString(3);
                }

                final var createTime = cursor.getLong(4);
                final var editTime = cursor.getLong(5);
                final var deleteTime = cursor.getLong(6);
                String host;
                if (cursor.isNull(7)) {
                    host = null;
                } else {
                    host = cursor.getString(7);
                }

                final var type = cursor.getInt(8);
                final var isDelete = cursor.getInt(9) != 0;
                final var isPin = cursor.getInt(10) != 0;
                final var topTime = cursor.getLong(11);
                String typeName;
                if (cursor.isNull(12)) {
                    typeName = null;
                } else {
                    typeName = cursor.getString(12);
                }

                String colorId;
                if (cursor.isNull(13)) {
                    colorId = null;
                } else {
                    colorId = cursor.getString(13);
                }

                final var action = cursor.getInt(14);
                final var bean = new KNoteBean(id, title, shortcut, content, createTime, editTime, deleteTime, type, action, isDelete, isPin, topTime, host, typeName, colorId);
                // Rows are appended in cursor order, so the list keeps the descending topTime
                // order from SQL.
                notes.add(bean);
            }
        } finally {
            cursor.close();
            stmt.release();
        }

        return notes;
    }

    /**
     * Used by getNotesByBook for sortMode 0 with sortAscending set. It returns the non-deleted
     * notes whose joined row has this bookId, oldest createTime first. There is no isTop filter,
     * so pinned and unpinned notes are mixed here, whereas the per-type lists leave pinned notes
     * out.
     */
    public ArrayList listNotesByBookCreatedAsc(int bookId) {
        // bookId is unqualified, so SQLite resolves it to whichever of the two joined tables has
        // that column.
        var query = RoomSQLiteQuery.acquire("SELECT collectId,title,content,shortcut,createTime,editTime,deleteTime,host,type,isdelete,isTop,topTime,typeName,colorId,`action` from typedb  INNER JOIN collectdb ON typedb.typeId = collectdb.type  where bookId=? and isdelete=?  order by createTime asc ", 2);
        // The book id fills the first placeholder and isdelete = 0 the second.
        query.bindLong(1, ((long) bookId));
        query.bindLong(2, ((long) 0));
        this.database.assertNotSuspendingTransaction();
        final var c = DBUtil.query(this.database, query, false, null);

        ArrayList notes;
        try {
            // An empty book, or one whose notes are all trashed, gives an empty list.
            notes = new ArrayList(c.getCount());

            while (c.moveToNext()) {
                final var id = c.getInt(0);
                String title;
                if (c.isNull(1)) {
                    title = null;
                } else {
                    title = c.getString(1);
                }

                String content;
                if (c.isNull(2)) {
                    content = null;
                } else {
                    content = c.getString(2);
                }

                String shortcut;
                if (c.isNull(3)) {
                    shortcut = null;
                } else {
                    shortcut = c.getString(3);
                }

                final var createTime = c.getLong(4);
                final var editTime = c.getLong(5);
                final var deleteTime = c.getLong(6);
                String host;
                if (c.isNull(7)) {
                    host = null;
                } else {
                    host = c.getString(7);
                }

                final var type = c.getInt(8);
                final var isDelete = c.getInt(9) != 0;
                final var isPin = c.getInt(10) != 0;
                final var topTime = c.getLong(11);
                String typeName;
                if (c.isNull(12)) {
                    typeName = null;
                } else {
                    typeName = c.getString(12);
                }

                String colorId;
                if (c.isNull(13)) {
                    colorId = null;
                } else {
                    colorId = c.getString(13);
                }

                final var action = c.getInt(14);
                // Same constructor order as the other joined readers, with shortcut before
                // content.
                final var bean = new KNoteBean(id, title, shortcut, content, createTime, editTime, deleteTime, type, action, isDelete, isPin, topTime, host, typeName, colorId);
                notes.add(bean);
            }
        } finally {
            // Closing the cursor first and releasing the pooled query second, in finally, keeps
            // both from leaking when reading throws.
            c.close();
            query.release();
        }

        return notes;

    }

    /**
     * getNotesByBook's choice for sortMode 0 with sortAscending false. It applies the same filter
     * as listNotesByBookCreatedAsc, newest createTime first, with pinned and unpinned notes mixed.
     */
    public ArrayList listNotesByBookCreatedDesc(int bookId) {
        var query = RoomSQLiteQuery.acquire("SELECT collectId,title,content,shortcut,createTime,editTime,deleteTime,host,type,isdelete,isTop,topTime,typeName,colorId,`action` from typedb  INNER JOIN collectdb ON typedb.typeId = collectdb.type  where bookId=? and isdelete=?  order by createTime desc ", 2);
        // Same binding as the ascending version: the book id, then isdelete = 0.
        query.bindLong(1, ((long) bookId));
        query.bindLong(2, ((long) 0));
        this.database.assertNotSuspendingTransaction();
        final var c = DBUtil.query(this.database, query, false, null);

        ArrayList notes;
        try {
            // The loop is skipped when nothing matches, leaving this empty list.
            notes = new ArrayList(c.getCount());

            while (c.moveToNext()) {
                final var id = c.getInt(0);
                String title;
                if (c.isNull(1)) {
                    title = null;
                } else {
                    title = c.getString(1);
                }

                String content;
                if (c.isNull(2)) {
                    content = null;
                } else {
                    content = c.getString(2);
                }

                String shortcut;
                if (c.isNull(3)) {
                    shortcut = null;
                } else {
                    shortcut = c.getString(3);
                }

                final var createTime = c.getLong(4);
                final var editTime = c.getLong(5);
                final var deleteTime = c.getLong(6);
                String host;
                if (c.isNull(7)) {
                    host = null;
                } else {
                    host = c.getString(7);
                }

                final var type = c.getInt(8);
                final var isDelete = c.getInt(9) != 0;
                final var isPin = c.getInt(10) != 0;
                final var topTime = c.getLong(11);
                String typeName;
                if (c.isNull(12)) {
                    typeName = null;
                } else {
                    typeName = c.getString(12);
                }

                String colorId;
                if (c.isNull(13)) {
                    colorId = null;
                } else {
                    colorId = c.getString(13);
                }

                final var action = c.getInt(14);
                // Built from the fifteen columns in SELECT order, except that shortcut and content
                // swap places in the arguments.
                final var bean = new KNoteBean(id, title, shortcut, content, createTime, editTime, deleteTime, type, action, isDelete, isPin, topTime, host, typeName, colorId);
                notes.add(bean);
            }
        } finally {
            c.close();
            query.release();
        }

        return notes;

    }

    /**
     * getNotesByBook's choice for sortMode 1 with sortAscending set. It returns non-deleted notes
     * of the book, pinned included, oldest editTime first.
     */
    public ArrayList listNotesByBookEditAsc(int bookId) {
        var query = RoomSQLiteQuery.acquire("SELECT collectId,title,content,shortcut,createTime,editTime,deleteTime,host,type,isdelete,isTop,topTime,typeName,colorId,`action` from typedb  INNER JOIN collectdb ON typedb.typeId = collectdb.type  where bookId=? and isdelete=?  order by editTime asc ", 2);
        // The book id fills the first placeholder and isdelete = 0 the second.
        query.bindLong(1, ((long) bookId));
        query.bindLong(2, ((long) 0));
        this.database.assertNotSuspendingTransaction();
        final var c = DBUtil.query(this.database, query, false, null);

        ArrayList notes;
        try {
            // Capacity matches the cursor's row count.
            notes = new ArrayList(c.getCount());

            while (c.moveToNext()) {
                final var id = c.getInt(0);
                String title;
                if (c.isNull(1)) {
                    title = null;
                } else {
                    title = c.getString(1);
                }

                String content;
                if (c.isNull(2)) {
                    content = null;
                } else {
                    content = c.getString(2);
                }

                String shortcut;
                if (c.isNull(3)) {
                    shortcut = null;
                } else {
                    shortcut = c.getString(3);
                }

                final var createTime = c.getLong(4);
                final var editTime = c.getLong(5);
                final var deleteTime = c.getLong(6);
                String host;
                if (c.isNull(7)) {
                    host = null;
                } else {
                    host = c.getString(7);
                }

                final var type = c.getInt(8);
                final var isDelete = c.getInt(9) != 0;
                final var isPin = c.getInt(10) != 0;
                final var topTime = c.getLong(11);
                String typeName;
                if (c.isNull(12)) {
                    typeName = null;
                } else {
                    typeName = c.getString(12);
                }

                String colorId;
                if (c.isNull(13)) {
                    colorId = null;
                } else {
                    colorId = c.getString(13);
                }

                final var action = c.getInt(14);
                // Constructor arguments follow KNoteBean's order, not the cursor's.
                final var bean = new KNoteBean(id, title, shortcut, content, createTime, editTime, deleteTime, type, action, isDelete, isPin, topTime, host, typeName, colorId);
                notes.add(bean);
            }
        } finally {
            c.close();
            query.release();
        }

        return notes;

    }

    /**
     * getNotesByBook's choice for sortMode 1 with sortAscending false. It returns non-deleted
     * notes of the book, pinned included, most recently edited first.
     */
    public ArrayList listNotesByBookEditDesc(int bookId) {
        var query = RoomSQLiteQuery.acquire("SELECT collectId,title,content,shortcut,createTime,editTime,deleteTime,host,type,isdelete,isTop,topTime,typeName,colorId,`action` from typedb  INNER JOIN collectdb ON typedb.typeId = collectdb.type  where bookId=? and isdelete=?  order by editTime desc ", 2);
        // The book id fills the first placeholder and isdelete = 0 the second.
        query.bindLong(1, ((long) bookId));
        query.bindLong(2, ((long) 0));
        this.database.assertNotSuspendingTransaction();
        final var c = DBUtil.query(this.database, query, false, null);

        ArrayList notes;
        try {
            // Returns an empty list for a book with no live notes.
            notes = new ArrayList(c.getCount());

            while (c.moveToNext()) {
                final var id = c.getInt(0);
                String title;
                if (c.isNull(1)) {
                    title = null;
                } else {
                    title = c.getString(1);
                }

                String content;
                if (c.isNull(2)) {
                    content = null;
                } else {
                    content = c.getString(2);
                }

                String shortcut;
                if (c.isNull(3)) {
                    shortcut = null;
                } else {
                    shortcut = c.getString(3);
                }

                final var createTime = c.getLong(4);
                final var editTime = c.getLong(5);
                final var deleteTime = c.getLong(6);
                String host;
                if (c.isNull(7)) {
                    host = null;
                } else {
                    host = c.getString(7);
                }

                final var type = c.getInt(8);
                final var isDelete = c.getInt(9) != 0;
                final var isPin = c.getInt(10) != 0;
                final var topTime = c.getLong(11);
                String typeName;
                if (c.isNull(12)) {
                    typeName = null;
                } else {
                    typeName = c.getString(12);
                }

                String colorId;
                if (c.isNull(13)) {
                    colorId = null;
                } else {
                    colorId = c.getString(13);
                }

                final var action = c.getInt(14);
                final var bean = new KNoteBean(id, title, shortcut, content, createTime, editTime, deleteTime, type, action, isDelete, isPin, topTime, host, typeName, colorId);
                notes.add(bean);
            }
        } finally {
            // Runs even if a getter throws partway through the rows.
            c.close();
            query.release();
        }

        return notes;

    }

    /**
     * getNotesByBook's choice for sortMode 2. It returns every non-deleted note of the book,
     * pinned or not, ordered by topTime with the highest first. No ascending counterpart exists,
     * so sortAscending has no effect in this mode.
     */
    public ArrayList listNotesByBookTopDesc(int bookId) {
        var query = RoomSQLiteQuery.acquire("SELECT collectId,title,content,shortcut,createTime,editTime,deleteTime,host,type,isdelete,isTop,topTime,typeName,colorId,`action` from typedb  INNER JOIN collectdb ON typedb.typeId = collectdb.type  where bookId=? and isdelete=?  order by topTime desc ", 2);
        // The book id fills the first placeholder and isdelete = 0 the second.
        query.bindLong(1, ((long) bookId));
        query.bindLong(2, ((long) 0));
        this.database.assertNotSuspendingTransaction();
        final var c = DBUtil.query(this.database, query, false, null);

        ArrayList notes;
        try {
            // No matching rows gives an empty list.
            notes = new ArrayList(c.getCount());

            while (c.moveToNext()) {
                final var id = c.getInt(0);
                String title;
                if (c.isNull(1)) {
                    title = null;
                } else {
                    title = c.getString(1);
                }

                String content;
                if (c.isNull(2)) {
                    content = null;
                } else {
                    content = c.getString(2);
                }

                String shortcut;
                if (c.isNull(3)) {
                    shortcut = null;
                } else {
                    shortcut = c.getString(3);
                }

                final var createTime = c.getLong(4);
                final var editTime = c.getLong(5);
                final var deleteTime = c.getLong(6);
                String host;
                if (c.isNull(7)) {
                    host = null;
                } else {
                    host = c.getString(7);
                }

                final var type = c.getInt(8);
                final var isDelete = c.getInt(9) != 0;
                final var isPin = c.getInt(10) != 0;
                final var topTime = c.getLong(11);
                String typeName;
                if (c.isNull(12)) {
                    typeName = null;
                } else {
                    typeName = c.getString(12);
                }

                String colorId;
                if (c.isNull(13)) {
                    colorId = null;
                } else {
                    colorId = c.getString(13);
                }

                final var action = c.getInt(14);
                // The fifteen column values go into KNoteBean with shortcut ahead of content.
                final var bean = new KNoteBean(id, title, shortcut, content, createTime, editTime, deleteTime, type, action, isDelete, isPin, topTime, host, typeName, colorId);
                notes.add(bean);
            }
        } finally {
            c.close();
            query.release();
        }

        return notes;

    }

    /**
     * getNotesByType's choice for sortMode 0 with sortAscending set. It returns non-deleted,
     * unpinned notes (isTop = 0) of typeId, oldest createTime first. Pinned notes of the type come
     * from getTopNotesByType, which filters on isTop = 1, so the two lists never share a note.
     */
    public ArrayList listNotesByTypeCreatedAsc(int typeId) {
        var query = RoomSQLiteQuery.acquire("SELECT collectId,title,content,shortcut,createTime,editTime,deleteTime,host,type,isdelete,isTop,topTime,typeName,colorId,`action` from typedb  INNER JOIN collectdb ON typedb.typeId = collectdb.type where typeId=? and isTop=? and isdelete=?  order by createTime asc", 3);
        // Binds in SQL order: the type id, isTop = 0, then isdelete = 0.
        query.bindLong(1, ((long) typeId));
        query.bindLong(2, ((long) 0));
        query.bindLong(3, ((long) 0));
        this.database.assertNotSuspendingTransaction();
        final var c = DBUtil.query(this.database, query, false, null);

        ArrayList notes;
        try {
            // A type with no unpinned live notes gives an empty list.
            notes = new ArrayList(c.getCount());

            while (c.moveToNext()) {
                final var id = c.getInt(0);
                String title;
                if (c.isNull(1)) {
                    title = null;
                } else {
                    title = c.getString(1);
                }

                String content;
                if (c.isNull(2)) {
                    content = null;
                } else {
                    content = c.getString(2);
                }

                String shortcut;
                if (c.isNull(3)) {
                    shortcut = null;
                } else {
                    shortcut = c.getString(3);
                }

                final var createTime = c.getLong(4);
                final var editTime = c.getLong(5);
                final var deleteTime = c.getLong(6);
                String host;
                if (c.isNull(7)) {
                    host = null;
                } else {
                    host = c.getString(7);
                }

                final var type = c.getInt(8);
                final var isDelete = c.getInt(9) != 0;
                final var isPin = c.getInt(10) != 0;
                final var topTime = c.getLong(11);
                String typeName;
                if (c.isNull(12)) {
                    typeName = null;
                } else {
                    typeName = c.getString(12);
                }

                String colorId;
                if (c.isNull(13)) {
                    colorId = null;
                } else {
                    colorId = c.getString(13);
                }

                final var action = c.getInt(14);
                // Every bean built here has isPin false, because the query keeps only isTop = 0.
                final var bean = new KNoteBean(id, title, shortcut, content, createTime, editTime, deleteTime, type, action, isDelete, isPin, topTime, host, typeName, colorId);
                notes.add(bean);
            }
        } finally {
            c.close();
            query.release();
        }

        return notes;

    }

    /**
     * getNotesByType's choice for sortMode 0 with sortAscending false. It returns the same
     * unpinned, non-deleted notes of typeId as the ascending version, newest createTime first.
     */
    public ArrayList listNotesByTypeCreatedDesc(int typeId) {
        var query = RoomSQLiteQuery.acquire("SELECT collectId,title,content,shortcut,createTime,editTime,deleteTime,host,type,isdelete,isTop,topTime,typeName,colorId,`action` from typedb  INNER JOIN collectdb ON typedb.typeId = collectdb.type where typeId=? and isTop=? and isdelete=?  order by createTime desc", 3);
        // Three placeholders: the type id, isTop = 0 and isdelete = 0.
        query.bindLong(1, ((long) typeId));
        query.bindLong(2, ((long) 0));
        query.bindLong(3, ((long) 0));
        this.database.assertNotSuspendingTransaction();
        final var c = DBUtil.query(this.database, query, false, null);

        ArrayList notes;
        try {
            // Empty when the type has no unpinned live notes.
            notes = new ArrayList(c.getCount());

            while (c.moveToNext()) {
                final var id = c.getInt(0);
                String title;
                if (c.isNull(1)) {
                    title = null;
                } else {
                    title = c.getString(1);
                }

                String content;
                if (c.isNull(2)) {
                    content = null;
                } else {
                    content = c.getString(2);
                }

                String shortcut;
                if (c.isNull(3)) {
                    shortcut = null;
                } else {
                    shortcut = c.getString(3);
                }

                final var createTime = c.getLong(4);
                final var editTime = c.getLong(5);
                final var deleteTime = c.getLong(6);
                String host;
                if (c.isNull(7)) {
                    host = null;
                } else {
                    host = c.getString(7);
                }

                final var type = c.getInt(8);
                final var isDelete = c.getInt(9) != 0;
                final var isPin = c.getInt(10) != 0;
                final var topTime = c.getLong(11);
                String typeName;
                if (c.isNull(12)) {
                    typeName = null;
                } else {
                    typeName = c.getString(12);
                }

                String colorId;
                if (c.isNull(13)) {
                    colorId = null;
                } else {
                    colorId = c.getString(13);
                }

                final var action = c.getInt(14);
                // Constructor order differs from the cursor order: shortcut comes before content.
                final var bean = new KNoteBean(id, title, shortcut, content, createTime, editTime, deleteTime, type, action, isDelete, isPin, topTime, host, typeName, colorId);
                notes.add(bean);
            }
        } finally {
            c.close();
            query.release();
        }

        return notes;

    }

    /**
     * getNotesByType's choice for sortMode 1 with sortAscending set. It returns unpinned,
     * non-deleted notes of typeId, least recently edited first.
     */
    public ArrayList listNotesByTypeEditAsc(int typeId) {
        var query = RoomSQLiteQuery.acquire("SELECT collectId,title,content,shortcut,createTime,editTime,deleteTime,host,type,isdelete,isTop,topTime,typeName,colorId,`action` from typedb  INNER JOIN collectdb ON typedb.typeId = collectdb.type where typeId=? and isTop=? and isdelete=?  order by editTime asc", 3);
        // The type id, then isTop = 0, then isdelete = 0, matching the placeholders left to right.
        query.bindLong(1, ((long) typeId));
        query.bindLong(2, ((long) 0));
        query.bindLong(3, ((long) 0));
        this.database.assertNotSuspendingTransaction();
        final var c = DBUtil.query(this.database, query, false, null);

        ArrayList notes;
        try {
            // Starts empty and stays empty if the cursor has no rows.
            notes = new ArrayList(c.getCount());

            while (c.moveToNext()) {
                final var id = c.getInt(0);
                String title;
                if (c.isNull(1)) {
                    title = null;
                } else {
                    title = c.getString(1);
                }

                String content;
                if (c.isNull(2)) {
                    content = null;
                } else {
                    content = c.getString(2);
                }

                String shortcut;
                if (c.isNull(3)) {
                    shortcut = null;
                } else {
                    shortcut = c.getString(3);
                }

                final var createTime = c.getLong(4);
                final var editTime = c.getLong(5);
                final var deleteTime = c.getLong(6);
                String host;
                if (c.isNull(7)) {
                    host = null;
                } else {
                    host = c.getString(7);
                }

                final var type = c.getInt(8);
                final var isDelete = c.getInt(9) != 0;
                final var isPin = c.getInt(10) != 0;
                final var topTime = c.getLong(11);
                String typeName;
                if (c.isNull(12)) {
                    typeName = null;
                } else {
                    typeName = c.getString(12);
                }

                String colorId;
                if (c.isNull(13)) {
                    colorId = null;
                } else {
                    colorId = c.getString(13);
                }

                final var action = c.getInt(14);
                // isPin is always false here, since only isTop = 0 rows are selected.
                final var bean = new KNoteBean(id, title, shortcut, content, createTime, editTime, deleteTime, type, action, isDelete, isPin, topTime, host, typeName, colorId);
                notes.add(bean);
            }
        } finally {
            c.close();
            query.release();
        }

        return notes;

    }

    /**
     * getNotesByType's choice for sortMode 1 with sortAscending false. It returns unpinned,
     * non-deleted notes of typeId, most recently edited first.
     */
    public ArrayList listNotesByTypeEditDesc(int typeId) {
        var query = RoomSQLiteQuery.acquire("SELECT collectId,title,content,shortcut,createTime,editTime,deleteTime,host,type,isdelete,isTop,topTime,typeName,colorId,`action` from typedb  INNER JOIN collectdb ON typedb.typeId = collectdb.type where typeId=? and isTop=? and isdelete=?  order by editTime desc", 3);
        // The type id, isTop = 0 and isdelete = 0, in placeholder order.
        query.bindLong(1, ((long) typeId));
        query.bindLong(2, ((long) 0));
        query.bindLong(3, ((long) 0));
        this.database.assertNotSuspendingTransaction();
        final var c = DBUtil.query(this.database, query, false, null);

        ArrayList notes;
        try {
            // An empty result leaves this list empty.
            notes = new ArrayList(c.getCount());

            while (c.moveToNext()) {
                final var id = c.getInt(0);
                String title;
                if (c.isNull(1)) {
                    title = null;
                } else {
                    title = c.getString(1);
                }

                String content;
                if (c.isNull(2)) {
                    content = null;
                } else {
                    content = c.getString(2);
                }

                String shortcut;
                if (c.isNull(3)) {
                    shortcut = null;
                } else {
                    shortcut = c.getString(3);
                }

                final var createTime = c.getLong(4);
                final var editTime = c.getLong(5);
                final var deleteTime = c.getLong(6);
                String host;
                if (c.isNull(7)) {
                    host = null;
                } else {
                    host = c.getString(7);
                }

                final var type = c.getInt(8);
                final var isDelete = c.getInt(9) != 0;
                final var isPin = c.getInt(10) != 0;
                final var topTime = c.getLong(11);
                String typeName;
                if (c.isNull(12)) {
                    typeName = null;
                } else {
                    typeName = c.getString(12);
                }

                String colorId;
                if (c.isNull(13)) {
                    colorId = null;
                } else {
                    colorId = c.getString(13);
                }

                final var action = c.getInt(14);
                final var bean = new KNoteBean(id, title, shortcut, content, createTime, editTime, deleteTime, type, action, isDelete, isPin, topTime, host, typeName, colorId);
                notes.add(bean);
            }
        } finally {
            // Both resources are freed on every path out of the try.
            c.close();
            query.release();
        }

        return notes;

    }

    /**
     * getNotesByType's choice for sortMode 2. Like the other per-type lists it keeps only
     * unpinned, non-deleted notes of typeId, ordered by topTime with the highest first. No
     * ascending version exists, so sortAscending has no effect here.
     */
    public ArrayList listNotesByTypeTopDesc(int typeId) {
        var query = RoomSQLiteQuery.acquire("SELECT collectId,title,content,shortcut,createTime,editTime,deleteTime,host,type,isdelete,isTop,topTime,typeName,colorId,`action` from typedb  INNER JOIN collectdb ON typedb.typeId = collectdb.type where typeId=? and isTop=? and isdelete=?  order by topTime desc", 3);
        // The type id, then isTop = 0, then isdelete = 0.
        query.bindLong(1, ((long) typeId));
        query.bindLong(2, ((long) 0));
        query.bindLong(3, ((long) 0));
        this.database.assertNotSuspendingTransaction();
        final var c = DBUtil.query(this.database, query, false, null);

        ArrayList notes;
        try {
            // No rows gives an empty list.
            notes = new ArrayList(c.getCount());

            while (c.moveToNext()) {
                final var id = c.getInt(0);
                String title;
                if (c.isNull(1)) {
                    title = null;
                } else {
                    title = c.getString(1);
                }

                String content;
                if (c.isNull(2)) {
                    content = null;
                } else {
                    content = c.getString(2);
                }

                String shortcut;
                if (c.isNull(3)) {
                    shortcut = null;
                } else {
                    shortcut = c.getString(3);
                }

                final var createTime = c.getLong(4);
                final var editTime = c.getLong(5);
                final var deleteTime = c.getLong(6);
                String host;
                if (c.isNull(7)) {
                    host = null;
                } else {
                    host = c.getString(7);
                }

                final var type = c.getInt(8);
                final var isDelete = c.getInt(9) != 0;
                final var isPin = c.getInt(10) != 0;
                final var topTime = c.getLong(11);
                String typeName;
                if (c.isNull(12)) {
                    typeName = null;
                } else {
                    typeName = c.getString(12);
                }

                String colorId;
                if (c.isNull(13)) {
                    colorId = null;
                } else {
                    colorId = c.getString(13);
                }

                final var action = c.getInt(14);
                // Only unpinned notes reach this point, so isPin is false for each bean built
                // here.
                final var bean = new KNoteBean(id, title, shortcut, content, createTime, editTime, deleteTime, type, action, isDelete, isPin, topTime, host, typeName, colorId);
                notes.add(bean);
            }
        } finally {
            c.close();
            query.release();
        }

        return notes;

    }

    /**
     * Backs getTopNotesByBook when sortAscending is set. It returns pinned (isTop = 1),
     * non-deleted notes of bookId, earliest topTime first.
     */
    public ArrayList listTopNotesByBookAsc(int bookId) {
        var query = RoomSQLiteQuery.acquire("select collectId,title,content,shortcut,createTime,editTime,deleteTime,host,type,isdelete,isTop,topTime,typeName,colorId,`action` from typedb  INNER JOIN collectdb ON typedb.typeId = collectdb.type where  isTop=? and isdelete=? and bookId=?  order by topTime asc ", 3);
        // Placeholder order here is isTop, isdelete, then bookId, the reverse of the book lists
        // where the id comes first; swapping these binds would filter on the wrong columns.
        query.bindLong(1, ((long) 1));
        query.bindLong(2, ((long) 0));
        query.bindLong(3, ((long) bookId));
        this.database.assertNotSuspendingTransaction();
        final var c = DBUtil.query(this.database, query, false, null);

        ArrayList notes;
        try {
            // No pinned notes in the book gives an empty list.
            notes = new ArrayList(c.getCount());

            while (c.moveToNext()) {
                final var id = c.getInt(0);
                String title;
                if (c.isNull(1)) {
                    title = null;
                } else {
                    title = c.getString(1);
                }

                String content;
                if (c.isNull(2)) {
                    content = null;
                } else {
                    content = c.getString(2);
                }

                String shortcut;
                if (c.isNull(3)) {
                    shortcut = null;
                } else {
                    shortcut = c.getString(3);
                }

                final var createTime = c.getLong(4);
                final var editTime = c.getLong(5);
                final var deleteTime = c.getLong(6);
                String host;
                if (c.isNull(7)) {
                    host = null;
                } else {
                    host = c.getString(7);
                }

                final var type = c.getInt(8);
                final var isDelete = c.getInt(9) != 0;
                final var isPin = c.getInt(10) != 0;
                final var topTime = c.getLong(11);
                String typeName;
                if (c.isNull(12)) {
                    typeName = null;
                } else {
                    typeName = c.getString(12);
                }

                String colorId;
                if (c.isNull(13)) {
                    colorId = null;
                } else {
                    colorId = c.getString(13);
                }

                final var action = c.getInt(14);
                // isPin is true for every bean built here, because the query requires isTop = 1.
                final var bean = new KNoteBean(id, title, shortcut, content, createTime, editTime, deleteTime, type, action, isDelete, isPin, topTime, host, typeName, colorId);
                notes.add(bean);
            }
        } finally {
            c.close();
            query.release();
        }

        return notes;

    }

    /**
     * Backs getTopNotesByBook when sortAscending is false. It returns pinned, non-deleted notes of
     * bookId, latest topTime first.
     */
    public ArrayList listTopNotesByBookDesc(int bookId) {
        var query = RoomSQLiteQuery.acquire("select collectId,title,content,shortcut,createTime,editTime,deleteTime,host,type,isdelete,isTop,topTime,typeName,colorId,`action` from typedb  INNER JOIN collectdb ON typedb.typeId = collectdb.type where  isTop=? and isdelete=? and bookId=?  order by topTime desc ", 3);
        // isTop = 1, isdelete = 0 and the book id, in placeholder order.
        query.bindLong(1, ((long) 1));
        query.bindLong(2, ((long) 0));
        query.bindLong(3, ((long) bookId));
        this.database.assertNotSuspendingTransaction();
        final var c = DBUtil.query(this.database, query, false, null);

        ArrayList notes;
        try {
            // Empty when the book has no pinned live notes.
            notes = new ArrayList(c.getCount());

            while (c.moveToNext()) {
                final var id = c.getInt(0);
                String title;
                if (c.isNull(1)) {
                    title = null;
                } else {
                    title = c.getString(1);
                }

                String content;
                if (c.isNull(2)) {
                    content = null;
                } else {
                    content = c.getString(2);
                }

                String shortcut;
                if (c.isNull(3)) {
                    shortcut = null;
                } else {
                    shortcut = c.getString(3);
                }

                final var createTime = c.getLong(4);
                final var editTime = c.getLong(5);
                final var deleteTime = c.getLong(6);
                String host;
                if (c.isNull(7)) {
                    host = null;
                } else {
                    host = c.getString(7);
                }

                final var type = c.getInt(8);
                final var isDelete = c.getInt(9) != 0;
                final var isPin = c.getInt(10) != 0;
                final var topTime = c.getLong(11);
                String typeName;
                if (c.isNull(12)) {
                    typeName = null;
                } else {
                    typeName = c.getString(12);
                }

                String colorId;
                if (c.isNull(13)) {
                    colorId = null;
                } else {
                    colorId = c.getString(13);
                }

                final var action = c.getInt(14);
                final var bean = new KNoteBean(id, title, shortcut, content, createTime, editTime, deleteTime, type, action, isDelete, isPin, topTime, host, typeName, colorId);
                notes.add(bean);
            }
        } finally {
            // Runs whether the loop finished or threw.
            c.close();
            query.release();
        }

        return notes;

    }

    /**
     * Backs getTopNotesByType when sortAscending is set. It returns pinned, non-deleted notes of
     * typeId, earliest topTime first; these are exactly the notes the per-type lists leave out.
     */
    public ArrayList listTopNotesByTypeAsc(int typeId) {
        var query = RoomSQLiteQuery.acquire("select collectId,title,content,shortcut,createTime,editTime,deleteTime,host,type,isdelete,isTop,topTime,typeName,colorId,`action` from typedb  INNER JOIN collectdb ON typedb.typeId = collectdb.type where  isTop=? and isdelete=? and typeId=?  order by topTime asc ", 3);
        // isTop = 1, isdelete = 0, then the type id, matching the WHERE clause order.
        query.bindLong(1, ((long) 1));
        query.bindLong(2, ((long) 0));
        query.bindLong(3, ((long) typeId));
        this.database.assertNotSuspendingTransaction();
        final var c = DBUtil.query(this.database, query, false, null);

        ArrayList notes;
        try {
            // Empty when no note of the type is pinned.
            notes = new ArrayList(c.getCount());

            while (c.moveToNext()) {
                final var id = c.getInt(0);
                String title;
                if (c.isNull(1)) {
                    title = null;
                } else {
                    title = c.getString(1);
                }

                String content;
                if (c.isNull(2)) {
                    content = null;
                } else {
                    content = c.getString(2);
                }

                String shortcut;
                if (c.isNull(3)) {
                    shortcut = null;
                } else {
                    shortcut = c.getString(3);
                }

                final var createTime = c.getLong(4);
                final var editTime = c.getLong(5);
                final var deleteTime = c.getLong(6);
                String host;
                if (c.isNull(7)) {
                    host = null;
                } else {
                    host = c.getString(7);
                }

                final var type = c.getInt(8);
                final var isDelete = c.getInt(9) != 0;
                final var isPin = c.getInt(10) != 0;
                final var topTime = c.getLong(11);
                String typeName;
                if (c.isNull(12)) {
                    typeName = null;
                } else {
                    typeName = c.getString(12);
                }

                String colorId;
                if (c.isNull(13)) {
                    colorId = null;
                } else {
                    colorId = c.getString(13);
                }

                final var action = c.getInt(14);
                // Same constructor argument order as the other joined readers.
                final var bean = new KNoteBean(id, title, shortcut, content, createTime, editTime, deleteTime, type, action, isDelete, isPin, topTime, host, typeName, colorId);
                notes.add(bean);
            }
        } finally {
            c.close();
            query.release();
        }

        return notes;

    }

    /**
     * Backs getTopNotesByType when sortAscending is false. It returns pinned, non-deleted notes of
     * typeId, latest topTime first.
     */
    public ArrayList listTopNotesByTypeDesc(int typeId) {
        var query = RoomSQLiteQuery.acquire("select collectId,title,content,shortcut,createTime,editTime,deleteTime,host,type,isdelete,isTop,topTime,typeName,colorId,`action` from typedb  INNER JOIN collectdb ON typedb.typeId = collectdb.type where  isTop=? and isdelete=? and typeId=?  order by topTime desc ", 3);
        // isTop = 1, isdelete = 0 and the type id, in placeholder order.
        query.bindLong(1, ((long) 1));
        query.bindLong(2, ((long) 0));
        query.bindLong(3, ((long) typeId));
        this.database.assertNotSuspendingTransaction();
        final var c = DBUtil.query(this.database, query, false, null);

        ArrayList notes;
        try {
            // No pinned notes gives an empty list.
            notes = new ArrayList(c.getCount());

            while (c.moveToNext()) {
                final var id = c.getInt(0);
                String title;
                if (c.isNull(1)) {
                    title = null;
                } else {
                    title = c.getString(1);
                }

                String content;
                if (c.isNull(2)) {
                    content = null;
                } else {
                    content = c.getString(2);
                }

                String shortcut;
                if (c.isNull(3)) {
                    shortcut = null;
                } else {
                    shortcut = c.getString(3);
                }

                final var createTime = c.getLong(4);
                final var editTime = c.getLong(5);
                final var deleteTime = c.getLong(6);
                String host;
                if (c.isNull(7)) {
                    host = null;
                } else {
                    host = c.getString(7);
                }

                final var type = c.getInt(8);
                final var isDelete = c.getInt(9) != 0;
                final var isPin = c.getInt(10) != 0;
                final var topTime = c.getLong(11);
                String typeName;
                if (c.isNull(12)) {
                    typeName = null;
                } else {
                    typeName = c.getString(12);
                }

                String colorId;
                if (c.isNull(13)) {
                    colorId = null;
                } else {
                    colorId = c.getString(13);
                }

                final var action = c.getInt(14);
                final var bean = new KNoteBean(id, title, shortcut, content, createTime, editTime, deleteTime, type, action, isDelete, isPin, topTime, host, typeName, colorId);
                notes.add(bean);
            }
        } finally {
            // The cursor is closed before the pooled query goes back to Room's pool.
            c.close();
            query.release();
        }

        return notes;

    }

    /**
     * Chooses the query from AppConfig.sortMode. Mode 0 sorts by createTime and mode 1 by
     * editTime, each in the direction sortAscending gives. Mode 2 sorts by topTime, descending
     * only. Any other value returns a new empty list without touching the database. Example:
     * sortMode 1 with sortAscending false calls listNotesByBookEditDesc.
     */
    @Override
    public ArrayList getNotesByBook(int bookId) {
        if (AppConfig.sortMode == 0) {
            if (AppConfig.sortAscending) {
                return this.listNotesByBookCreatedAsc(bookId);
            } else {
                return this.listNotesByBookCreatedDesc(bookId);
            }
        } else if (AppConfig.sortMode == 1) {
            if (AppConfig.sortAscending) {
                return this.listNotesByBookEditAsc(bookId);
            } else {
                return this.listNotesByBookEditDesc(bookId);
            }
        } else if (AppConfig.sortMode == 2) {
            // Only a descending query exists for mode 2, so sortAscending is not read on this
            // path.
            return this.listNotesByBookTopDesc(bookId);
        } else {
            // An unrecognised mode returns a fresh empty list rather than throwing or querying.
            return new ArrayList();
        }
    }

    /**
     * Same dispatch as getNotesByBook, applied to the per-type queries. These return only unpinned
     * notes, so callers get pinned ones separately through getTopNotesByType. Example: sortMode 0
     * with sortAscending true calls listNotesByTypeCreatedAsc. A sortMode outside 0 to 2 returns
     * an empty list.
     */
    @Override
    public ArrayList getNotesByType(int typeId) {
        if (AppConfig.sortMode == 0) {
            if (AppConfig.sortAscending) {
                return this.listNotesByTypeCreatedAsc(typeId);
            } else {
                return this.listNotesByTypeCreatedDesc(typeId);
            }
        } else if (AppConfig.sortMode == 1) {
            if (AppConfig.sortAscending) {
                return this.listNotesByTypeEditAsc(typeId);
            } else {
                return this.listNotesByTypeEditDesc(typeId);
            }
        } else if (AppConfig.sortMode == 2) {
            // Mode 2 always sorts descending by topTime, whatever sortAscending holds.
            return this.listNotesByTypeTopDesc(typeId);
        } else {
            // A new empty list, with no query run.
            return new ArrayList();
        }
    }

    /**
     * Runs the keyword search in the order AppConfig.sortMode and sortAscending select: mode 0 by
     * createTime, mode 1 by editTime, mode 2 by topTime descending only. Any other mode returns an
     * empty list without searching. Example: sortMode 2 calls searchNotesByTopTime whatever
     * sortAscending says.
     */
    @Override
    public ArrayList searchNotes(String keyword) {
        if (AppConfig.sortMode == 0) {
            if (AppConfig.sortAscending) {
                return this.searchNotesByCreatedAsc(keyword);
            } else {
                return this.searchNotesByCreatedDesc(keyword);
            }
        } else if (AppConfig.sortMode == 1) {
            if (AppConfig.sortAscending) {
                return this.searchNotesByEditAsc(keyword);
            } else {
                return this.searchNotesByEditDesc(keyword);
            }
        } else if (AppConfig.sortMode == 2) {
            // Only a descending topTime search exists, so sortAscending is not consulted here.
            return this.searchNotesByTopTime(keyword);
        } else {
            // An unknown sort mode yields an empty result rather than an error.
            return new ArrayList();
        }
    }

    /**
     * Finds non-deleted notes outside typeId 9999 whose title, content or type name contains
     * keyword, oldest createTime first; pinned and unpinned notes are both included. Because
     * keyword is placed between % signs inside SQL, any % or _ it contains acts as a LIKE
     * wildcard, and SQLite's default LIKE ignores case for ASCII letters. A NULL title or content
     * just fails its own LIKE.
     */
    public ArrayList searchNotesByCreatedAsc(String keyword) {
        // '%' || ? || '%' builds each pattern inside SQL, so keyword is bound as a plain string
        // and never spliced into the query text.
        final var stmt = RoomSQLiteQuery.acquire("SELECT collectId,title,content,shortcut,createTime,editTime,deleteTime,host,type,isdelete,isTop,topTime,typeName,colorId,`action` from typedb  INNER JOIN collectdb ON typedb.typeId = collectdb.type where typeId!=9999   and  isdelete=? and (title like '%' || ? || '%' or content like '%' || ? || '%'  or typeName like '%' || ? || '%' ) order by createTime asc", 4);
        stmt.bindLong(1, ((long) 0));
        // Positions 2 to 4 feed the title, content and typeName patterns in that order; the same
        // keyword goes to all three.
        stmt.bindString(2, keyword);
        stmt.bindString(3, keyword);
        stmt.bindString(4, keyword);
        this.database.assertNotSuspendingTransaction();
        final var cursor = DBUtil.query(this.database, stmt, false, null);

        ArrayList notes;
        try {
            // No matching note gives an empty list.
            notes = new ArrayList(cursor.getCount());

            while (cursor.moveToNext()) {
                final var id = cursor.getInt(0);
                String title;
                if (cursor.isNull(1)) {
                    title = null;
                } else {
                    title = cursor.getString(1);
                }

                String content;
                if (cursor.isNull(2)) {
                    content = null;
                } else {
                    content = cursor.getString(2);
                }

                String shortcut;
                if (cursor.isNull(3)) {
                    shortcut = null;
                } else {
                    shortcut = cursor.getString(3);
                }

                final var createTime = cursor.getLong(4);
                final var editTime = cursor.getLong(5);
                final var deleteTime = cursor.getLong(6);
                String host;
                if (cursor.isNull(7)) {
                    host = null;
                } else {
                    host = cursor.getString(7);
                }

                final var type = cursor.getInt(8);
                final var isDelete = cursor.getInt(9) != 0;
                final var isPin = cursor.getInt(10) != 0;
                final var topTime = cursor.getLong(11);
                String typeName;
                if (cursor.isNull(12)) {
                    typeName = null;
                } else {
                    typeName = cursor.getString(12);
                }

                String colorId;
                if (cursor.isNull(13)) {
                    colorId = null;
                } else {
                    colorId = cursor.getString(13);
                }

                final var action = cursor.getInt(14);
                // Search results are built in the same KNoteBean shape as the listing queries,
                // with shortcut before content.
                final var bean = new KNoteBean(id, title, shortcut, content, createTime, editTime, deleteTime, type, action, isDelete, isPin, topTime, host, typeName, colorId);
                notes.add(bean);
            }
        } finally {
            cursor.close();
            stmt.release();
        }

        return notes;
    }

    /**
     * The createTime-descending search: same filter and keyword handling as
     * searchNotesByCreatedAsc, newest notes first.
     */
    public ArrayList searchNotesByCreatedDesc(String keyword) {
        final var stmt = RoomSQLiteQuery.acquire("SELECT collectId,title,content,shortcut,createTime,editTime,deleteTime,host,type,isdelete,isTop,topTime,typeName,colorId,`action` from typedb  INNER JOIN collectdb ON typedb.typeId = collectdb.type where typeId!=9999   and  isdelete=? and (title like '%' || ? || '%' or content like '%' || ? || '%'  or typeName like '%' || ? || '%' ) order by createTime desc", 4);
        // isdelete = 0 first, then the keyword once for each of the three LIKE patterns.
        stmt.bindLong(1, ((long) 0));
        stmt.bindString(2, keyword);
        stmt.bindString(3, keyword);
        stmt.bindString(4, keyword);
        this.database.assertNotSuspendingTransaction();
        final var cursor = DBUtil.query(this.database, stmt, false, null);

        ArrayList notes;
        try {
            // Empty when nothing matches.
            notes = new ArrayList(cursor.getCount());

            while (cursor.moveToNext()) {
                final var id = cursor.getInt(0);
                String title;
                if (cursor.isNull(1)) {
                    title = null;
                } else {
                    title = cursor.getString(1);
                }

                String content;
                if (cursor.isNull(2)) {
                    content = null;
                } else {
                    content = cursor.getString(2);
                }

                String shortcut;
                if (cursor.isNull(3)) {
                    shortcut = null;
                } else {
                    shortcut = cursor.getString(3);
                }

                final var createTime = cursor.getLong(4);
                final var editTime = cursor.getLong(5);
                final var deleteTime = cursor.getLong(6);
                String host;
                if (cursor.isNull(7)) {
                    host = null;
                } else {
                    host = cursor.getString(7);
                }

                final var type = cursor.getInt(8);
                final var isDelete = cursor.getInt(9) != 0;
                final var isPin = cursor.getInt(10) != 0;
                final var topTime = cursor.getLong(11);
                String typeName;
                if (cursor.isNull(12)) {
                    typeName = null;
                } else {
                    typeName = cursor.getString(12);
                }

                String colorId;
                if (cursor.isNull(13)) {
                    colorId = null;
                } else {
                    colorId = cursor.getString(13);
                }

                final var action = cursor.getInt(14);
                final var bean = new KNoteBean(id, title, shortcut, content, createTime, editTime, deleteTime, type, action, isDelete, isPin, topTime, host, typeName, colorId);
                notes.add(bean);
            }
        } finally {
            // Freed even if mapping a row throws.
            cursor.close();
            stmt.release();
        }

        return notes;
    }

    /**
     * Search for sortMode 2: same filter and keyword rules as the other searches, ordered by
     * topTime with the highest first. It has no ascending version.
     */
    public ArrayList searchNotesByTopTime(String keyword) {
        final var stmt = RoomSQLiteQuery.acquire("SELECT collectId,title,content,shortcut,createTime,editTime,deleteTime,host,type,isdelete,isTop,topTime,typeName,colorId,`action` from typedb  INNER JOIN collectdb ON typedb.typeId = collectdb.type where typeId!=9999   and  isdelete=? and (title like '%' || ? || '%' or content like '%' || ? || '%'  or typeName like '%' || ? || '%' ) order by topTime desc", 4);
        // isdelete = 0, then the keyword for the title, content and typeName patterns.
        stmt.bindLong(1, ((long) 0));
        stmt.bindString(2, keyword);
        stmt.bindString(3, keyword);
        stmt.bindString(4, keyword);
        this.database.assertNotSuspendingTransaction();
        final var cursor = DBUtil.query(this.database, stmt, false, null);

        ArrayList notes;
        try {
            // Empty when no note matches the keyword.
            notes = new ArrayList(cursor.getCount());

            while (cursor.moveToNext()) {
                final var id = cursor.getInt(0);
                String title;
                if (cursor.isNull(1)) {
                    title = null;
                } else {
                    title = cursor.getString(1);
                }

                String content;
                if (cursor.isNull(2)) {
                    content = null;
                } else {
                    content = cursor.getString(2);
                }

                String shortcut;
                if (cursor.isNull(3)) {
                    shortcut = null;
                } else {
                    shortcut = cursor.getString(3);
                }

                final var createTime = cursor.getLong(4);
                final var editTime = cursor.getLong(5);
                final var deleteTime = cursor.getLong(6);
                String host;
                if (cursor.isNull(7)) {
                    host = null;
                } else {
                    host = cursor.getString(7);
                }

                final var type = cursor.getInt(8);
                final var isDelete = cursor.getInt(9) != 0;
                final var isPin = cursor.getInt(10) != 0;
                final var topTime = cursor.getLong(11);
                String typeName;
                if (cursor.isNull(12)) {
                    typeName = null;
                } else {
                    typeName = cursor.getString(12);
                }

                String colorId;
                if (cursor.isNull(13)) {
                    colorId = null;
                } else {
                    colorId = cursor.getString(13);
                }

                final var action = cursor.getInt(14);
                // Built from the fifteen columns with shortcut ahead of content.
                final var bean = new KNoteBean(id, title, shortcut, content, createTime, editTime, deleteTime, type, action, isDelete, isPin, topTime, host, typeName, colorId);
                notes.add(bean);
            }
        } finally {
            cursor.close();
            stmt.release();
        }

        return notes;
    }

    /**
     * Search for sortMode 1 with sortAscending set: the same keyword filter, least recently edited
     * first.
     */
    public ArrayList searchNotesByEditAsc(String keyword) {
        final var stmt = RoomSQLiteQuery.acquire("SELECT collectId,title,content,shortcut,createTime,editTime,deleteTime,host,type,isdelete,isTop,topTime,typeName,colorId,`action` from typedb  INNER JOIN collectdb ON typedb.typeId = collectdb.type where typeId!=9999   and  isdelete=? and (title like '%' || ? || '%' or content like '%' || ? || '%'  or typeName like '%' || ? || '%' ) order by editTime asc", 4);
        // isdelete = 0, then the keyword three times, once per LIKE.
        stmt.bindLong(1, ((long) 0));
        stmt.bindString(2, keyword);
        stmt.bindString(3, keyword);
        stmt.bindString(4, keyword);
        this.database.assertNotSuspendingTransaction();
        final var cursor = DBUtil.query(this.database, stmt, false, null);

        ArrayList notes;
        try {
            // No match gives an empty list.
            notes = new ArrayList(cursor.getCount());

            while (cursor.moveToNext()) {
                final var id = cursor.getInt(0);
                String title;
                if (cursor.isNull(1)) {
                    title = null;
                } else {
                    title = cursor.getString(1);
                }

                String content;
                if (cursor.isNull(2)) {
                    content = null;
                } else {
                    content = cursor.getString(2);
                }

                String shortcut;
                if (cursor.isNull(3)) {
                    shortcut = null;
                } else {
                    shortcut = cursor.getString(3);
                }

                final var createTime = cursor.getLong(4);
                final var editTime = cursor.getLong(5);
                final var deleteTime = cursor.getLong(6);
                String host;
                if (cursor.isNull(7)) {
                    host = null;
                } else {
                    host = cursor.getString(7);
                }

                final var type = cursor.getInt(8);
                final var isDelete = cursor.getInt(9) != 0;
                final var isPin = cursor.getInt(10) != 0;
                final var topTime = cursor.getLong(11);
                String typeName;
                if (cursor.isNull(12)) {
                    typeName = null;
                } else {
                    typeName = cursor.getString(12);
                }

                String colorId;
                if (cursor.isNull(13)) {
                    colorId = null;
                } else {
                    colorId = cursor.getString(13);
                }

                final var action = cursor.getInt(14);
                final var bean = new KNoteBean(id, title, shortcut, content, createTime, editTime, deleteTime, type, action, isDelete, isPin, topTime, host, typeName, colorId);
                notes.add(bean);
            }
        } finally {
            // The cursor closes before the pooled query is released, on every path.
            cursor.close();
            stmt.release();
        }

        return notes;
    }

    /**
     * Search for sortMode 1 with sortAscending false: the same keyword filter, most recently
     * edited first.
     */
    public ArrayList searchNotesByEditDesc(String keyword) {
        final var query = RoomSQLiteQuery.acquire("SELECT collectId,title,content,shortcut,createTime,editTime,deleteTime,host,type,isdelete,isTop,topTime,typeName,colorId,`action` from typedb  INNER JOIN collectdb ON typedb.typeId = collectdb.type where typeId!=9999   and  isdelete=? and (title like '%' || ? || '%' or content like '%' || ? || '%'  or typeName like '%' || ? || '%' ) order by editTime desc", 4);
        // isdelete = 0, then the keyword for each of the three LIKE patterns.
        query.bindLong(1, ((long) 0));
        query.bindString(2, keyword);
        query.bindString(3, keyword);
        query.bindString(4, keyword);
        this.database.assertNotSuspendingTransaction();
        final var c = DBUtil.query(this.database, query, false, null);

        ArrayList notes;
        try {
            // Empty when the keyword matches nothing.
            notes = new ArrayList(c.getCount());

            while (c.moveToNext()) {
                final var id = c.getInt(0);
                String title;
                if (c.isNull(1)) {
                    title = null;
                } else {
                    title = c.getString(1);
                }

                String content;
                if (c.isNull(2)) {
                    content = null;
                } else {
                    content = c.getString(2);
                }

                String shortcut;
                if (c.isNull(3)) {
                    shortcut = null;
                } else {
                    shortcut = c.getString(3);
                }

                final var createTime = c.getLong(4);
                final var editTime = c.getLong(5);
                final var deleteTime = c.getLong(6);
                String host;
                if (c.isNull(7)) {
                    host = null;
                } else {
                    host = c.getString(7);
                }

                final var type = c.getInt(8);
                final var isDelete = c.getInt(9) != 0;
                final var isPin = c.getInt(10) != 0;
                final var topTime = c.getLong(11);
                String typeName;
                if (c.isNull(12)) {
                    typeName = null;
                } else {
                    typeName = c.getString(12);
                }

                String colorId;
                if (c.isNull(13)) {
                    colorId = null;
                } else {
                    colorId = c.getString(13);
                }

                final var action = c.getInt(14);
                // Same KNoteBean argument order as the other joined readers.
                final var bean = new KNoteBean(id, title, shortcut, content, createTime, editTime, deleteTime, type, action, isDelete, isPin, topTime, host, typeName, colorId);
                notes.add(bean);
            }
        } finally {
            // Runs whether or not the loop finished.
            c.close();
            query.release();
        }

        return notes;

    }

}
