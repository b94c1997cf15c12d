package app.note.dao;

import com.zallalin.now.bean.IdeaBean;

import app.backup3.EntityAdapter;
import app.backup3.ProgressTracker;
import sqlite.IdeaStatement;

/**
 * Deletes the row whose createTime matches the given IdeaBean.
 */
public final class DeleteIdeaStatement extends EntityAdapter {

    public DeleteIdeaStatement(ProgressTracker database) {
        super(database, 0);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `ideadb` WHERE `createTime` = ?";
    }

    @Override
    public final void bind(IdeaStatement statement, Object o) {
        // Only createTime is bound; the object must be an IdeaBean or the cast throws.
        statement.bindLong(1, ((IdeaBean) o).getCreateTime());
    }
}
