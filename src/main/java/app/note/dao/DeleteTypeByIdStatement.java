/*
 * Supplies the SQL that deletes one type row. The type id binds at index 1, and an unknown id
 * removes nothing.
 */
package app.note.dao;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class DeleteTypeByIdStatement extends SharedSQLiteStatement {
    public DeleteTypeByIdStatement(final RoomDatabase progressTracker) {
        super(progressTracker);
    }

    @Override
    public String createQuery() {
        return "delete from typedb where typeId = ?";
    }
}
