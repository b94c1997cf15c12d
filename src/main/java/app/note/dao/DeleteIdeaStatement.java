/*
 * Room deletion adapter that removes an idea row by its createTime. bind copies the bean's
 * createTime into the only placeholder, so the bean's other fields play no part in matching.
 */
package app.note.dao;

import com.zallalin.now.bean.IdeaBean;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class DeleteIdeaStatement extends EntityDeletionOrUpdateAdapter {

    public DeleteIdeaStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `ideadb` WHERE `createTime` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object o) {
        statement.bindLong(1, ((IdeaBean) o).getCreateTime());
    }
}
