/*
 * Binds a TagBean into an insert-or-replace on tagdb. The tag id goes through nullif, so an id of
 * 0 is stored as NULL and SQLite can assign one for an integer primary key. An id already present
 * replaces that row, and a null name binds as SQL NULL.
 */
package app.note.dao;

import com.zallalin.now.bean.TagBean;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class TagInsertionAdapter extends EntityInsertionAdapter {
    public TagInsertionAdapter(RoomDatabase db) {
        super(db);
    }

    @Override
    public String createQuery() {
        return "INSERT OR REPLACE INTO `tagdb` (`tagId`,`name`,`count`) VALUES (nullif(?, 0),?,?)";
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
    }
}
