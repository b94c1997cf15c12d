/*
 * Room update adapter that rewrites all four columns of the ideadb row whose createTime equals the
 * bean's. Under OR ABORT, a constraint violation aborts the statement with an exception.
 */
package app.note.dao;

import com.zallalin.now.bean.IdeaBean;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class UpdateIdeaStatement extends EntityDeletionOrUpdateAdapter {
    public UpdateIdeaStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE OR ABORT `ideadb` SET `createTime` = ?,`text` = ?,`collectId` = ?,`scrollY` = ? WHERE `createTime` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object o) {
        IdeaBean entity = (IdeaBean) o;
        statement.bindLong(1, entity.getCreateTime());
        if (entity.getText() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, entity.getText());
        }
        statement.bindLong(3, entity.getCollectId());
        statement.bindLong(4, entity.getScrollY());
        // createTime is bound both as the new value and as the key. Because the two are always
        // equal, this update never moves a row to a different createTime.
        statement.bindLong(5, entity.getCreateTime());
    }
}
