/*
 * Maps a TypeBean onto a full-row update of typedb: placeholders 1 to 6 set every column and
 * placeholder 7 selects the row. Because typeId fills both position 1 and position 7, an update
 * can change any field except the row it targets, and the id keeps its value. OR ABORT rolls back
 * only this statement on a constraint failure.
 */
package app.note.dao;

import com.zallalin.now.bean.TypeBean;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class TypeUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    public TypeUpdateAdapter(RoomDatabase db) {
        super(db);
    }

    @Override
    public String createQuery() {
        return "UPDATE OR ABORT `typedb` SET `typeId` = ?,`bookId` = ?,`order` = ?,`typeName` = ?,`colorId` = ?,`sum` = ? WHERE `typeId` = ?";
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
        dbStatement.bindLong(6, typeBean.getSum());
        // the WHERE clause matches on the original id
        dbStatement.bindLong(7, typeBean.getTypeId());
    }
}
