/*
 * Gives Room the full-row UPDATE it runs for updateNote, keyed by collectId. bind fills positions
 * 1 to 13 exactly as the insert adapter does, then binds collectId again at position 14 for the
 * WHERE clause.
 */
package app.note.dao;

import com.zallalin.now.bean.NoteBean;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class NoteUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    @Override
    public final String createQuery() {
        // OR ABORT makes a constraint violation undo this statement's changes and raise an error;
        // collectId is written back with its own value.
        return "UPDATE OR ABORT `collectdb` SET `collectId` = ?,`title` = ?,`content` = ?,`shortcut` = ?,`createTime` = ?,`editTime` = ?,`deleteTime` = ?,`type` = ?,`action` = ?,`isdelete` = ?,`isTop` = ?,`topTime` = ?,`host` = ? WHERE `collectId` = ?";
    }

    public NoteUpdateAdapter(RoomDatabase database) {

        super(database);
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object value) {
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
        statement.bindLong(10, ((long) (obj.getIsdelete() ? 1 : 0)));
        statement.bindLong(11, ((long) (obj.isTop() ? 1 : 0)));
        statement.bindLong(12, obj.getTopTime());
        if (obj.getHost() == null) {
            statement.bindNull(13);
        } else {
            statement.bindString(13, obj.getHost());
        }

        // Position 14 is the WHERE key. Because position 1 binds the same id, this statement never
        // changes a row's collectId.
        statement.bindLong(14, ((long) obj.getCollectId()));
    }

}
