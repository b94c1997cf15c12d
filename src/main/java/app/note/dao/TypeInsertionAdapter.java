/*
 * Maps a TypeBean onto an insert-or-replace on typedb, with six placeholders in column order. The
 * id goes through nullif, so 0 becomes NULL, and an id already in the table replaces that row. A
 * null typeName or colorId binds as SQL NULL, and the numeric fields bind as longs.
 */
package app.note.dao;

import com.zallalin.now.bean.TypeBean;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class TypeInsertionAdapter extends EntityInsertionAdapter {
    public TypeInsertionAdapter(RoomDatabase db) {
        super(db);
    }

    @Override
    public String createQuery() {
        return "INSERT OR REPLACE INTO `typedb` (`typeId`,`bookId`,`order`,`typeName`,`colorId`,`sum`) VALUES (nullif(?, 0),?,?,?,?,?)";
    }


    @Override
    public void bind(SupportSQLiteStatement dbStatement, Object obj) {
        TypeBean typeBean = (TypeBean) obj;
        dbStatement.bindLong(1, typeBean.getTypeId());
        dbStatement.bindLong(2, typeBean.getBookId());
        dbStatement.bindLong(3, typeBean.getOrder());
        if (typeBean.getTypeName() == null) {
            dbStatement.bindNull(4);
        } else {
            dbStatement.bindString(4, typeBean.getTypeName());
        }
        if (typeBean.getColorId() == null) {
            dbStatement.bindNull(5);
        } else {
            dbStatement.bindString(5, typeBean.getColorId());
        }
        // Sum goes last, at index 6, matching its place in the column list.
        dbStatement.bindLong(6, typeBean.getSum());
    }
}
