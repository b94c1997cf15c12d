/*
 * Supplies the reusable statement that sets the text of rows with a given createTime. text is
 * placeholder 1 and createTime is placeholder 2.
 */
package app.note.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateTextQuery extends SharedSQLiteStatement {

    public UpdateTextQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "update  ideadb set text =? where createTime=?";
    }
}
