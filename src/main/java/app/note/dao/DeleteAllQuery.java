/*
 * Holds a reusable Room statement that deletes every row of collectdb; it binds no arguments.
 */
package app.note.dao;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class DeleteAllQuery extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "delete from collectdb";
    }

    public DeleteAllQuery(RoomDatabase together) {
        super(together);
    }
}
