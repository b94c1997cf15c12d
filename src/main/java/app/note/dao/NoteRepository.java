/*
 * Declares note writes (insert, update, moving a whole type to trash at a given moment) and list
 * lookups by id, type, book, keyword, pin state or trash.
 */
package app.note.dao;

import com.zallalin.now.bean.NoteBean;

import java.util.ArrayList;

public interface NoteRepository {
    void updateNote(NoteBean note);
    void insertNote(NoteBean note);
    void moveTypeToTrash(int typeId, long trashMoment);
    ArrayList getCollectNotes(boolean pinned);
    ArrayList getEditTimes();
    ArrayList getNonCollectNotes();
    ArrayList getTopNotesByType(int typeId);
    ArrayList getTopNotesByBook(int bookId);
    ArrayList getNoteWithType(int collectId);
    ArrayList getDeletedNotes();
    ArrayList getNoteById(int collectId);
    ArrayList getNotesByBook(int bookId);
    ArrayList getNotesByType(int typeId);
    ArrayList searchNotes(String keyword);
}
