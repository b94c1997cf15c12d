/*
 * Supplies Room with the parameterless SQL that clears every row of the type table, reused through
 * acquire and release.
 */
package app.note.dao;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class DeleteAllTypesStatement extends SharedSQLiteStatement {
    public DeleteAllTypesStatement(final RoomDatabase progressTracker) {
        super(progressTracker);
    }

    @Override
    public String createQuery() {
        return "delete from typedb";
    }
}
