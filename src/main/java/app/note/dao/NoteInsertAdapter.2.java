package app.note.dao;

import app.backup3.EntityWriter;
import app.backup3.ProgressTracker;
import com.zallalin.now.bean.NoteBean;
import sqlite.WriteStatement;

/**
 * Binds a NoteBean to an insert that replaces any row with the same collectId.
 */
public final class NoteInsertAdapter extends EntityWriter {
    @Override
    public final void bind(WriteStatement binder, Object entityObj) {
        NoteBean entity = (NoteBean) entityObj;
        // A collectId of 0 becomes NULL through nullif in the query, so the database assigns a new
        // id instead of writing row 0.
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
        // Booleans are stored as 1 or 0, the same encoding the queries in NoteQueryDao bind and
        // read back.
        binder.bindLong(10, ((long)(entity.getIsdelete() ? 1 : 0)));
        binder.bindLong(11, ((long)(entity.isTop() ? 1 : 0)));
        binder.bindLong(12, entity.getTopTime());
        if (entity.getHost() == null) {
            binder.bindNull(13);
        } else {
            binder.bindString(13, entity.getHost());
        }
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `collectdb` (`collectId`,`title`,`content`,`shortcut`,`createTime`,`editTime`,`deleteTime`,`type`,`action`,`isdelete`,`isTop`,`topTime`,`host`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    public NoteInsertAdapter(ProgressTracker noteDatabase) {
        super(noteDatabase, 1);
    }
}
