package app.note.dao;

import com.zallalin.now.bean.NoteBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Positional argument order differs between methods. loadPage takes (offset, limit) but loadRange
 * takes (limit, offset), and loadByDateRange takes end before start. Swapping them compiles
 * silently because the types match.
 */
public interface NoteQuery {
    void insert(NoteBean note);
    void updateNote(NoteBean note);
    void updateTime(int id, long newTimestamp);
    ArrayList loadAll();
    ArrayList loadByStatus(int noteStatus);
    ArrayList loadByParent(int parentId);
    ArrayList loadByFlag(boolean uploadStatus);
    ArrayList loadRecent();
    ArrayList loadAllIds();
    ArrayList loadByOwner(int parentId);
    ArrayList loadByCategory(int bookId);
    ArrayList loadByType(int statusFilter);
    ArrayList searchByTitle(String keyword, boolean flag, boolean secondFlag);
    ArrayList loadPage(int offset, int limit);
    void clearAll();
    void deleteAll();
    ArrayList loadByTimeRange(long startTime,long endTime);
    ArrayList searchPaged(String keyword, int offset, int limit, boolean sort, boolean tombstone);
    ArrayList loadRange(int limit, int offset);
    ArrayList loadByDateRange(long end, long start);
    ArrayList loadByFlags(boolean uploadFlag, boolean syncFlag);
    ArrayList loadInRange(int limit, long offset, long endTime);
    ArrayList loadByOwnerRange(int status, long offset, long limit);
    ArrayList loadTrashed();
    ArrayList loadStarred(boolean favoritesFlag);
    ArrayList loadCount(int limit);
    ArrayList loadFiltered(boolean includeDrafts, long startTime, long endTime, int limit);
    void flushPending();
    void deleteByTime(long time);

    final class NoteQueryHelper {
        // Bit 0x10 of the defaults mask falls back to a limit of 50.
        public static List searchWithLimit(NoteQuery noteQuery, int offset, String keyword, int limit, int defaultsMask) {
            // sort and tombstone are always false here. For example, a mask of 0x10 with limit 20
            // uses 50, and a mask of 0 keeps 20.
            return noteQuery.searchPaged(keyword, offset, (defaultsMask & 0x10) != 0 ? 50 : limit, false, false);
        }
    }
}
