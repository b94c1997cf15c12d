/*
 * Holds a reusable Room statement that sets isdelete, type and deleteTime from the first three
 * bound values on every collectdb row whose type equals the fourth bound value.
 */
package app.note.dao;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class UpdateDeleteStateQuery extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "update  collectdb set isdelete=?, type=?,deleteTime=?  where type = ?";
    }

    public UpdateDeleteStateQuery(RoomDatabase stack) {
        super(stack);
    }
}
