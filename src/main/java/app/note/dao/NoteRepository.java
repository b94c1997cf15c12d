package app.note.dao;

import com.zallalin.now.bean.NoteBean;

import java.util.ArrayList;

/**
 * Read methods return raw ArrayList, so element types are not checked at compile time.
 */
public interface NoteRepository {
    void insert(NoteBean note);
    void updateNote(NoteBean note);
    void updateTime(int id, long newTimestamp);
    ArrayList loadAll();
    ArrayList loadByStatus(int status);
    ArrayList loadByParent(int parentId);
    ArrayList loadRecent();
    ArrayList loadAllIds();
    ArrayList loadByOwner(int parentId);
    ArrayList loadByCategory(int bookId);
    ArrayList loadByType(int type);
    ArrayList loadByKey(int key);
    ArrayList loadByFlag(boolean flag);
    ArrayList searchByTitle(String keyword);
}
