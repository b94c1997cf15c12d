package app.note.dao;

import com.zallalin.now.bean.NoteBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Queries on collectdb (joined with typedb where lists need a folder name): latest, random,
 * paged, time-range and trash lists, plus the shared write statements. Implemented by NoteDao2.
 * Positional argument order differs between methods (getNotesPage takes offset first), and the
 * types match, so a swap compiles silently.
 */
public interface NoteQuery {
    ArrayList getLatestNote(boolean isDeleted);
    ArrayList getDeletedNotes();
    ArrayList getTypeIdsNotDeleted(boolean isDeleted);
    ArrayList getActionNotes();
    ArrayList getRandomNotesByCreateTime(long startTime, long endTime);
    ArrayList getRandomBookNotes(int bookId, long startTime, long endTime);
    ArrayList getRandomTypeNotes(int typeId, long startTime, long endTime);
    ArrayList getTrashNoteById(int noteId);
    ArrayList getNoteById(int collectId);
    ArrayList getNotesByTypeEditDesc(int typeId);
    ArrayList getEditTimesBetween(long startTime, long endTime);
    ArrayList getNotesNotDeleted();
    ArrayList getNoteIdUpdater();
    void insertNote(NoteBean note);
    void updateNote(NoteBean note);
    void deleteAllNotes();
    void resetTopTime();
    void deleteByTime(long createTime);
    void moveTypeToTrash(int typeId, long deleteTime);
    void emptyTrash();
    ArrayList searchNotes(String host, boolean deleted, boolean pinned);
    ArrayList searchNotesByHost(String host, int offset, int limit, boolean deleted, boolean pinned);
    ArrayList getNotesEditedBetween(boolean pinned, long startTime, long endTime, int offset);
    ArrayList getNotesByBook(int bookId);
    ArrayList getNotesByBookPage(int offset, int bookId);
    ArrayList getNotesPage(int offset, int typeId);
    ArrayList getTrashNotesByType(int typeId);
    ArrayList getTopNotesByType(int offset);
    ArrayList getTopNotes(boolean deleted, boolean pinned);


    final class NoteQueryHelper {
        // Bit 0x10 of the defaults mask falls back to a limit of 50.
        public static List searchWithLimit(NoteQuery noteQuery, int offset, String keyword, int limit, int defaultsMask) {
            // sort and tombstone are always false here. For example, a mask of 0x10 with limit 20
            // uses 50, and a mask of 0 keeps 20.
            return noteQuery.searchNotesByHost(keyword, offset, (defaultsMask & 0x10) != 0 ? 50 : limit, false, false);
        }
    }
}
