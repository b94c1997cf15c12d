/*
 * Supplies the SQL that deletes a single tag row, with the tag id bound at index 1.
 */
package app.note.dao;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class DeleteTagStatement extends SharedSQLiteStatement {
    public DeleteTagStatement(RoomDatabase db) {
        super(db);
    }

    @Override
    public String createQuery() {
        return "delete from tagdb where tagId=?";
    }
}
