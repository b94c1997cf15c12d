package app.note.dao;

import com.zallalin.now.bean.IdeaBean;

import app.backup3.EntityAdapter;
import app.backup3.ProgressTracker;
import sqlite.IdeaStatement;

/**
 * Full-row update keyed on createTime; OR ABORT stops the statement if a constraint fails.
 */
public final class UpdateIdeaStatement extends EntityAdapter {
    public UpdateIdeaStatement(ProgressTracker database) {
        super(database, 0);
    }

    @Override
    public final String createQuery() {
        return "UPDATE OR ABORT `ideadb` SET `createTime` = ?,`text` = ?,`collectId` = ?,`scrollY` = ? WHERE `createTime` = ?";
    }

    @Override
    public final void bind(IdeaStatement statement, Object o) {
        IdeaBean entity = (IdeaBean) o;
        statement.bindLong(1, entity.getCreateTime());
        if (entity.getText() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, entity.getText());
        }
        statement.bindLong(3, entity.getCollectId());
        statement.bindLong(4, entity.getScrollY());
        // Index 5 binds the WHERE key, so a bean's createTime is both the new value and the row it
        // matches.
        statement.bindLong(5, entity.getCreateTime());
    }
}
