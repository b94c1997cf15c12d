/*
 * Holds a reusable Room statement that deletes every collectdb row whose isdelete column equals
 * the single value bound at index 1.
 */
package app.note.dao;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class DeleteDeletedQuery extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "delete from collectdb where isdelete = ?";
    }

    public DeleteDeletedQuery(RoomDatabase stack) {
        super(stack);
    }
}
