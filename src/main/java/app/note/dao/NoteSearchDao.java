/*
 * Runs keyword searches over notes held in a Room database and returns the matching rows as lists
 * of KNoteBean. Six dispatch methods read the global AppConfig.searchMode and
 * AppConfig.useNewQuery at call time and forward each call to one of thirty query methods, so the
 * same call can reach a different query once either setting changes. Each query joins collectdb to
 * typedb on the type id and keeps only rows with isdelete 0. It then limits typeId to 9999 or to
 * every other value, matches the keyword with LIKE against one column or four, sorts by one time
 * column, and pages with LIMIT and OFFSET. Every query method follows the same order: acquire a
 * pooled statement, bind its arguments, assert it is not inside a suspending transaction, run it
 * through DBUtil.query, map each cursor row into a bean, then close the cursor and release the
 * statement in finally.
 */
package app.note.dao;

import android.database.Cursor;

import com.zallalin.now.AppConfig;
import com.zallalin.now.bean.KNoteBean;

import java.util.ArrayList;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import kotlin.jvm.internal.Intrinsics;

import androidx.room.util.DBUtil;

/**
 * Holds no state besides the database handle. Every search reads the two AppConfig settings afresh
 * and builds, runs and frees its own statement, so results follow the settings as they stand at
 * the moment of the call. The query methods run synchronously on the calling thread and return a
 * fully built list, and no cursor leaves the method that opened it.
 */
public final class NoteSearchDao implements SearchDao {

    /**
     * Every query opens this before running and reads through it with DBUtil.query.
     */
    private final RoomDatabase db;

    /**
     * Keeps the given database for every later query. Nothing checks it here, so a null argument
     * surfaces only when the first search calls assertNotSuspendingTransaction on it.
     */
    public NoteSearchDao(RoomDatabase progressTracker) {
        this.db = progressTracker;
    }

    // searchMode picks the sort column (0 create time, 1 edit time, 2 top time); useNewQuery picks ascending order.
    @Override
    public ArrayList searchByTitle(int i, String str) {
        // Kotlin's parameter check throws before any setting is read or any query runs when str is
        // null. On this path the find methods therefore always receive a non-null keyword.
        Intrinsics.checkNotNullParameter(str, "keyword");
        // The mode is read once into i2, so every comparison in the chain below sees the same
        // value. useNewQuery is read only inside the branch that needs it.
        int i2 = AppConfig.searchMode;
        // Routes to the findOtherTypesAllFields queries, which skip typeId 9999 and match title,
        // content, typeName or host. Trace: searchMode 1 with useNewQuery false fails the first
        // test, passes i2 == 1, takes the false arm and calls findOtherTypesAllFieldsEditedDesc(i,
        // str). searchMode 2 ignores useNewQuery. Any other mode, such as 3 or -1, returns a fresh
        // empty list without touching the database.
        return i2 == 0 ? AppConfig.useNewQuery ? findOtherTypesAllFieldsCreatedAsc(i, str) : findOtherTypesAllFieldsCreatedDesc(i, str) : i2 == 1 ? AppConfig.useNewQuery ? findOtherTypesAllFieldsEditedAsc(i, str) : findOtherTypesAllFieldsEditedDesc(i, str) : i2 == 2 ? findOtherTypesAllFieldsTopDesc(i, str) : new ArrayList();
    }

    /**
     * Routes to the findOtherTypesTitle queries, which search the title column alone among rows
     * whose typeId is not 9999. The value i is handed on unchanged as the OFFSET of a 20-row page.
     */
    @Override
    public ArrayList searchByContent(int i, String str) {
        Intrinsics.checkNotNullParameter(str, "keyword");
        int i2 = AppConfig.searchMode;
        // Trace: searchMode 0 with useNewQuery true calls findOtherTypesTitleCreatedAsc(i, str),
        // and with useNewQuery false the same mode calls findOtherTypesTitleCreatedDesc. Modes
        // outside 0 to 2 yield an empty list.
        return i2 == 0 ? AppConfig.useNewQuery ? findOtherTypesTitleCreatedAsc(i, str) : findOtherTypesTitleCreatedDesc(i, str) : i2 == 1 ? AppConfig.useNewQuery ? findOtherTypesTitleEditedAsc(i, str) : findOtherTypesTitleEditedDesc(i, str) : i2 == 2 ? findOtherTypesTitleTopDesc(i, str) : new ArrayList();
    }

    /**
     * The only dispatcher that lets the caller set the page size. i goes to the query as OFFSET
     * and i2 as LIMIT, and the findOtherTypesContent Paged queries match the content column among
     * rows whose typeId is not 9999.
     */
    @Override
    public ArrayList searchByContentPaged(int i, int i2, String str) {
        Intrinsics.checkNotNullParameter(str, "keyword");
        int i3 = AppConfig.searchMode;
        // Every call keeps the argument order (offset, limit, keyword). Example: i = 20 and i2 =
        // 10 with searchMode 2 calls findOtherTypesContentTopDescPaged(20, 10, str), which skips
        // 20 matching rows and returns at most the next 10 by topTime.
        return i3 == 0 ? AppConfig.useNewQuery ? findOtherTypesContentCreatedAscPaged(i, i2, str) : findOtherTypesContentCreatedDescPaged(i, i2, str) : i3 == 1 ? AppConfig.useNewQuery ? findOtherTypesContentEditedAscPaged(i, i2, str) : findOtherTypesContentEditedDescPaged(i, i2, str) : i3 == 2 ? findOtherTypesContentTopDescPaged(i, i2, str) : new ArrayList();
    }

    /**
     * Routes to the findSpecialTypeContent queries. These take only rows whose typeId equals 9999,
     * match them on the content column and return 20-row pages starting at offset i.
     */
    @Override
    public ArrayList searchByTag(int i, String str) {
        Intrinsics.checkNotNullParameter(str, "keyword");
        int i2 = AppConfig.searchMode;
        // Trace: searchMode 1 with useNewQuery true calls findSpecialTypeContentEditedAsc(i, str).
        // Mode 2 always ends in findSpecialTypeContentTopDesc, because the mode 2 branch has no
        // useNewQuery test.
        return i2 == 0 ? AppConfig.useNewQuery ? findSpecialTypeContentCreatedAsc(i, str) : findSpecialTypeContentCreatedDesc(i, str) : i2 == 1 ? AppConfig.useNewQuery ? findSpecialTypeContentEditedAsc(i, str) : findSpecialTypeContentEditedDesc(i, str) : i2 == 2 ? findSpecialTypeContentTopDesc(i, str) : new ArrayList();
    }

    /**
     * Routes to the findSpecialTypeTitle queries, which take rows whose typeId equals 9999 and
     * match them on the title column only.
     */
    @Override
    public ArrayList searchByAuthor(int i, String str) {
        Intrinsics.checkNotNullParameter(str, "keyword");
        int i2 = AppConfig.searchMode;
        // Trace: searchMode 0 with useNewQuery false calls findSpecialTypeTitleCreatedDesc(i,
        // str). searchMode 2 calls findSpecialTypeTitleTopDesc whatever useNewQuery holds.
        return i2 == 0 ? AppConfig.useNewQuery ? findSpecialTypeTitleCreatedAsc(i, str) : findSpecialTypeTitleCreatedDesc(i, str) : i2 == 1 ? AppConfig.useNewQuery ? findSpecialTypeTitleEditedAsc(i, str) : findSpecialTypeTitleEditedDesc(i, str) : i2 == 2 ? findSpecialTypeTitleTopDesc(i, str) : new ArrayList();
    }

    /**
     * Routes to the findSpecialTypeAllFields queries, which take rows whose typeId equals 9999
     * where the keyword appears in title, content, typeName or host.
     */
    @Override
    public ArrayList searchByKeyword(int i, String str) {
        Intrinsics.checkNotNullParameter(str, "keyword");
        int i2 = AppConfig.searchMode;
        // Trace: searchMode 1 with useNewQuery false calls findSpecialTypeAllFieldsEditedDesc(i,
        // str). Setting searchMode to any value other than 0, 1 or 2 makes all six dispatchers
        // return an empty list.
        return i2 == 0 ? AppConfig.useNewQuery ? findSpecialTypeAllFieldsCreatedAsc(i, str) : findSpecialTypeAllFieldsCreatedDesc(i, str) : i2 == 1 ? AppConfig.useNewQuery ? findSpecialTypeAllFieldsEditedAsc(i, str) : findSpecialTypeAllFieldsEditedDesc(i, str) : i2 == 2 ? findSpecialTypeAllFieldsTopDesc(i, str) : new ArrayList();
    }

    /**
     * Returns up to 20 live rows whose typeId is 9999 and whose content contains str, oldest edit
     * first, skipping the first i matches. searchByTag calls it when searchMode is 1 and
     * useNewQuery is true. Example: with 45 matches, i = 40 yields the five rows at positions 41
     * to 45, and i = 60 yields an empty list.
     */
    public ArrayList findSpecialTypeContentEditedAsc(int i, String str) {
        // The second argument to acquire is the number of ? placeholders, here 2: the keyword and
        // the offset. The inner join drops any collectdb row whose type has no matching typedb
        // row. '%' || ? || '%' wraps the keyword so it can sit anywhere in content. A % or _
        // inside the keyword acts as a LIKE wildcard, and SQLite's LIKE ignores case only for
        // ASCII letters.
        RoomSQLiteQuery sqlStatementCreate = RoomSQLiteQuery.acquire("SELECT collectId,title,content,shortcut,createTime,editTime,deleteTime,host,type,isdelete,isTop,topTime,typeName,colorId,`action` from typedb  INNER JOIN collectdb ON typedb.typeId = collectdb.type where  typeId=9999 and isdelete= 0   and  ( content like '%' || ? || '%' )  order by editTime asc limit 20 offset ?", 2);
        // Binding indexes start at 1. A null keyword is bound as SQL NULL, and concatenating NULL
        // gives NULL, so LIKE is never true and the query returns no rows. An empty keyword
        // becomes '%%' and matches every row whose content is not NULL.
        if (str == null) {
            sqlStatementCreate.bindNull(1);
        } else {
            sqlStatementCreate.bindString(1, str);
        }
        // The offset fills slot 2. SQLite treats a negative OFFSET as zero, so i = -5 behaves like
        // i = 0.
        sqlStatementCreate.bindLong(2, (long) i);
        // Room check that throws if this blocking call comes from a coroutine context that
        // inherited a suspending transaction but is not running on that transaction's thread.
        this.db.assertNotSuspendingTransaction();
        // false asks DBUtil not to copy the cursor into memory, and null passes no cancellation
        // signal. The cursor therefore reads straight from the database and must be closed in this
        // method.
        Cursor cursorQuery = DBUtil.query(this.db, sqlStatementCreate, false, null);
        try {
            // getCount makes the cursor run the query and count its rows, so the list is sized
            // once for a page of at most 20.
            ArrayList arrayList = new ArrayList(cursorQuery.getCount());
            while (cursorQuery.moveToNext()) {
                // Column indexes follow the SELECT list, from 0 collectId to 14 `action`. Only the
                // text columns are checked with isNull and turned into Java null. The numeric
                // columns are read directly.
                int i2 = cursorQuery.getInt(0);
                String string = cursorQuery.isNull(1) ? null : cursorQuery.getString(1);
                String string2 = cursorQuery.isNull(2) ? null : cursorQuery.getString(2);
                String string3 = cursorQuery.isNull(3) ? null : cursorQuery.getString(3);
                long j = cursorQuery.getLong(4);
                long j2 = cursorQuery.getLong(5);
                long j3 = cursorQuery.getLong(6);
                String string4 = cursorQuery.isNull(7) ? null : cursorQuery.getString(7);
                int i3 = cursorQuery.getInt(8);
                // isdelete and isTop are stored as integers and become booleans by a nonzero test.
                // Every row here passed isdelete = 0, so z comes out false.
                boolean z = cursorQuery.getInt(9) != 0;
                // j4 only copies deleteTime (column 6) before it is passed on, and the value is
                // unchanged.
                long j4 = j3;
                boolean z2 = cursorQuery.getInt(10) != 0;
                long j5 = cursorQuery.getLong(11);
                String string5 = cursorQuery.isNull(12) ? null : cursorQuery.getString(12);
                String string6 = cursorQuery.isNull(13) ? null : cursorQuery.getString(13);
                int i4 = cursorQuery.getInt(14);
                // The constructor takes values in a different order from the SELECT list. shortcut
                // (string3) goes third and content (string2) fourth, the `action` column (i4) goes
                // ninth ahead of the two flags, and host (string4) goes thirteenth before typeName
                // and colorId. Swapping two same-typed arguments here would still compile and
                // would quietly move data between fields.
                KNoteBean KNoteBean = new KNoteBean(i2, string, string3, string2, j, j2, j4, i3, i4, z, z2, j5, string4, string5, string6);
                arrayList.add(KNoteBean);
            }
            return arrayList;
        } finally {
            cursorQuery.close();
            sqlStatementCreate.release();
        }
    }

    /**
     * Same search as findSpecialTypeContentEditedAsc with the sort reversed, so the newest edit
     * comes first. searchByTag reaches it for searchMode 1 when useNewQuery is false. Example:
     * matches edited at 100, 300 and 200 come back as 300, 200, 100, and i = 1 would drop the 300
     * row.
     */
    public ArrayList findSpecialTypeContentEditedDesc(int i, String str) {
        // Two placeholders again, keyword then offset. Because of the join and the isdelete = 0
        // filter, deleted rows and rows whose type lacks a typedb entry never appear.
        RoomSQLiteQuery sqlStatementCreate = RoomSQLiteQuery.acquire("SELECT collectId,title,content,shortcut,createTime,editTime,deleteTime,host,type,isdelete,isTop,topTime,typeName,colorId,`action` from typedb  INNER JOIN collectdb ON typedb.typeId = collectdb.type where  typeId=9999 and isdelete= 0  and  ( content like '%' || ? || '%' )  order by editTime desc limit 20 offset ?", 2);
        if (str == null) {
            sqlStatementCreate.bindNull(1);
        } else {
            sqlStatementCreate.bindString(1, str);
        }
        // The offset is the only paging argument; the page size is fixed at 20 inside the SQL
        // text. Callers move through results in steps of 20, for example i = 0, 20, 40.
        sqlStatementCreate.bindLong(2, (long) i);
        this.db.assertNotSuspendingTransaction();
        Cursor cursorQuery = DBUtil.query(this.db, sqlStatementCreate, false, null);
        try {
            ArrayList arrayList = new ArrayList(cursorQuery.getCount());
            while (cursorQuery.moveToNext()) {
                int i2 = cursorQuery.getInt(0);
                String string = cursorQuery.isNull(1) ? null : cursorQuery.getString(1);
                String string2 = cursorQuery.isNull(2) ? null : cursorQuery.getString(2);
                String string3 = cursorQuery.isNull(3) ? null : cursorQuery.getString(3);
                long j = cursorQuery.getLong(4);
                long j2 = cursorQuery.getLong(5);
                long j3 = cursorQuery.getLong(6);
                String string4 = cursorQuery.isNull(7) ? null : cursorQuery.getString(7);
                int i3 = cursorQuery.getInt(8);
                boolean z = cursorQuery.getInt(9) != 0;
                long j4 = j3;
                boolean z2 = cursorQuery.getInt(10) != 0;
                long j5 = cursorQuery.getLong(11);
                String string5 = cursorQuery.isNull(12) ? null : cursorQuery.getString(12);
                String string6 = cursorQuery.isNull(13) ? null : cursorQuery.getString(13);
                int i4 = cursorQuery.getInt(14);
                // editTime (j2) lands sixth, right after createTime (j), as in every mapper in
                // this class.
                KNoteBean KNoteBean = new KNoteBean(i2, string, string3, string2, j, j2, j4, i3, i4, z, z2, j5, string4, string5, string6);
                arrayList.add(KNoteBean);
            }
            return arrayList;
        } finally {
            cursorQuery.close();
            sqlStatementCreate.release();
        }
    }

    /**
     * Content search over typeId 9999 ordered by topTime, largest first. searchByTag uses it for
     * searchMode 2 whatever useNewQuery says. SQLite chooses the order of rows that share the same
     * topTime, so this query does not fix how such ties split across pages.
     */
    public ArrayList findSpecialTypeContentTopDesc(int i, String str) {
        // Differs from its siblings only in the ORDER BY clause. The filter and the placeholder
        // count of 2 are the same.
        RoomSQLiteQuery sqlStatementCreate = RoomSQLiteQuery.acquire("SELECT collectId,title,content,shortcut,createTime,editTime,deleteTime,host,type,isdelete,isTop,topTime,typeName,colorId,`action` from typedb  INNER JOIN collectdb ON typedb.typeId = collectdb.type where  typeId=9999 and isdelete= 0   and  ( content like '%' || ? || '%' )  order by topTime desc limit 20 offset ?", 2);
        if (str == null) {
            sqlStatementCreate.bindNull(1);
        } else {
            sqlStatementCreate.bindString(1, str);
        }
        // Example: i = 20 skips the 20 rows with the highest topTime and returns at most the next
        // 20.
        sqlStatementCreate.bindLong(2, (long) i);
        this.db.assertNotSuspendingTransaction();
        Cursor cursorQuery = DBUtil.query(this.db, sqlStatementCreate, false, null);
        try {
            ArrayList arrayList = new ArrayList(cursorQuery.getCount());
            while (cursorQuery.moveToNext()) {
                int i2 = cursorQuery.getInt(0);
                String string = cursorQuery.isNull(1) ? null : cursorQuery.getString(1);
                String string2 = cursorQuery.isNull(2) ? null : cursorQuery.getString(2);
                String string3 = cursorQuery.isNull(3) ? null : cursorQuery.getString(3);
                long j = cursorQuery.getLong(4);
                long j2 = cursorQuery.getLong(5);
                long j3 = cursorQuery.getLong(6);
                String string4 = cursorQuery.isNull(7) ? null : cursorQuery.getString(7);
                int i3 = cursorQuery.getInt(8);
                boolean z = cursorQuery.getInt(9) != 0;
                long j4 = j3;
                boolean z2 = cursorQuery.getInt(10) != 0;
                // topTime (column 11) is read as a long and passed twelfth, just after the isTop
                // flag.
                long j5 = cursorQuery.getLong(11);
                String string5 = cursorQuery.isNull(12) ? null : cursorQuery.getString(12);
                String string6 = cursorQuery.isNull(13) ? null : cursorQuery.getString(13);
                int i4 = cursorQuery.getInt(14);
                KNoteBean KNoteBean = new KNoteBean(i2, string, string3, string2, j, j2, j4, i3, i4, z, z2, j5, string4, string5, string6);
                arrayList.add(KNoteBean);
            }
            return arrayList;
        } finally {
            cursorQuery.close();
            sqlStatementCreate.release();
        }
    }

    /**
     * Content search over typeId 9999, oldest createTime first. searchByTag calls it for
     * searchMode 0 when useNewQuery is true. Example: createTimes 50, 10, 30 come back as 10, 30,
     * 50.
     */
    public ArrayList findSpecialTypeContentCreatedAsc(int i, String str) {
        RoomSQLiteQuery sqlStatementCreate = RoomSQLiteQuery.acquire("SELECT collectId,title,content,shortcut,createTime,editTime,deleteTime,host,type,isdelete,isTop,topTime,typeName,colorId,`action` from typedb  INNER JOIN collectdb ON typedb.typeId = collectdb.type where  typeId=9999 and isdelete= 0   and  ( content like '%' || ? || '%' )  order by createTime asc limit 20 offset ?", 2);
        if (str == null) {
            sqlStatementCreate.bindNull(1);
        } else {
            sqlStatementCreate.bindString(1, str);
        }
        // The offset goes in slot 2. With 7 matches, i = 0 returns all 7 and i = 7 returns an
        // empty list.
        sqlStatementCreate.bindLong(2, (long) i);
        this.db.assertNotSuspendingTransaction();
        Cursor cursorQuery = DBUtil.query(this.db, sqlStatementCreate, false, null);
        try {
            ArrayList arrayList = new ArrayList(cursorQuery.getCount());
            while (cursorQuery.moveToNext()) {
                int i2 = cursorQuery.getInt(0);
                String string = cursorQuery.isNull(1) ? null : cursorQuery.getString(1);
                String string2 = cursorQuery.isNull(2) ? null : cursorQuery.getString(2);
                String string3 = cursorQuery.isNull(3) ? null : cursorQuery.getString(3);
                // createTime (column 4) is the first long read and goes fifth into the bean.
                long j = cursorQuery.getLong(4);
                long j2 = cursorQuery.getLong(5);
                long j3 = cursorQuery.getLong(6);
                String string4 = cursorQuery.isNull(7) ? null : cursorQuery.getString(7);
                int i3 = cursorQuery.getInt(8);
                boolean z = cursorQuery.getInt(9) != 0;
                long j4 = j3;
                boolean z2 = cursorQuery.getInt(10) != 0;
                long j5 = cursorQuery.getLong(11);
                String string5 = cursorQuery.isNull(12) ? null : cursorQuery.getString(12);
                String string6 = cursorQuery.isNull(13) ? null : cursorQuery.getString(13);
                int i4 = cursorQuery.getInt(14);
                KNoteBean KNoteBean = new KNoteBean(i2, string, string3, string2, j, j2, j4, i3, i4, z, z2, j5, string4, string5, string6);
                arrayList.add(KNoteBean);
            }
            return arrayList;
        } finally {
            cursorQuery.close();
            sqlStatementCreate.release();
        }
    }

    /**
     * Content search over typeId 9999, newest createTime first. searchByTag picks it for
     * searchMode 0 when useNewQuery is false. Its locals carry their own names but read the same
     * column indexes as the other mappers.
     */
    public ArrayList findSpecialTypeContentCreatedDesc(int offset, String keyword) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT collectId,title,content,shortcut,createTime,editTime,deleteTime,host,type,isdelete,isTop,topTime,typeName,colorId,`action` from typedb  INNER JOIN collectdb ON typedb.typeId = collectdb.type where  typeId=9999  and isdelete= 0  and  ( content like '%' || ? || '%' )  order by createTime desc limit 20 offset ?", 2);
        if (keyword == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, keyword);
        }
        // offset widens from int to long implicitly here; the numbered-variable methods write the
        // same conversion as an explicit cast.
        statement.bindLong(2, offset);
        db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(db, statement, false, null);
        try {
            ArrayList result = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                int uid = cursor.getInt(0);
                String title = cursor.isNull(1) ? null : cursor.getString(1);
                String content = cursor.isNull(2) ? null : cursor.getString(2);
                String shortcut = cursor.isNull(3) ? null : cursor.getString(3);
                long dateTime1 = cursor.getLong(4);
                long dateTime2 = cursor.getLong(5);
                long dateTime3 = cursor.getLong(6);
                String host = cursor.isNull(7) ? null : cursor.getString(7);
                int type = cursor.getInt(8);
                // star holds column 9, the isdelete flag, and every row here passed isdelete = 0.
                boolean star = cursor.getInt(9) != 0;
                boolean isTop = cursor.getInt(10) != 0;
                long topTime = cursor.getLong(11);
                String typeName = cursor.isNull(12) ? null : cursor.getString(12);
                // orderBy holds column 13, colorId, read as text.
                String orderBy = cursor.isNull(13) ? null : cursor.getString(13);
                // repeat holds column 14, `action`, read as an int and passed ninth.
                int repeat = cursor.getInt(14);
                // uid is collectId. dateTime1, dateTime2 and dateTime3 are createTime, editTime
                // and deleteTime, in that order.
                KNoteBean temp = new KNoteBean(uid, title, shortcut, content, dateTime1, dateTime2, dateTime3, type, repeat, star, isTop, topTime, host, typeName, orderBy);
                result.add(temp);
            }
            return result;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    /**
     * Returns up to 20 rows with typeId 9999 whose title contains the keyword, oldest edit first.
     * searchByAuthor calls it for searchMode 1 when useNewQuery is true. Rows with a NULL title
     * never match, because NULL LIKE anything is not true.
     */
    public ArrayList findSpecialTypeTitleEditedAsc(int i, String str) {
        // Only title is tested, so a keyword found only in content, typeName or host does not
        // bring a row back here.
        RoomSQLiteQuery sqlStatementCreate = RoomSQLiteQuery.acquire("SELECT collectId,title,content,shortcut,createTime,editTime,deleteTime,host,type,isdelete,isTop,topTime,typeName,colorId,`action` from typedb  INNER JOIN collectdb ON typedb.typeId = collectdb.type where typeId=9999  and isdelete= 0  and   (title like '%' || ? || '%'  ) order by editTime asc limit 20 offset ?", 2);
        if (str == null) {
            sqlStatementCreate.bindNull(1);
        } else {
            sqlStatementCreate.bindString(1, str);
        }
        // Example: 3 title matches with editTimes 5, 1, 9 sort as 1, 5, 9, and i = 1 returns the
        // rows edited at 5 and 9.
        sqlStatementCreate.bindLong(2, (long) i);
        this.db.assertNotSuspendingTransaction();
        Cursor cursorQuery = DBUtil.query(this.db, sqlStatementCreate, false, null);
        try {
            ArrayList arrayList = new ArrayList(cursorQuery.getCount());
            while (cursorQuery.moveToNext()) {
                int i2 = cursorQuery.getInt(0);
                String string = cursorQuery.isNull(1) ? null : cursorQuery.getString(1);
                String string2 = cursorQuery.isNull(2) ? null : cursorQuery.getString(2);
                String string3 = cursorQuery.isNull(3) ? null : cursorQuery.getString(3);
                long j = cursorQuery.getLong(4);
                long j2 = cursorQuery.getLong(5);
                long j3 = cursorQuery.getLong(6);
                String string4 = cursorQuery.isNull(7) ? null : cursorQuery.getString(7);
                int i3 = cursorQuery.getInt(8);
                boolean z = cursorQuery.getInt(9) != 0;
                long j4 = j3;
                boolean z2 = cursorQuery.getInt(10) != 0;
                long j5 = cursorQuery.getLong(11);
                String string5 = cursorQuery.isNull(12) ? null : cursorQuery.getString(12);
                String string6 = cursorQuery.isNull(13) ? null : cursorQuery.getString(13);
                int i4 = cursorQuery.getInt(14);
                KNoteBean KNoteBean = new KNoteBean(i2, string, string3, string2, j, j2, j4, i3, i4, z, z2, j5, string4, string5, string6);
                arrayList.add(KNoteBean);
            }
            // Returns the list even when nothing matched, so callers get an empty ArrayList rather
            // than null.
            return arrayList;
        } finally {
            cursorQuery.close();
            sqlStatementCreate.release();
        }
    }

    /**
     * Title search over typeId 9999, oldest createTime first. searchByAuthor uses it for
     * searchMode 0 when useNewQuery is true.
     */
    public ArrayList findSpecialTypeTitleCreatedAsc(int i, String str) {
        // Same shape as the other title queries: keyword in slot 1, offset in slot 2, page size
        // fixed at 20.
        RoomSQLiteQuery sqlStatementCreate = RoomSQLiteQuery.acquire("SELECT collectId,title,content,shortcut,createTime,editTime,deleteTime,host,type,isdelete,isTop,topTime,typeName,colorId,`action` from typedb  INNER JOIN collectdb ON typedb.typeId = collectdb.type where typeId=9999 and isdelete= 0   and   (title like '%' || ? || '%'  ) order by createTime asc limit 20 offset ?", 2);
        if (str == null) {
            sqlStatementCreate.bindNull(1);
        } else {
            sqlStatementCreate.bindString(1, str);
        }
        // Example: i = 40 skips the first two pages of 20 and returns the third.
        sqlStatementCreate.bindLong(2, (long) i);
        this.db.assertNotSuspendingTransaction();
        Cursor cursorQuery = DBUtil.query(this.db, sqlStatementCreate, false, null);
        try {
            ArrayList arrayList = new ArrayList(cursorQuery.getCount());
            while (cursorQuery.moveToNext()) {
                int i2 = cursorQuery.getInt(0);
                String string = cursorQuery.isNull(1) ? null : cursorQuery.getString(1);
                String string2 = cursorQuery.isNull(2) ? null : cursorQuery.getString(2);
                String string3 = cursorQuery.isNull(3) ? null : cursorQuery.getString(3);
                long j = cursorQuery.getLong(4);
                long j2 = cursorQuery.getLong(5);
                long j3 = cursorQuery.getLong(6);
                String string4 = cursorQuery.isNull(7) ? null : cursorQuery.getString(7);
                int i3 = cursorQuery.getInt(8);
                boolean z = cursorQuery.getInt(9) != 0;
                long j4 = j3;
                boolean z2 = cursorQuery.getInt(10) != 0;
                long j5 = cursorQuery.getLong(11);
                String string5 = cursorQuery.isNull(12) ? null : cursorQuery.getString(12);
                String string6 = cursorQuery.isNull(13) ? null : cursorQuery.getString(13);
                int i4 = cursorQuery.getInt(14);
                // NULL text cells become Java nulls, so title, shortcut, content, host, typeName
                // and colorId can all reach the bean as null.
                KNoteBean KNoteBean = new KNoteBean(i2, string, string3, string2, j, j2, j4, i3, i4, z, z2, j5, string4, string5, string6);
                arrayList.add(KNoteBean);
            }
            return arrayList;
        } finally {
            cursorQuery.close();
            sqlStatementCreate.release();
        }
    }

    /**
     * Title search over typeId 9999, newest createTime first. searchByAuthor picks it for
     * searchMode 0 when useNewQuery is false.
     */
    public ArrayList findSpecialTypeTitleCreatedDesc(int offset, String keyword) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT collectId,title,content,shortcut,createTime,editTime,deleteTime,host,type,isdelete,isTop,topTime,typeName,colorId,`action` from typedb  INNER JOIN collectdb ON typedb.typeId = collectdb.type where typeId=9999 and isdelete= 0   and   (title like '%' || ? || '%'  ) order by createTime desc limit 20 offset ?", 2);
        if (keyword == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, keyword);
        }
        // The offset goes into the last of the 2 slots. The count passed to acquire must stay
        // equal to the number of ? marks in the SQL text.
        statement.bindLong(2, offset);
        db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(db, statement, false, null);
        try {
            ArrayList result = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                int uid = cursor.getInt(0);
                String title = cursor.isNull(1) ? null : cursor.getString(1);
                String content = cursor.isNull(2) ? null : cursor.getString(2);
                String shortcut = cursor.isNull(3) ? null : cursor.getString(3);
                long dateTime1 = cursor.getLong(4);
                long dateTime2 = cursor.getLong(5);
                long dateTime3 = cursor.getLong(6);
                String host = cursor.isNull(7) ? null : cursor.getString(7);
                int type = cursor.getInt(8);
                boolean star = cursor.getInt(9) != 0;
                boolean isTop = cursor.getInt(10) != 0;
                long topTime = cursor.getLong(11);
                String typeName = cursor.isNull(12) ? null : cursor.getString(12);
                String orderBy = cursor.isNull(13) ? null : cursor.getString(13);
                int repeat = cursor.getInt(14);
                // Same constructor order as every mapper in the class: id, title, shortcut,
                // content, the three times, type, `action`, the two flags, topTime, host,
                // typeName, colorId.
                KNoteBean temp = new KNoteBean(uid, title, shortcut, content, dateTime1, dateTime2, dateTime3, type, repeat, star, isTop, topTime, host, typeName, orderBy);
                result.add(temp);
            }
            return result;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    /**
     * Title search over typeId 9999, newest edit first. searchByAuthor calls it for searchMode 1
     * when useNewQuery is false. Example: editTimes 4, 8, 6 come back as 8, 6, 4.
     */
    public ArrayList findSpecialTypeTitleEditedDesc(int i, String str) {
        RoomSQLiteQuery sqlStatementCreate = RoomSQLiteQuery.acquire("SELECT collectId,title,content,shortcut,createTime,editTime,deleteTime,host,type,isdelete,isTop,topTime,typeName,colorId,`action` from typedb  INNER JOIN collectdb ON typedb.typeId = collectdb.type where typeId=9999 and isdelete= 0   and   (title like '%' || ? || '%'  ) order by editTime desc limit 20 offset ?", 2);
        if (str == null) {
            sqlStatementCreate.bindNull(1);
        } else {
            sqlStatementCreate.bindString(1, str);
        }
        // Paging by offset re-runs the whole query on each call. A row edited between two calls
        // can therefore move to another page, and i = 20 after a full first page continues from
        // row 21 of the fresh result.
        sqlStatementCreate.bindLong(2, (long) i);
        this.db.assertNotSuspendingTransaction();
        Cursor cursorQuery = DBUtil.query(this.db, sqlStatementCreate, false, null);
        try {
            ArrayList arrayList = new ArrayList(cursorQuery.getCount());
            while (cursorQuery.moveToNext()) {
                int i2 = cursorQuery.getInt(0);
                String string = cursorQuery.isNull(1) ? null : cursorQuery.getString(1);
                String string2 = cursorQuery.isNull(2) ? null : cursorQuery.getString(2);
                String string3 = cursorQuery.isNull(3) ? null : cursorQuery.getString(3);
                long j = cursorQuery.getLong(4);
                long j2 = cursorQuery.getLong(5);
                long j3 = cursorQuery.getLong(6);
                String string4 = cursorQuery.isNull(7) ? null : cursorQuery.getString(7);
                int i3 = cursorQuery.getInt(8);
                boolean z = cursorQuery.getInt(9) != 0;
                long j4 = j3;
                boolean z2 = cursorQuery.getInt(10) != 0;
                long j5 = cursorQuery.getLong(11);
                String string5 = cursorQuery.isNull(12) ? null : cursorQuery.getString(12);
                String string6 = cursorQuery.isNull(13) ? null : cursorQuery.getString(13);
                int i4 = cursorQuery.getInt(14);
                KNoteBean KNoteBean = new KNoteBean(i2, string, string3, string2, j, j2, j4, i3, i4, z, z2, j5, string4, string5, string6);
                arrayList.add(KNoteBean);
            }
            return arrayList;
        } finally {
            cursorQuery.close();
            sqlStatementCreate.release();
        }
    }

    /**
     * Title search over typeId 9999, highest topTime first. searchByAuthor uses it for searchMode
     * 2 whatever useNewQuery holds.
     */
    public ArrayList findSpecialTypeTitleTopDesc(int i, String str) {
        RoomSQLiteQuery sqlStatementCreate = RoomSQLiteQuery.acquire("SELECT collectId,title,content,shortcut,createTime,editTime,deleteTime,host,type,isdelete,isTop,topTime,typeName,colorId,`action` from typedb  INNER JOIN collectdb ON typedb.typeId = collectdb.type where typeId=9999 and isdelete= 0  and   (title like '%' || ? || '%'  ) order by topTime desc limit 20 offset ?", 2);
        if (str == null) {
            sqlStatementCreate.bindNull(1);
        } else {
            sqlStatementCreate.bindString(1, str);
        }
        // Example: i = 0 returns the 20 matching titles with the highest topTime.
        sqlStatementCreate.bindLong(2, (long) i);
        this.db.assertNotSuspendingTransaction();
        Cursor cursorQuery = DBUtil.query(this.db, sqlStatementCreate, false, null);
        try {
            ArrayList arrayList = new ArrayList(cursorQuery.getCount());
            while (cursorQuery.moveToNext()) {
                int i2 = cursorQuery.getInt(0);
                String string = cursorQuery.isNull(1) ? null : cursorQuery.getString(1);
                String string2 = cursorQuery.isNull(2) ? null : cursorQuery.getString(2);
                String string3 = cursorQuery.isNull(3) ? null : cursorQuery.getString(3);
                long j = cursorQuery.getLong(4);
                long j2 = cursorQuery.getLong(5);
                long j3 = cursorQuery.getLong(6);
                String string4 = cursorQuery.isNull(7) ? null : cursorQuery.getString(7);
                int i3 = cursorQuery.getInt(8);
                boolean z = cursorQuery.getInt(9) != 0;
                long j4 = j3;
                boolean z2 = cursorQuery.getInt(10) != 0;
                // topTime is read whether or not isTop is set, and the query orders by the stored
                // value alone.
                long j5 = cursorQuery.getLong(11);
                String string5 = cursorQuery.isNull(12) ? null : cursorQuery.getString(12);
                String string6 = cursorQuery.isNull(13) ? null : cursorQuery.getString(13);
                int i4 = cursorQuery.getInt(14);
                KNoteBean KNoteBean = new KNoteBean(i2, string, string3, string2, j, j2, j4, i3, i4, z, z2, j5, string4, string5, string6);
                arrayList.add(KNoteBean);
            }
            return arrayList;
        } finally {
            cursorQuery.close();
            sqlStatementCreate.release();
        }
    }

    /**
     * Returns up to 20 rows with typeId 9999 where the keyword occurs in any of title, content,
     * typeName or host, oldest edit first. searchByKeyword calls it for searchMode 1 when
     * useNewQuery is true. A row that matches in two columns still appears once, because the OR
     * chain sits inside one WHERE clause.
     */
    public ArrayList findSpecialTypeAllFieldsEditedAsc(int i, String str) {
        // Five placeholders: four copies of the keyword, one per LIKE, then the offset. The
        // parentheses around the OR chain keep the typeId and isdelete tests applied to every
        // alternative. Without them AND would bind tighter, and a content, typeName or host match
        // alone would bypass those filters.
        RoomSQLiteQuery sqlStatementCreate = RoomSQLiteQuery.acquire("SELECT collectId,title,content,shortcut,createTime,editTime,deleteTime,host,type,isdelete,isTop,topTime,typeName,colorId,`action` from typedb  INNER JOIN collectdb ON typedb.typeId = collectdb.type where typeId=9999  and isdelete= 0  and ( title like '%' || ? || '%' or content like '%' || ? || '%'  or typeName like '%' || ? || '%' or  host like '%' || ? || '%' ) order by editTime asc limit 20 offset ?", 5);
        // Each ? is its own parameter, so the same keyword is bound to slots 1 through 4 in turn.
        // Slots are addressed by number, not by where the binding appears in the code.
        if (str == null) {
            sqlStatementCreate.bindNull(1);
        } else {
            sqlStatementCreate.bindString(1, str);
        }
        if (str == null) {
            sqlStatementCreate.bindNull(2);
        } else {
            sqlStatementCreate.bindString(2, str);
        }
        if (str == null) {
            sqlStatementCreate.bindNull(3);
        } else {
            sqlStatementCreate.bindString(3, str);
        }
        if (str == null) {
            sqlStatementCreate.bindNull(4);
        } else {
            sqlStatementCreate.bindString(4, str);
        }
        // The offset is slot 5, after all four keyword slots. Example: keyword "ab" and i = 0
        // return the first 20 rows whose title, content, typeName or host contains "ab", "AB" or
        // "Ab".
        sqlStatementCreate.bindLong(5, (long) i);
        this.db.assertNotSuspendingTransaction();
        Cursor cursorQuery = DBUtil.query(this.db, sqlStatementCreate, false, null);
        try {
            ArrayList arrayList = new ArrayList(cursorQuery.getCount());
            while (cursorQuery.moveToNext()) {
                int i2 = cursorQuery.getInt(0);
                String string = cursorQuery.isNull(1) ? null : cursorQuery.getString(1);
                String string2 = cursorQuery.isNull(2) ? null : cursorQuery.getString(2);
                String string3 = cursorQuery.isNull(3) ? null : cursorQuery.getString(3);
                long j = cursorQuery.getLong(4);
                long j2 = cursorQuery.getLong(5);
                long j3 = cursorQuery.getLong(6);
                String string4 = cursorQuery.isNull(7) ? null : cursorQuery.getString(7);
                int i3 = cursorQuery.getInt(8);
                boolean z = cursorQuery.getInt(9) != 0;
                long j4 = j3;
                boolean z2 = cursorQuery.getInt(10) != 0;
                long j5 = cursorQuery.getLong(11);
                String string5 = cursorQuery.isNull(12) ? null : cursorQuery.getString(12);
                String string6 = cursorQuery.isNull(13) ? null : cursorQuery.getString(13);
                int i4 = cursorQuery.getInt(14);
                KNoteBean KNoteBean = new KNoteBean(i2, string, string3, string2, j, j2, j4, i3, i4, z, z2, j5, string4, string5, string6);
                arrayList.add(KNoteBean);
            }
            return arrayList;
        } finally {
            cursorQuery.close();
            sqlStatementCreate.release();
        }
    }

    /**
     * Four-column search over typeId 9999, newest edit first. searchByKeyword picks it for
     * searchMode 1 when useNewQuery is false.
     */
    public ArrayList findSpecialTypeAllFieldsEditedDesc(int i, String str) {
        RoomSQLiteQuery sqlStatementCreate = RoomSQLiteQuery.acquire("SELECT collectId,title,content,shortcut,createTime,editTime,deleteTime,host,type,isdelete,isTop,topTime,typeName,colorId,`action` from typedb  INNER JOIN collectdb ON typedb.typeId = collectdb.type where typeId=9999 and isdelete= 0   and ( title like '%' || ? || '%' or content like '%' || ? || '%'  or typeName like '%' || ? || '%' or  host like '%' || ? || '%' ) order by editTime desc limit 20 offset ?", 5);
        // A null str binds NULL into all four LIKE patterns, so none of them can be true and the
        // result is empty.
        if (str == null) {
            sqlStatementCreate.bindNull(1);
        } else {
            sqlStatementCreate.bindString(1, str);
        }
        if (str == null) {
            sqlStatementCreate.bindNull(2);
        } else {
            sqlStatementCreate.bindString(2, str);
        }
        if (str == null) {
            sqlStatementCreate.bindNull(3);
        } else {
            sqlStatementCreate.bindString(3, str);
        }
        if (str == null) {
            sqlStatementCreate.bindNull(4);
        } else {
            sqlStatementCreate.bindString(4, str);
        }
        // Example: with 25 matches, i = 20 returns the 5 least recently edited ones, because this
        // order is descending.
        sqlStatementCreate.bindLong(5, (long) i);
        this.db.assertNotSuspendingTransaction();
        Cursor cursorQuery = DBUtil.query(this.db, sqlStatementCreate, false, null);
        try {
            ArrayList arrayList = new ArrayList(cursorQuery.getCount());
            while (cursorQuery.moveToNext()) {
                int i2 = cursorQuery.getInt(0);
                String string = cursorQuery.isNull(1) ? null : cursorQuery.getString(1);
                String string2 = cursorQuery.isNull(2) ? null : cursorQuery.getString(2);
                String string3 = cursorQuery.isNull(3) ? null : cursorQuery.getString(3);
                long j = cursorQuery.getLong(4);
                long j2 = cursorQuery.getLong(5);
                long j3 = cursorQuery.getLong(6);
                String string4 = cursorQuery.isNull(7) ? null : cursorQuery.getString(7);
                int i3 = cursorQuery.getInt(8);
                boolean z = cursorQuery.getInt(9) != 0;
                long j4 = j3;
                boolean z2 = cursorQuery.getInt(10) != 0;
                long j5 = cursorQuery.getLong(11);
                String string5 = cursorQuery.isNull(12) ? null : cursorQuery.getString(12);
                String string6 = cursorQuery.isNull(13) ? null : cursorQuery.getString(13);
                int i4 = cursorQuery.getInt(14);
                KNoteBean KNoteBean = new KNoteBean(i2, string, string3, string2, j, j2, j4, i3, i4, z, z2, j5, string4, string5, string6);
                arrayList.add(KNoteBean);
            }
            return arrayList;
        } finally {
            cursorQuery.close();
            sqlStatementCreate.release();
        }
    }

    /**
     * Four-column search over typeId 9999 ordered by topTime, largest first. searchByKeyword uses
     * it for searchMode 2.
     */
    public ArrayList findSpecialTypeAllFieldsTopDesc(int i, String str) {
        RoomSQLiteQuery sqlStatementCreate = RoomSQLiteQuery.acquire("SELECT collectId,title,content,shortcut,createTime,editTime,deleteTime,host,type,isdelete,isTop,topTime,typeName,colorId,`action` from typedb  INNER JOIN collectdb ON typedb.typeId = collectdb.type where typeId=9999  and isdelete= 0  and ( title like '%' || ? || '%' or content like '%' || ? || '%'  or typeName like '%' || ? || '%' or  host like '%' || ? || '%' ) order by topTime desc limit 20 offset ?", 5);
        // Same slot plan as the other four-column queries: the keyword in slots 1 to 4 and the
        // offset in slot 5.
        if (str == null) {
            sqlStatementCreate.bindNull(1);
        } else {
            sqlStatementCreate.bindString(1, str);
        }
        if (str == null) {
            sqlStatementCreate.bindNull(2);
        } else {
            sqlStatementCreate.bindString(2, str);
        }
        if (str == null) {
            sqlStatementCreate.bindNull(3);
        } else {
            sqlStatementCreate.bindString(3, str);
        }
        if (str == null) {
            sqlStatementCreate.bindNull(4);
        } else {
            sqlStatementCreate.bindString(4, str);
        }
        // Example: i = 20 skips the 20 matches with the highest topTime.
        sqlStatementCreate.bindLong(5, (long) i);
        this.db.assertNotSuspendingTransaction();
        Cursor cursorQuery = DBUtil.query(this.db, sqlStatementCreate, false, null);
        try {
            ArrayList arrayList = new ArrayList(cursorQuery.getCount());
            while (cursorQuery.moveToNext()) {
                int i2 = cursorQuery.getInt(0);
                String string = cursorQuery.isNull(1) ? null : cursorQuery.getString(1);
                String string2 = cursorQuery.isNull(2) ? null : cursorQuery.getString(2);
                String string3 = cursorQuery.isNull(3) ? null : cursorQuery.getString(3);
                long j = cursorQuery.getLong(4);
                long j2 = cursorQuery.getLong(5);
                long j3 = cursorQuery.getLong(6);
                String string4 = cursorQuery.isNull(7) ? null : cursorQuery.getString(7);
                int i3 = cursorQuery.getInt(8);
                boolean z = cursorQuery.getInt(9) != 0;
                long j4 = j3;
                boolean z2 = cursorQuery.getInt(10) != 0;
                long j5 = cursorQuery.getLong(11);
                String string5 = cursorQuery.isNull(12) ? null : cursorQuery.getString(12);
                String string6 = cursorQuery.isNull(13) ? null : cursorQuery.getString(13);
                int i4 = cursorQuery.getInt(14);
                KNoteBean KNoteBean = new KNoteBean(i2, string, string3, string2, j, j2, j4, i3, i4, z, z2, j5, string4, string5, string6);
                arrayList.add(KNoteBean);
            }
            return arrayList;
        } finally {
            cursorQuery.close();
            sqlStatementCreate.release();
        }
    }

    /**
     * Four-column search over typeId 9999, oldest createTime first. searchByKeyword calls it for
     * searchMode 0 when useNewQuery is true.
     */
    public ArrayList findSpecialTypeAllFieldsCreatedAsc(int i, String str) {
        RoomSQLiteQuery sqlStatementCreate = RoomSQLiteQuery.acquire("SELECT collectId,title,content,shortcut,createTime,editTime,deleteTime,host,type,isdelete,isTop,topTime,typeName,colorId,`action` from typedb  INNER JOIN collectdb ON typedb.typeId = collectdb.type where typeId=9999  and isdelete= 0  and ( title like '%' || ? || '%' or content like '%' || ? || '%'  or typeName like '%' || ? || '%' or  host like '%' || ? || '%' ) order by createTime asc limit 20 offset ?", 5);
        if (str == null) {
            sqlStatementCreate.bindNull(1);
        } else {
            sqlStatementCreate.bindString(1, str);
        }
        if (str == null) {
            sqlStatementCreate.bindNull(2);
        } else {
            sqlStatementCreate.bindString(2, str);
        }
        if (str == null) {
            sqlStatementCreate.bindNull(3);
        } else {
            sqlStatementCreate.bindString(3, str);
        }
        if (str == null) {
            sqlStatementCreate.bindNull(4);
        } else {
            sqlStatementCreate.bindString(4, str);
        }
        // Only the sort column separates this query from the edited and top variants. Changing the
        // page size means editing the 20 in the SQL text, because no placeholder carries it.
        sqlStatementCreate.bindLong(5, (long) i);
        this.db.assertNotSuspendingTransaction();
        Cursor cursorQuery = DBUtil.query(this.db, sqlStatementCreate, false, null);
        try {
            ArrayList arrayList = new ArrayList(cursorQuery.getCount());
            while (cursorQuery.moveToNext()) {
                int i2 = cursorQuery.getInt(0);
                String string = cursorQuery.isNull(1) ? null : cursorQuery.getString(1);
                String string2 = cursorQuery.isNull(2) ? null : cursorQuery.getString(2);
                String string3 = cursorQuery.isNull(3) ? null : cursorQuery.getString(3);
                long j = cursorQuery.getLong(4);
                long j2 = cursorQuery.getLong(5);
                long j3 = cursorQuery.getLong(6);
                String string4 = cursorQuery.isNull(7) ? null : cursorQuery.getString(7);
                int i3 = cursorQuery.getInt(8);
                boolean z = cursorQuery.getInt(9) != 0;
                long j4 = j3;
                boolean z2 = cursorQuery.getInt(10) != 0;
                long j5 = cursorQuery.getLong(11);
                String string5 = cursorQuery.isNull(12) ? null : cursorQuery.getString(12);
                String string6 = cursorQuery.isNull(13) ? null : cursorQuery.getString(13);
                int i4 = cursorQuery.getInt(14);
                KNoteBean KNoteBean = new KNoteBean(i2, string, string3, string2, j, j2, j4, i3, i4, z, z2, j5, string4, string5, string6);
                arrayList.add(KNoteBean);
            }
            return arrayList;
        } finally {
            cursorQuery.close();
            sqlStatementCreate.release();
        }
    }

    /**
     * Four-column search over typeId 9999, newest createTime first. searchByKeyword picks it for
     * searchMode 0 when useNewQuery is false. Example: matching rows with createTimes 10, 40, 20
     * come back as 40, 20, 10.
     */
    public ArrayList findSpecialTypeAllFieldsCreatedDesc(int i, String str) {
        RoomSQLiteQuery sqlStatementCreate = RoomSQLiteQuery.acquire("SELECT collectId,title,content,shortcut,createTime,editTime,deleteTime,host,type,isdelete,isTop,topTime,typeName,colorId,`action` from typedb  INNER JOIN collectdb ON typedb.typeId = collectdb.type where typeId=9999 and isdelete= 0   and ( title like '%' || ? || '%' or content like '%' || ? || '%'  or typeName like '%' || ? || '%' or  host like '%' || ? || '%' ) order by createTime desc limit 20 offset ?", 5);
        if (str == null) {
            sqlStatementCreate.bindNull(1);
        } else {
            sqlStatementCreate.bindString(1, str);
        }
        if (str == null) {
            sqlStatementCreate.bindNull(2);
        } else {
            sqlStatementCreate.bindString(2, str);
        }
        if (str == null) {
            sqlStatementCreate.bindNull(3);
        } else {
            sqlStatementCreate.bindString(3, str);
        }
        if (str == null) {
            sqlStatementCreate.bindNull(4);
        } else {
            sqlStatementCreate.bindString(4, str);
        }
        // The keyword is bound as given and not trimmed, so a keyword made only of spaces matches
        // only values that contain those spaces.
        sqlStatementCreate.bindLong(5, (long) i);
        this.db.assertNotSuspendingTransaction();
        Cursor cursorQuery = DBUtil.query(this.db, sqlStatementCreate, false, null);
        try {
            ArrayList arrayList = new ArrayList(cursorQuery.getCount());
            while (cursorQuery.moveToNext()) {
                int i2 = cursorQuery.getInt(0);
                String string = cursorQuery.isNull(1) ? null : cursorQuery.getString(1);
                String string2 = cursorQuery.isNull(2) ? null : cursorQuery.getString(2);
                String string3 = cursorQuery.isNull(3) ? null : cursorQuery.getString(3);
                long j = cursorQuery.getLong(4);
                long j2 = cursorQuery.getLong(5);
                long j3 = cursorQuery.getLong(6);
                String string4 = cursorQuery.isNull(7) ? null : cursorQuery.getString(7);
                int i3 = cursorQuery.getInt(8);
                boolean z = cursorQuery.getInt(9) != 0;
                long j4 = j3;
                boolean z2 = cursorQuery.getInt(10) != 0;
                long j5 = cursorQuery.getLong(11);
                String string5 = cursorQuery.isNull(12) ? null : cursorQuery.getString(12);
                String string6 = cursorQuery.isNull(13) ? null : cursorQuery.getString(13);
                int i4 = cursorQuery.getInt(14);
                KNoteBean KNoteBean = new KNoteBean(i2, string, string3, string2, j, j2, j4, i3, i4, z, z2, j5, string4, string5, string6);
                arrayList.add(KNoteBean);
            }
            return arrayList;
        } finally {
            cursorQuery.close();
            sqlStatementCreate.release();
        }
    }

    /**
     * Returns at most limit rows whose typeId is not 9999 and whose content contains keyword,
     * oldest edit first, after skipping offset matches. searchByContentPaged calls it for
     * searchMode 1 when useNewQuery is true. Unlike the fixed-page queries, the page size here is
     * a parameter.
     */
    public ArrayList findOtherTypesContentEditedAscPaged(int offset, int limit, String keyword) {
        // Three placeholders, in the order the ? marks appear in the SQL text: keyword, then
        // LIMIT, then OFFSET. typeId != 9999 takes every type except the one the findSpecialType
        // queries target.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT collectId,title,content,shortcut,createTime,editTime,deleteTime,host,type,isdelete,isTop,topTime,typeName,colorId,`action` from typedb  INNER JOIN collectdb ON typedb.typeId = collectdb.type where  typeId!=9999 and isdelete= 0   and  ( content like '%' || ? || '%' )  order by editTime asc limit ? offset ?", 3);
        if (keyword == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, keyword);
        }
        // limit fills slot 2 and offset slot 3, the reverse of the Java parameter order. In SQLite
        // a negative LIMIT means no upper bound, and LIMIT 0 returns nothing. Example: offset 30
        // with limit 10 returns matches 31 to 40.
        statement.bindLong(2, limit);
        statement.bindLong(3, offset);
        db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(db, statement, false, null);
        try {
            // The list is sized from the row count, which for a positive limit never exceeds
            // limit.
            ArrayList result = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                int uid = cursor.getInt(0);
                String title = cursor.isNull(1) ? null : cursor.getString(1);
                String content = cursor.isNull(2) ? null : cursor.getString(2);
                String shortcut = cursor.isNull(3) ? null : cursor.getString(3);
                long dateTime1 = cursor.getLong(4);
                long dateTime2 = cursor.getLong(5);
                long dateTime3 = cursor.getLong(6);
                String host = cursor.isNull(7) ? null : cursor.getString(7);
                int type = cursor.getInt(8);
                boolean star = cursor.getInt(9) != 0;
                boolean isTop = cursor.getInt(10) != 0;
                long topTime = cursor.getLong(11);
                String typeName = cursor.isNull(12) ? null : cursor.getString(12);
                String orderBy = cursor.isNull(13) ? null : cursor.getString(13);
                int repeat = cursor.getInt(14);
                KNoteBean temp = new KNoteBean(uid, title, shortcut, content, dateTime1, dateTime2, dateTime3, type, repeat, star, isTop, topTime, host, typeName, orderBy);
                result.add(temp);
            }
            return result;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    /**
     * Paged content search over types other than 9999, newest edit first. searchByContentPaged
     * picks it for searchMode 1 when useNewQuery is false.
     */
    public ArrayList findOtherTypesContentEditedDescPaged(int offset, int limit, String keyword) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT collectId,title,content,shortcut,createTime,editTime,deleteTime,host,type,isdelete,isTop,topTime,typeName,colorId,`action` from typedb  INNER JOIN collectdb ON typedb.typeId = collectdb.type where  typeId!=9999  and isdelete= 0  and  ( content like '%' || ? || '%' )  order by editTime desc limit ? offset ?", 3);
        if (keyword == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, keyword);
        }
        // Example: limit 15 with offset 0, then offset 15, walks the results in pages of 15,
        // provided nothing is edited between the calls.
        statement.bindLong(2, limit);
        statement.bindLong(3, offset);
        db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(db, statement, false, null);
        try {
            ArrayList result = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                int uid = cursor.getInt(0);
                String title = cursor.isNull(1) ? null : cursor.getString(1);
                String content = cursor.isNull(2) ? null : cursor.getString(2);
                String shortcut = cursor.isNull(3) ? null : cursor.getString(3);
                long dateTime1 = cursor.getLong(4);
                long dateTime2 = cursor.getLong(5);
                long dateTime3 = cursor.getLong(6);
                String host = cursor.isNull(7) ? null : cursor.getString(7);
                int type = cursor.getInt(8);
                boolean star = cursor.getInt(9) != 0;
                boolean isTop = cursor.getInt(10) != 0;
                long topTime = cursor.getLong(11);
                String typeName = cursor.isNull(12) ? null : cursor.getString(12);
                String orderBy = cursor.isNull(13) ? null : cursor.getString(13);
                int repeat = cursor.getInt(14);
                KNoteBean temp = new KNoteBean(uid, title, shortcut, content, dateTime1, dateTime2, dateTime3, type, repeat, star, isTop, topTime, host, typeName, orderBy);
                result.add(temp);
            }
            return result;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    /**
     * Paged content search over types other than 9999 ordered by topTime, largest first.
     * searchByContentPaged uses it for searchMode 2.
     */
    public ArrayList findOtherTypesContentTopDescPaged(int offset, int limit, String keyword) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT collectId,title,content,shortcut,createTime,editTime,deleteTime,host,type,isdelete,isTop,topTime,typeName,colorId,`action` from typedb  INNER JOIN collectdb ON typedb.typeId = collectdb.type where  typeId!=9999  and isdelete= 0  and  ( content like '%' || ? || '%' )  order by topTime desc limit ? offset ?", 3);
        if (keyword == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, keyword);
        }
        // limit -1 lifts the upper bound, so offset 0 with limit -1 returns every matching row in
        // topTime order.
        statement.bindLong(2, limit);
        statement.bindLong(3, offset);
        db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(db, statement, false, null);
        try {
            ArrayList result = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                int uid = cursor.getInt(0);
                String title = cursor.isNull(1) ? null : cursor.getString(1);
                String content = cursor.isNull(2) ? null : cursor.getString(2);
                String shortcut = cursor.isNull(3) ? null : cursor.getString(3);
                long dateTime1 = cursor.getLong(4);
                long dateTime2 = cursor.getLong(5);
                long dateTime3 = cursor.getLong(6);
                String host = cursor.isNull(7) ? null : cursor.getString(7);
                int type = cursor.getInt(8);
                boolean star = cursor.getInt(9) != 0;
                boolean isTop = cursor.getInt(10) != 0;
                long topTime = cursor.getLong(11);
                String typeName = cursor.isNull(12) ? null : cursor.getString(12);
                String orderBy = cursor.isNull(13) ? null : cursor.getString(13);
                int repeat = cursor.getInt(14);
                KNoteBean temp = new KNoteBean(uid, title, shortcut, content, dateTime1, dateTime2, dateTime3, type, repeat, star, isTop, topTime, host, typeName, orderBy);
                result.add(temp);
            }
            return result;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    /**
     * Paged content search over types other than 9999, newest createTime first.
     * searchByContentPaged picks it for searchMode 0 when useNewQuery is false.
     */
    public ArrayList findOtherTypesContentCreatedDescPaged(int offset, int limit, String keyword) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT collectId,title,content,shortcut,createTime,editTime,deleteTime,host,type,isdelete,isTop,topTime,typeName,colorId,`action` from typedb  INNER JOIN collectdb ON typedb.typeId = collectdb.type where  typeId!=9999  and isdelete= 0  and  ( content like '%' || ? || '%' )  order by createTime desc limit ? offset ?", 3);
        if (keyword == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, keyword);
        }
        // Swapping these two binds would turn a request for 10 rows from offset 50 into 50 rows
        // from offset 10, and no error would be raised.
        statement.bindLong(2, limit);
        statement.bindLong(3, offset);
        db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(db, statement, false, null);
        try {
            ArrayList result = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                int uid = cursor.getInt(0);
                String title = cursor.isNull(1) ? null : cursor.getString(1);
                String content = cursor.isNull(2) ? null : cursor.getString(2);
                String shortcut = cursor.isNull(3) ? null : cursor.getString(3);
                long dateTime1 = cursor.getLong(4);
                long dateTime2 = cursor.getLong(5);
                long dateTime3 = cursor.getLong(6);
                String host = cursor.isNull(7) ? null : cursor.getString(7);
                int type = cursor.getInt(8);
                boolean star = cursor.getInt(9) != 0;
                boolean isTop = cursor.getInt(10) != 0;
                long topTime = cursor.getLong(11);
                String typeName = cursor.isNull(12) ? null : cursor.getString(12);
                String orderBy = cursor.isNull(13) ? null : cursor.getString(13);
                int repeat = cursor.getInt(14);
                KNoteBean temp = new KNoteBean(uid, title, shortcut, content, dateTime1, dateTime2, dateTime3, type, repeat, star, isTop, topTime, host, typeName, orderBy);
                result.add(temp);
            }
            return result;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    /**
     * Returns up to 20 rows whose typeId is not 9999 and whose title, content, typeName or host
     * contains keyword, oldest createTime first. searchByTitle calls it for searchMode 0 when
     * useNewQuery is true.
     */
    public ArrayList findOtherTypesAllFieldsCreatedAsc(int offset, String keyword) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT collectId,title,content,shortcut,createTime,editTime,deleteTime,host,type,isdelete,isTop,topTime,typeName,colorId,`action` from typedb  INNER JOIN collectdb ON typedb.typeId = collectdb.type where typeId!=9999  and isdelete= 0  and ( title like '%' || ? || '%' or content like '%' || ? || '%'  or typeName like '%' || ? || '%' or  host like '%' || ? || '%' ) order by createTime asc limit 20 offset ?", 5);
        // Slots 1 to 4 all receive keyword, one per LIKE in the OR chain, and a null keyword makes
        // every one of them NULL.
        if (keyword == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, keyword);
        }
        if (keyword == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, keyword);
        }
        if (keyword == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, keyword);
        }
        if (keyword == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, keyword);
        }
        // The offset goes in slot 5. Example: i = 0 and then i = 20 fetch the first two pages of
        // 20.
        statement.bindLong(5, offset);
        db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(db, statement, false, null);
        try {
            ArrayList result = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                int uid = cursor.getInt(0);
                String title = cursor.isNull(1) ? null : cursor.getString(1);
                String content = cursor.isNull(2) ? null : cursor.getString(2);
                String shortcut = cursor.isNull(3) ? null : cursor.getString(3);
                long dateTime1 = cursor.getLong(4);
                long dateTime2 = cursor.getLong(5);
                long dateTime3 = cursor.getLong(6);
                String host = cursor.isNull(7) ? null : cursor.getString(7);
                int type = cursor.getInt(8);
                boolean star = cursor.getInt(9) != 0;
                boolean isTop = cursor.getInt(10) != 0;
                long topTime = cursor.getLong(11);
                String typeName = cursor.isNull(12) ? null : cursor.getString(12);
                String orderBy = cursor.isNull(13) ? null : cursor.getString(13);
                int repeat = cursor.getInt(14);
                KNoteBean temp = new KNoteBean(uid, title, shortcut, content, dateTime1, dateTime2, dateTime3, type, repeat, star, isTop, topTime, host, typeName, orderBy);
                result.add(temp);
            }
            return result;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    /**
     * Four-column search over types other than 9999, newest createTime first. searchByTitle picks
     * it for searchMode 0 when useNewQuery is false.
     */
    public ArrayList findOtherTypesAllFieldsCreatedDesc(int offset, String keyword) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT collectId,title,content,shortcut,createTime,editTime,deleteTime,host,type,isdelete,isTop,topTime,typeName,colorId,`action` from typedb  INNER JOIN collectdb ON typedb.typeId = collectdb.type where typeId!=9999  and isdelete= 0  and ( title like '%' || ? || '%' or content like '%' || ? || '%'  or typeName like '%' || ? || '%' or  host like '%' || ? || '%' ) order by createTime desc limit 20 offset ?", 5);
        if (keyword == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, keyword);
        }
        if (keyword == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, keyword);
        }
        if (keyword == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, keyword);
        }
        if (keyword == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, keyword);
        }
        // Example: with 12 matches, i = 0 returns all 12 newest first, and any i of 12 or more
        // returns an empty list.
        statement.bindLong(5, offset);
        db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(db, statement, false, null);
        try {
            ArrayList result = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                int uid = cursor.getInt(0);
                String title = cursor.isNull(1) ? null : cursor.getString(1);
                String content = cursor.isNull(2) ? null : cursor.getString(2);
                String shortcut = cursor.isNull(3) ? null : cursor.getString(3);
                long dateTime1 = cursor.getLong(4);
                long dateTime2 = cursor.getLong(5);
                long dateTime3 = cursor.getLong(6);
                String host = cursor.isNull(7) ? null : cursor.getString(7);
                int type = cursor.getInt(8);
                boolean star = cursor.getInt(9) != 0;
                boolean isTop = cursor.getInt(10) != 0;
                long topTime = cursor.getLong(11);
                String typeName = cursor.isNull(12) ? null : cursor.getString(12);
                String orderBy = cursor.isNull(13) ? null : cursor.getString(13);
                int repeat = cursor.getInt(14);
                KNoteBean temp = new KNoteBean(uid, title, shortcut, content, dateTime1, dateTime2, dateTime3, type, repeat, star, isTop, topTime, host, typeName, orderBy);
                result.add(temp);
            }
            return result;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    /**
     * Four-column search over types other than 9999, oldest edit first. searchByTitle calls it for
     * searchMode 1 when useNewQuery is true.
     */
    public ArrayList findOtherTypesAllFieldsEditedAsc(int offset, String keyword) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT collectId,title,content,shortcut,createTime,editTime,deleteTime,host,type,isdelete,isTop,topTime,typeName,colorId,`action` from typedb  INNER JOIN collectdb ON typedb.typeId = collectdb.type where typeId!=9999  and isdelete= 0  and ( title like '%' || ? || '%' or content like '%' || ? || '%'  or typeName like '%' || ? || '%' or  host like '%' || ? || '%' ) order by editTime asc limit 20 offset ?", 5);
        if (keyword == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, keyword);
        }
        if (keyword == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, keyword);
        }
        if (keyword == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, keyword);
        }
        if (keyword == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, keyword);
        }
        // Example: with editTimes 3, 1, 2 among the matches and i = 2, only the row edited at 3
        // comes back.
        statement.bindLong(5, offset);
        db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(db, statement, false, null);
        try {
            ArrayList result = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                int uid = cursor.getInt(0);
                String title = cursor.isNull(1) ? null : cursor.getString(1);
                String content = cursor.isNull(2) ? null : cursor.getString(2);
                String shortcut = cursor.isNull(3) ? null : cursor.getString(3);
                long dateTime1 = cursor.getLong(4);
                long dateTime2 = cursor.getLong(5);
                long dateTime3 = cursor.getLong(6);
                String host = cursor.isNull(7) ? null : cursor.getString(7);
                int type = cursor.getInt(8);
                boolean star = cursor.getInt(9) != 0;
                boolean isTop = cursor.getInt(10) != 0;
                long topTime = cursor.getLong(11);
                String typeName = cursor.isNull(12) ? null : cursor.getString(12);
                String orderBy = cursor.isNull(13) ? null : cursor.getString(13);
                int repeat = cursor.getInt(14);
                KNoteBean temp = new KNoteBean(uid, title, shortcut, content, dateTime1, dateTime2, dateTime3, type, repeat, star, isTop, topTime, host, typeName, orderBy);
                result.add(temp);
            }
            return result;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    /**
     * Four-column search over types other than 9999, highest topTime first. searchByTitle uses it
     * for searchMode 2 regardless of useNewQuery.
     */
    public ArrayList findOtherTypesAllFieldsTopDesc(int offset, String keyword) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT collectId,title,content,shortcut,createTime,editTime,deleteTime,host,type,isdelete,isTop,topTime,typeName,colorId,`action` from typedb  INNER JOIN collectdb ON typedb.typeId = collectdb.type where typeId!=9999  and isdelete= 0  and ( title like '%' || ? || '%' or content like '%' || ? || '%'  or typeName like '%' || ? || '%' or  host like '%' || ? || '%' ) order by topTime desc limit 20 offset ?", 5);
        if (keyword == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, keyword);
        }
        if (keyword == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, keyword);
        }
        if (keyword == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, keyword);
        }
        if (keyword == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, keyword);
        }
        // Example: i = 40 skips the 40 matches with the highest topTime and returns at most 20
        // more.
        statement.bindLong(5, offset);
        db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(db, statement, false, null);
        try {
            ArrayList result = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                int uid = cursor.getInt(0);
                String title = cursor.isNull(1) ? null : cursor.getString(1);
                String content = cursor.isNull(2) ? null : cursor.getString(2);
                String shortcut = cursor.isNull(3) ? null : cursor.getString(3);
                long dateTime1 = cursor.getLong(4);
                long dateTime2 = cursor.getLong(5);
                long dateTime3 = cursor.getLong(6);
                String host = cursor.isNull(7) ? null : cursor.getString(7);
                int type = cursor.getInt(8);
                boolean star = cursor.getInt(9) != 0;
                boolean isTop = cursor.getInt(10) != 0;
                long topTime = cursor.getLong(11);
                String typeName = cursor.isNull(12) ? null : cursor.getString(12);
                String orderBy = cursor.isNull(13) ? null : cursor.getString(13);
                int repeat = cursor.getInt(14);
                KNoteBean temp = new KNoteBean(uid, title, shortcut, content, dateTime1, dateTime2, dateTime3, type, repeat, star, isTop, topTime, host, typeName, orderBy);
                result.add(temp);
            }
            return result;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    /**
     * Four-column search over types other than 9999, newest edit first. searchByTitle picks it for
     * searchMode 1 when useNewQuery is false.
     */
    public ArrayList findOtherTypesAllFieldsEditedDesc(int offset, String keyword) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT collectId,title,content,shortcut,createTime,editTime,deleteTime,host,type,isdelete,isTop,topTime,typeName,colorId,`action` from typedb  INNER JOIN collectdb ON typedb.typeId = collectdb.type where typeId!=9999 and isdelete= 0   and ( title like '%' || ? || '%' or content like '%' || ? || '%'  or typeName like '%' || ? || '%' or  host like '%' || ? || '%' ) order by editTime desc limit 20 offset ?", 5);
        if (keyword == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, keyword);
        }
        if (keyword == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, keyword);
        }
        if (keyword == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, keyword);
        }
        if (keyword == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, keyword);
        }
        // Example: with 21 matches, i = 20 returns only the single least recently edited one.
        statement.bindLong(5, offset);
        db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(db, statement, false, null);
        try {
            ArrayList result = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                int uid = cursor.getInt(0);
                String title = cursor.isNull(1) ? null : cursor.getString(1);
                String content = cursor.isNull(2) ? null : cursor.getString(2);
                String shortcut = cursor.isNull(3) ? null : cursor.getString(3);
                long dateTime1 = cursor.getLong(4);
                long dateTime2 = cursor.getLong(5);
                long dateTime3 = cursor.getLong(6);
                String host = cursor.isNull(7) ? null : cursor.getString(7);
                int type = cursor.getInt(8);
                boolean star = cursor.getInt(9) != 0;
                boolean isTop = cursor.getInt(10) != 0;
                long topTime = cursor.getLong(11);
                String typeName = cursor.isNull(12) ? null : cursor.getString(12);
                String orderBy = cursor.isNull(13) ? null : cursor.getString(13);
                int repeat = cursor.getInt(14);
                KNoteBean temp = new KNoteBean(uid, title, shortcut, content, dateTime1, dateTime2, dateTime3, type, repeat, star, isTop, topTime, host, typeName, orderBy);
                result.add(temp);
            }
            return result;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    /**
     * Paged content search over types other than 9999, oldest createTime first.
     * searchByContentPaged calls it for searchMode 0 when useNewQuery is true.
     */
    public ArrayList findOtherTypesContentCreatedAscPaged(int offset, int limit, String keyword) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT collectId,title,content,shortcut,createTime,editTime,deleteTime,host,type,isdelete,isTop,topTime,typeName,colorId,`action` from typedb  INNER JOIN collectdb ON typedb.typeId = collectdb.type where  typeId!=9999 and isdelete= 0   and  ( content like '%' || ? || '%' )  order by createTime asc limit ? offset ?", 3);
        if (keyword == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, keyword);
        }
        // Example: limit 5 and offset 0 with createTimes 9, 2, 7 returns the rows created at 2, 7
        // and 9, fewer than the limit because only three rows match.
        statement.bindLong(2, limit);
        statement.bindLong(3, offset);
        db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(db, statement, false, null);
        try {
            ArrayList result = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                int uid = cursor.getInt(0);
                String title = cursor.isNull(1) ? null : cursor.getString(1);
                String content = cursor.isNull(2) ? null : cursor.getString(2);
                String shortcut = cursor.isNull(3) ? null : cursor.getString(3);
                long dateTime1 = cursor.getLong(4);
                long dateTime2 = cursor.getLong(5);
                long dateTime3 = cursor.getLong(6);
                String host = cursor.isNull(7) ? null : cursor.getString(7);
                int type = cursor.getInt(8);
                boolean star = cursor.getInt(9) != 0;
                boolean isTop = cursor.getInt(10) != 0;
                long topTime = cursor.getLong(11);
                String typeName = cursor.isNull(12) ? null : cursor.getString(12);
                String orderBy = cursor.isNull(13) ? null : cursor.getString(13);
                int repeat = cursor.getInt(14);
                KNoteBean temp = new KNoteBean(uid, title, shortcut, content, dateTime1, dateTime2, dateTime3, type, repeat, star, isTop, topTime, host, typeName, orderBy);
                result.add(temp);
            }
            return result;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    /**
     * Title-only search over types other than 9999, oldest edit first. searchByContent calls it
     * for searchMode 1 when useNewQuery is true.
     */
    public ArrayList findOtherTypesTitleEditedAsc(int offset, String keyword) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT collectId,title,content,shortcut,createTime,editTime,deleteTime,host,type,isdelete,isTop,topTime,typeName,colorId,`action` from typedb  INNER JOIN collectdb ON typedb.typeId = collectdb.type where typeId!=9999 and isdelete= 0   and   (title like '%' || ? || '%'  ) order by editTime asc limit 20 offset ?", 2);
        if (keyword == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, keyword);
        }
        // The offset goes in slot 2 after the keyword, with the page size fixed at 20 in the SQL
        // text. Example: i = 20 returns title matches 21 to 40.
        statement.bindLong(2, offset);
        db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(db, statement, false, null);
        try {
            ArrayList result = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                int uid = cursor.getInt(0);
                String title = cursor.isNull(1) ? null : cursor.getString(1);
                String content = cursor.isNull(2) ? null : cursor.getString(2);
                String shortcut = cursor.isNull(3) ? null : cursor.getString(3);
                long dateTime1 = cursor.getLong(4);
                long dateTime2 = cursor.getLong(5);
                long dateTime3 = cursor.getLong(6);
                String host = cursor.isNull(7) ? null : cursor.getString(7);
                int type = cursor.getInt(8);
                boolean star = cursor.getInt(9) != 0;
                boolean isTop = cursor.getInt(10) != 0;
                long topTime = cursor.getLong(11);
                String typeName = cursor.isNull(12) ? null : cursor.getString(12);
                String orderBy = cursor.isNull(13) ? null : cursor.getString(13);
                int repeat = cursor.getInt(14);
                KNoteBean temp = new KNoteBean(uid, title, shortcut, content, dateTime1, dateTime2, dateTime3, type, repeat, star, isTop, topTime, host, typeName, orderBy);
                result.add(temp);
            }
            return result;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    /**
     * Title-only search over types other than 9999, newest edit first. searchByContent picks it
     * for searchMode 1 when useNewQuery is false.
     */
    public ArrayList findOtherTypesTitleEditedDesc(int offset, String keyword) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT collectId,title,content,shortcut,createTime,editTime,deleteTime,host,type,isdelete,isTop,topTime,typeName,colorId,`action` from typedb  INNER JOIN collectdb ON typedb.typeId = collectdb.type where typeId!=9999  and isdelete= 0  and   (title like '%' || ? || '%'  ) order by editTime desc limit 20 offset ?", 2);
        if (keyword == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, keyword);
        }
        // Example: titles edited at 7, 2, 5 come back as 7, 5, 2 for i = 0, and as 5, 2 for i = 1.
        statement.bindLong(2, offset);
        db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(db, statement, false, null);
        try {
            ArrayList result = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                int uid = cursor.getInt(0);
                String title = cursor.isNull(1) ? null : cursor.getString(1);
                String content = cursor.isNull(2) ? null : cursor.getString(2);
                String shortcut = cursor.isNull(3) ? null : cursor.getString(3);
                long dateTime1 = cursor.getLong(4);
                long dateTime2 = cursor.getLong(5);
                long dateTime3 = cursor.getLong(6);
                String host = cursor.isNull(7) ? null : cursor.getString(7);
                int type = cursor.getInt(8);
                boolean star = cursor.getInt(9) != 0;
                boolean isTop = cursor.getInt(10) != 0;
                long topTime = cursor.getLong(11);
                String typeName = cursor.isNull(12) ? null : cursor.getString(12);
                String orderBy = cursor.isNull(13) ? null : cursor.getString(13);
                int repeat = cursor.getInt(14);
                KNoteBean temp = new KNoteBean(uid, title, shortcut, content, dateTime1, dateTime2, dateTime3, type, repeat, star, isTop, topTime, host, typeName, orderBy);
                result.add(temp);
            }
            return result;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    /**
     * Title-only search over types other than 9999, highest topTime first. searchByContent uses it
     * for searchMode 2 regardless of useNewQuery.
     */
    public ArrayList findOtherTypesTitleTopDesc(int offset, String keyword) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT collectId,title,content,shortcut,createTime,editTime,deleteTime,host,type,isdelete,isTop,topTime,typeName,colorId,`action` from typedb  INNER JOIN collectdb ON typedb.typeId = collectdb.type where typeId!=9999 and isdelete= 0   and   (title like '%' || ? || '%'  ) order by topTime desc limit 20 offset ?", 2);
        if (keyword == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, keyword);
        }
        // SQLite chooses the order of matches that share a topTime, so such rows can swap places
        // between two calls with the same offset.
        statement.bindLong(2, offset);
        db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(db, statement, false, null);
        try {
            ArrayList result = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                int uid = cursor.getInt(0);
                String title = cursor.isNull(1) ? null : cursor.getString(1);
                String content = cursor.isNull(2) ? null : cursor.getString(2);
                String shortcut = cursor.isNull(3) ? null : cursor.getString(3);
                long dateTime1 = cursor.getLong(4);
                long dateTime2 = cursor.getLong(5);
                long dateTime3 = cursor.getLong(6);
                String host = cursor.isNull(7) ? null : cursor.getString(7);
                int type = cursor.getInt(8);
                boolean star = cursor.getInt(9) != 0;
                boolean isTop = cursor.getInt(10) != 0;
                long topTime = cursor.getLong(11);
                String typeName = cursor.isNull(12) ? null : cursor.getString(12);
                String orderBy = cursor.isNull(13) ? null : cursor.getString(13);
                int repeat = cursor.getInt(14);
                KNoteBean temp = new KNoteBean(uid, title, shortcut, content, dateTime1, dateTime2, dateTime3, type, repeat, star, isTop, topTime, host, typeName, orderBy);
                result.add(temp);
            }
            return result;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    /**
     * Title-only search over types other than 9999, oldest createTime first. searchByContent calls
     * it for searchMode 0 when useNewQuery is true.
     */
    public ArrayList findOtherTypesTitleCreatedAsc(int offset, String keyword) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT collectId,title,content,shortcut,createTime,editTime,deleteTime,host,type,isdelete,isTop,topTime,typeName,colorId,`action` from typedb  INNER JOIN collectdb ON typedb.typeId = collectdb.type where typeId!=9999  and isdelete= 0  and   (title like '%' || ? || '%'  ) order by createTime asc limit 20 offset ?", 2);
        if (keyword == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, keyword);
        }
        // Example: with createTimes 30, 10, 20 among the title matches, i = 0 returns 10, 20, 30
        // and i = 3 returns an empty list.
        statement.bindLong(2, offset);
        db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(db, statement, false, null);
        try {
            ArrayList result = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                int uid = cursor.getInt(0);
                String title = cursor.isNull(1) ? null : cursor.getString(1);
                String content = cursor.isNull(2) ? null : cursor.getString(2);
                String shortcut = cursor.isNull(3) ? null : cursor.getString(3);
                long dateTime1 = cursor.getLong(4);
                long dateTime2 = cursor.getLong(5);
                long dateTime3 = cursor.getLong(6);
                String host = cursor.isNull(7) ? null : cursor.getString(7);
                int type = cursor.getInt(8);
                boolean star = cursor.getInt(9) != 0;
                boolean isTop = cursor.getInt(10) != 0;
                long topTime = cursor.getLong(11);
                String typeName = cursor.isNull(12) ? null : cursor.getString(12);
                String orderBy = cursor.isNull(13) ? null : cursor.getString(13);
                int repeat = cursor.getInt(14);
                KNoteBean temp = new KNoteBean(uid, title, shortcut, content, dateTime1, dateTime2, dateTime3, type, repeat, star, isTop, topTime, host, typeName, orderBy);
                result.add(temp);
            }
            return result;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    /**
     * Title-only search over types other than 9999, newest createTime first. searchByContent picks
     * it for searchMode 0 when useNewQuery is false.
     */
    public ArrayList findOtherTypesTitleCreatedDesc(int offset, String keyword) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT collectId,title,content,shortcut,createTime,editTime,deleteTime,host,type,isdelete,isTop,topTime,typeName,colorId,`action` from typedb  INNER JOIN collectdb ON typedb.typeId = collectdb.type where typeId!=9999 and isdelete= 0   and   (title like '%' || ? || '%'  ) order by createTime desc limit 20 offset ?", 2);
        if (keyword == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, keyword);
        }
        // The offset goes in slot 2. Example: i = 0 returns the 20 most recently created title
        // matches.
        statement.bindLong(2, offset);
        db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(db, statement, false, null);
        try {
            ArrayList result = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                int uid = cursor.getInt(0);
                String title = cursor.isNull(1) ? null : cursor.getString(1);
                String content = cursor.isNull(2) ? null : cursor.getString(2);
                String shortcut = cursor.isNull(3) ? null : cursor.getString(3);
                long dateTime1 = cursor.getLong(4);
                long dateTime2 = cursor.getLong(5);
                long dateTime3 = cursor.getLong(6);
                String host = cursor.isNull(7) ? null : cursor.getString(7);
                int type = cursor.getInt(8);
                boolean star = cursor.getInt(9) != 0;
                boolean isTop = cursor.getInt(10) != 0;
                long topTime = cursor.getLong(11);
                String typeName = cursor.isNull(12) ? null : cursor.getString(12);
                String orderBy = cursor.isNull(13) ? null : cursor.getString(13);
                int repeat = cursor.getInt(14);
                KNoteBean temp = new KNoteBean(uid, title, shortcut, content, dateTime1, dateTime2, dateTime3, type, repeat, star, isTop, topTime, host, typeName, orderBy);
                result.add(temp);
            }
            // Like every query here, this returns a new list that the caller owns, and the cursor
            // and statement are already closed and released when the list comes back.
            return result;
        } finally {
            cursor.close();
            statement.release();
        }
    }
}
