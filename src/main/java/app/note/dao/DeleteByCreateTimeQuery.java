/*
 * Holds a reusable Room statement that deletes collectdb rows whose createTime equals the single
 * value bound at index 1.
 */
package app.note.dao;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class DeleteByCreateTimeQuery extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "delete from collectdb where createTime = ?";
    }

    public DeleteByCreateTimeQuery(RoomDatabase stack) {
        super(stack);
    }
}
