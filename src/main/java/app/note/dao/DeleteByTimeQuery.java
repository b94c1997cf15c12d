/*
 * Supplies the reusable statement that deletes every ideadb row whose createTime equals the one
 * bound value.
 */
package app.note.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteByTimeQuery extends SharedSQLiteStatement {

    public DeleteByTimeQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "delete from ideadb where createTime=?";
    }
}
