package app.note.dao;

import app.backup3.EntityWriter;
import app.backup3.ProgressTracker;
import com.zallalin.now.bean.NoteBean;
import sqlite.WriteStatement;

/**
 * Binds a NoteBean to an update of the row with the same collectId; on a constraint conflict the
 * statement aborts.
 */
public final class NoteUpdateAdapter extends EntityWriter {
    @Override
    public final void bind(WriteStatement binder, Object entityObj) {
        NoteBean entity = (NoteBean) entityObj;
        // collectId is also written into the SET, so the row keeps its key unless the bean carries
        // a different one.
        binder.bindLong(1, ((long)entity.getCollectId()));
        if (entity.getTitle() == null) {
            binder.bindNull(2);
        } else {
            binder.bindString(2, entity.getTitle());
        }
        if (entity.getContent() == null) {
            binder.bindNull(3);
        } else {
            binder.bindString(3, entity.getContent());
        }
        if (entity.getShortcut() == null) {
            binder.bindNull(4);
        } else {
            binder.bindString(4, entity.getShortcut());
        }
        binder.bindLong(5, entity.getCreateTime());
        binder.bindLong(6, entity.getEditTime());
        binder.bindLong(7, entity.getDeleteTime());
        binder.bindLong(8, ((long)entity.getType()));
        binder.bindLong(9, ((long)entity.getAction()));
        binder.bindLong(10, ((long)(entity.getIsdelete() ? 1 : 0)));
        binder.bindLong(11, ((long)(entity.isTop() ? 1 : 0)));
        binder.bindLong(12, entity.getTopTime());
        if (entity.getHost() == null) {
            binder.bindNull(13);
        } else {
            binder.bindString(13, entity.getHost());
        }
        // Binding the same id as the WHERE target means a bean whose id has no row updates
        // nothing.
        binder.bindLong(14, ((long)entity.getCollectId()));
    }

    @Override
    public final String createQuery() {
        return "UPDATE OR ABORT `collectdb` SET `collectId` = ?,`title` = ?,`content` = ?,`shortcut` = ?,`createTime` = ?,`editTime` = ?,`deleteTime` = ?,`type` = ?,`action` = ?,`isdelete` = ?,`isTop` = ?,`topTime` = ?,`host` = ? WHERE `collectId` = ?";
    }

    public NoteUpdateAdapter(ProgressTracker noteDatabase) {
        super(noteDatabase, 0);
    }
}
