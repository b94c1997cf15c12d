/*
 * Room insertion adapter for one IdeaBean. bind fills the placeholders in column order:
 * createTime, text, collectId, scrollY. With OR REPLACE, a uniqueness conflict replaces the
 * existing row instead of failing.
 */
package app.note.dao;

import com.zallalin.now.bean.IdeaBean;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class InsertIdeaStatement extends EntityInsertionAdapter {
    public InsertIdeaStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // nullif stores a createTime of 0 as NULL.
        return "INSERT OR REPLACE INTO `ideadb` (`createTime`,`text`,`collectId`,`scrollY`) VALUES (nullif(?, 0),?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object o) {
        IdeaBean entity = (IdeaBean) o;
        statement.bindLong(1, entity.getCreateTime());
        // A null text is bound as SQL NULL.
        if (entity.getText() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, entity.getText());
        }
        statement.bindLong(3, entity.getCollectId());
        statement.bindLong(4, entity.getScrollY());
    }
}
