/*
 * Holds the single UPDATE that moves every note of one type to the trash, reused through Room's
 * shared statement; moveTypeToTrash binds its four parameters in the order they appear in the SQL.
 */
package app.note.dao;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class TypeTrashStatement extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "update  collectdb set isdelete=?, type=?,deleteTime=?  where type = ?";
    }

    public TypeTrashStatement(RoomDatabase database) {

        super(database);
    }
}
