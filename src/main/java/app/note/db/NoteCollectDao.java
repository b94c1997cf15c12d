/*
 * Wraps one shared value that each method casts for its own purpose: a Room database for note
 * queries, a log tag for Android logging, a byte buffer or an editor binding. Each query method
 * acquires a pooled RoomSQLiteQuery, binds any arguments and reads the Cursor. It then closes the
 * cursor and releases the query in a finally block. The logging methods turn a Level into an
 * Android priority before printing.
 */
package app.note.db;


import output.LogWriter;

import kotlin.jvm.internal.Intrinsics;

import android.database.Cursor;
import android.util.Log;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.DBUtil;

import app.note.dao.IdeaRangeDao;

import com.zallalin.now.bean.NoteWordBean;

import editor.EditorBinding;

import logging.LogTarget;

import java.util.ArrayList;
import java.util.logging.Level;

import com.google.crypto.tink.util.Bytes;

import kotlin.reflect.KProperty;

/**
 * value holds a different type for each use: a String log tag, a RoomDatabase, a Bytes
 * or an EditorBinding. Each method casts it, so the wrong type throws ClassCastException.
 */
public final class NoteCollectDao implements IdeaRangeDao, LogWriter, LogTarget {              //NoteCollectDao类继承IdeaRangeDao接口
    public Object value;       //声明一个Object类型参数

    public NoteCollectDao(Object obj) {     //声明值一个构造函数参数就是value
        this.value = obj;
    }

    public NoteCollectDao() {
    }

    public int getArrayLength() {      //获取数组长度
        // Requires value to be a Bytes.
        return ((Bytes) this.value).size();
    }

    @Override // logging.LogTarget
    public void logWithThrowable(Level level, String str, Throwable th) {
        if (level != Level.OFF) {
            // The stack trace is appended after a newline, so the message and the trace print as
            // one entry.
            Log.println(toAndroidLogPriority(level), (String) this.value, new StringBuilder(str).append("\n").append(Log.getStackTraceString(th)).toString());
        }
    }

    /**
     * Maps Level values to Android priorities: below 500 gives 2, below 800 gives 3, below 900
     * gives 4, below 1000 gives 5, and anything else gives 6. For example, INFO at 800 gives 4 and
     * SEVERE at 1000 gives 6.
     */
    public static int toAndroidLogPriority(Level level) { //转换整型数值
        int intValue = level.intValue();
        if (intValue < 800) {
            if (intValue < 500) {
                return 2;
            }
            return 3;
        }
        if (intValue < 900) {
            return 4;
        }
        if (intValue < 1000) {
            return 5;
        }
        return 6;
    }

    @Override // app.note.dao.IdeaRangeDao
    public ArrayList getIdeasBetween(long j, long j2) {
        // Both time bounds are exclusive, and rows whose isdelete is not 0 are left out.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT  collectId,title,content,`action`,createTime from collectdb  where isdelete = 0 and  createTime>? and createTime<?", 2);
        query.bindLong(1, j);
        query.bindLong(2, j2);
        RoomDatabase progressTracker = (RoomDatabase) this.value;
        // This is Room's check that throws if a blocking query runs inside a suspending
        // transaction.
        progressTracker.assertNotSuspendingTransaction();
        // false returns the cursor as it is rather than a copy, and no cancellation signal is
        // passed.
        Cursor cursor = DBUtil.query(progressTracker, query, false, null);
        try {
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // Columns are read by position, so their order must match the SELECT list; a null
                // title or content stays null.
                int i = cursor.getInt(0);
                String string = !cursor.isNull(1) ? cursor.getString(1) : null;
                String string2 = !cursor.isNull(2) ? cursor.getString(2) : null;
                arrayList.add(new NoteWordBean(i, string, string2, cursor.getInt(3), cursor.getLong(4)));
            }
            return arrayList;
        } finally {
            // Runs even if reading throws, so the cursor is closed and the query goes back to the
            // pool.
            cursor.close();
            query.release();
        }
    }

    @Override // app.note.dao.IdeaRangeDao
    public int countAll() {
        int i = 0;
        // Counts ideadb rows whose collectId is 0; if the cursor has no row, the result stays 0.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select count(*) from ideadb where collectId=0", 0);
        RoomDatabase progressTracker = (RoomDatabase) this.value;
        progressTracker.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(progressTracker, query, false, null);
        try {
            if (cursor.moveToFirst()) {
                i = cursor.getInt(0);
            }
            return i;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override // logging.LogTarget
    public void logMessage(Level level, String message) {
        if (level != Level.OFF) {
            Log.println(toAndroidLogPriority(level), (String) this.value, message);
        }
    }

    @Override // output.LogWriter
    public Object getBinding() {
        return (EditorBinding) this.value;
    }

    @Override // logging.LogTarget
    public boolean isOpen() {
        // Always reports open; no state stands behind it.
        return true;
    }

    @Override // app.note.dao.IdeaRangeDao
    public int countCollected() {
        int i = 0;
        // Counts every row of tagdb.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select count(*) from tagdb", 0);
        RoomDatabase progressTracker = (RoomDatabase) this.value;
        progressTracker.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(progressTracker, query, false, null);
        try {
            if (cursor.moveToFirst()) {
                i = cursor.getInt(0);
            }
            return i;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override // app.note.dao.IdeaRangeDao
    public long getLatestCreateTime() {
        long j = 0;
        // Ascending order with limit 1 yields the smallest createTime over deleted and kept rows
        // alike; an empty table gives 0.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select createTime from collectdb order by createTime asc limit 1", 0);
        RoomDatabase progressTracker = (RoomDatabase) this.value;
        progressTracker.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(progressTracker, query, false, null);
        try {
            if (cursor.moveToFirst()) {
                j = cursor.getLong(0);
            }
            return j;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override // app.note.dao.IdeaRangeDao
    public int countUncollected() {
        int i = 0;
        // Counts every row of typedb.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select count(*) from typedb", 0);
        RoomDatabase progressTracker = (RoomDatabase) this.value;
        progressTracker.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(progressTracker, query, false, null);
        try {
            if (cursor.moveToFirst()) {
                i = cursor.getInt(0);
            }
            return i;
        } finally {
            cursor.close();
            query.release();
        }
    }

    public Object getValue(Object obj, KProperty kProperty) {
        Intrinsics.checkNotNullParameter(kProperty, "property");
        Object obj2 = this.value;
        // Any non-null value is returned as it is, and null throws IllegalStateException naming
        // the property.
        if (obj2 != null) {
            return obj2;
        }
        throw new IllegalStateException("Property " + kProperty.getName() + " should be initialized before get.");
    }
}
