/*
 * Holds a reusable Room statement that copies createTime into topTime for every collectdb row with
 * isTop 0; it binds no arguments.
 */
package app.note.dao;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class UpdateTopTimeQuery extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "UPDATE collectdb SET topTime = createTime where isTop = 0 ";
    }

    public UpdateTopTimeQuery(RoomDatabase stack) {
        super(stack);
    }
}
