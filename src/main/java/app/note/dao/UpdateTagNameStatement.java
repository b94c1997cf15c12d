/*
 * Holds the SQL that renames one tag. Callers bind the new name first and the tag id second.
 */
package app.note.dao;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class UpdateTagNameStatement extends SharedSQLiteStatement {
    public UpdateTagNameStatement(RoomDatabase db) {
        super(db);
    }

    @Override
    public String createQuery() {
        return "update  tagdb set name =? where tagId=?";
    }
}
