/*
 * Binds a TagBean into a full-row update of tagdb keyed by tagId. The same id fills both the SET
 * placeholder and the WHERE placeholder, so the id column is rewritten with its own value. OR
 * ABORT makes a constraint violation undo just this statement.
 */
package app.note.dao;

import com.zallalin.now.bean.TagBean;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class TagUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    public TagUpdateAdapter(RoomDatabase db) {
        super(db);
    }

    @Override
    public String createQuery() {
        return "UPDATE OR ABORT `tagdb` SET `tagId` = ?,`name` = ?,`count` = ? WHERE `tagId` = ?";
    }


    @Override
    public void bind(SupportSQLiteStatement dbStatement, Object obj) {
        TagBean tagBean = (TagBean) obj;
        dbStatement.bindLong(1, tagBean.getTagId());
        if (tagBean.getName() == null) {
            dbStatement.bindNull(2);
        } else {
            dbStatement.bindString(2, tagBean.getName());
        }
        dbStatement.bindLong(3, tagBean.getCount());
        dbStatement.bindLong(4, tagBean.getTagId());
    }
}
