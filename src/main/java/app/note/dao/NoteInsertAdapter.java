/*
 * Gives Room the INSERT statement and the argument binding it uses to write a NoteBean into
 * collectdb, replacing any row with the same collectId. bind copies the bean's thirteen fields
 * into positions 1 to 13 in createQuery's column order, sending NULL for absent text and 0 or 1
 * for the two flags.
 */
package app.note.dao;

import com.zallalin.now.bean.NoteBean;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class NoteInsertAdapter extends EntityInsertionAdapter {
    @Override
    public final String createQuery() {
        // nullif(?, 0) turns a collectId of 0 into NULL before insertion; OR REPLACE removes any
        // row that conflicts on a unique key and then inserts the new one.
        return "INSERT OR REPLACE INTO `collectdb` (`collectId`,`title`,`content`,`shortcut`,`createTime`,`editTime`,`deleteTime`,`type`,`action`,`isdelete`,`isTop`,`topTime`,`host`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    public NoteInsertAdapter(RoomDatabase database) {

        super(database);
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object value) {
        // Any object other than a NoteBean fails this cast with ClassCastException.
        final var obj = (NoteBean) value;
        statement.bindLong(1, ((long) obj.getCollectId()));
        if (obj.getTitle() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, obj.getTitle());
        }

        if (obj.getContent() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, obj.getContent());
        }

        if (obj.getShortcut() == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, obj.getShortcut());
        }

        statement.bindLong(5, obj.getCreateTime());
        statement.bindLong(6, obj.getEditTime());
        statement.bindLong(7, obj.getDeleteTime());
        statement.bindLong(8, ((long) obj.getType()));
        statement.bindLong(9, ((long) obj.getAction()));
        // Flags are stored as 1 for true and 0 for false.
        statement.bindLong(10, ((long) (obj.getIsdelete() ? 1 : 0)));
        statement.bindLong(11, ((long) (obj.isTop() ? 1 : 0)));
        statement.bindLong(12, obj.getTopTime());
        if (obj.getHost() == null) {
            statement.bindNull(13);
        } else {
            statement.bindString(13, obj.getHost());
        }

    }

}
