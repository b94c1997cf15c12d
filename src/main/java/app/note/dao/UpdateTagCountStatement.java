/*
 * Holds the SQL that sets one tag's count. Callers bind the new count first and the tag id second.
 */
package app.note.dao;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class UpdateTagCountStatement extends SharedSQLiteStatement {
    public UpdateTagCountStatement(RoomDatabase db) {
        super(db);
    }

    @Override
    public String createQuery() {
        return "update  tagdb set `count` =? where tagId=?";
    }
}
