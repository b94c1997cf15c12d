/*
 * Tests the Room DAOs of AppDataBase directly, with no screens involved. setUp sets the static
 * sort fields in AppConfig and inserts four folders: -1, 1, 2 and 9999. The tests insert notes
 * through NoteRepository (collectDao) and query them through searchDao, noteQuery, tagDao and
 * typeDao. The queries read the AppConfig sort fields as global state, so defaultSort resets them
 * after every test. The note and titles helpers build rows and flatten query results to title
 * lists for comparison.
 */
package com.zallalin.now.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zallalin.now.AppConfig;
import com.zallalin.now.bean.KNoteBean;
import com.zallalin.now.bean.NoteBean;
import com.zallalin.now.bean.TagBean;
import com.zallalin.now.bean.TypeBean;
import com.zallalin.now.db.AppDataBase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.note.dao.NoteRepository;

/** The DAO rules the note lists, search, trash, tags and folder screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class DataDaoTest {
    private AppDataBase db;
    private NoteRepository notes;

    @Before
    public void setUp() {
        db = AppDataBase.getInstance();
        notes = db.collectDao();
        // The sort settings are read when a query runs, so changing them between two calls
        // reorders the results (see the pinned-notes test).
        AppConfig.sortMode = 1;          // by edit time
        AppConfig.sortAscending = false;
        // The tests rely on folders -1 and 9999. Moving notes to the trash gives them type -1, and
        // notes in 9999 are left out of searchByTitle and searchNotes.
        db.typeDao().insertType(new TypeBean(-1, -1, -1, "none", "#9E9E9E", 0));
        db.typeDao().insertType(new TypeBean(1, 1, 0, "work", "#1E88E5", 0));
        db.typeDao().insertType(new TypeBean(2, 1, 1, "life", "#43A047", 0));
        db.typeDao().insertType(new TypeBean(9999, 9999, 9999, "lock box", "#9E9E9E", 0));
    }

    @After
    public void defaultSort() {
        AppConfig.sortMode = 0;
        AppConfig.sortAscending = false;
    }

    /**
     * Builds a note whose create, edit and top times all equal time, with action 1, an empty
     * shortcut and an empty host. The remaining arguments are fixed at 0 and false.
     */
    private static NoteBean note(int id, String title, String content, int type, boolean top, long time) {
        return new NoteBean(id, title, content, "", time, time, 0, type, 1, false, top, time, "");
    }

    /**
     * Query results come back as a raw ArrayList of KNoteBean, so each element is cast to read its
     * title.
     */
    private static List<String> titles(ArrayList list) {
        List<String> out = new ArrayList<>();
        for (Object o : list) out.add(((KNoteBean) o).getTitle());
        return out;
    }

    @Test
    public void searchMatchesAnyFieldAndKeepsTheLockBoxApart() {
        notes.insertNote(note(1, "Alpha", "a kiwi grows", 1, false, 100));
        notes.insertNote(note(2, "Beta", "nothing here", 2, false, 200));
        notes.insertNote(note(3, "Hidden", "kiwi secret", 9999, false, 300));

        // searchByTitle with 0 matches the word in the title, the content or the folder name. It
        // skips the note in folder 9999, which only searchByKeyword reaches.
        ArrayList found = db.searchDao().searchByTitle(0, "kiwi");
        assertEquals(List.of("Alpha"), titles(found));
        assertEquals("a kiwi grows", ((KNoteBean) found.get(0)).getContent());
        assertEquals("work", ((KNoteBean) found.get(0)).getTypeName());
        // "life" appears in neither note's text; Beta is found through its folder's name.
        assertEquals(List.of("Beta"), titles(db.searchDao().searchByTitle(0, "life")));   // folder name
        assertEquals(List.of("Hidden"), titles(db.searchDao().searchByKeyword(0, "kiwi")));
        assertEquals(List.of("Alpha"), titles(notes.searchNotes("kiwi")));
    }

    @Test
    public void trashedFolderNotesCanBeRestoredOrEmptied() {
        notes.insertNote(note(1, "One", "x", 1, false, 100));
        notes.insertNote(note(2, "Two", "y", 1, false, 200));

        // Trashing folder 1 at time 500 stamps both of its notes with delete time 500 and type -1.
        // The folder's list then empties and the trash holds 2 notes.
        notes.moveTypeToTrash(1, 500);
        assertTrue(notes.getNotesByType(1).isEmpty());
        ArrayList trash = notes.getDeletedNotes();
        assertEquals(2, trash.size());
        KNoteBean first = (KNoteBean) trash.get(0);
        assertEquals(500, first.getDeleteTime());
        assertEquals(-1, first.getType());

        // The test does not rely on the trash order, so the note is found by its title. Writing it
        // back with type 1, 0 in the seventh argument and top false brings it back into folder 1's
        // list.
        KNoteBean one = (KNoteBean) trash.get(titles(trash).indexOf("One"));
        notes.updateNote(new NoteBean(one.getCollectId(), one.getTitle(), one.getContent(), one.getShortcut(),
                one.getCreateTime(), one.getEditTime(), 0, 1, one.getAction(), false, false, one.getTopTime(), one.getHost()));
        assertEquals(List.of("One"), titles(notes.getNotesByType(1)));

        db.noteQuery().emptyTrash();
        assertTrue(notes.getDeletedNotes().isEmpty());
        assertEquals(1, db.noteQuery().getNoteIdUpdater().size());
    }

    @Test
    public void pinnedNotesListApartOrderedByTopTime() {
        notes.insertNote(note(1, "plain", "x", 1, false, 100));
        notes.insertNote(note(2, "pinned early", "x", 1, true, 200));
        notes.insertNote(note(3, "pinned late", "x", 1, true, 300));

        // Sort mode 1 with descending order lists the pinned notes by top time, 300 before 200.
        // Turning sortAscending on reverses them. getNotesByType returns only the unpinned note,
        // so the two lists never overlap.
        assertEquals(List.of("pinned late", "pinned early"), titles(notes.getTopNotesByType(1)));
        AppConfig.sortAscending = true;
        assertEquals(List.of("pinned early", "pinned late"), titles(notes.getTopNotesByType(1)));
        assertEquals(List.of("plain"), titles(notes.getNotesByType(1)));
    }

    @Test
    public void folderTabPagesByFiftyNewestFirst() {
        // Creates 55 notes with edit times 1001 to 1055. Newest first, the page at offset 0 holds
        // n55 down to n6 and the page at offset 50 holds the last five.
        for (int i = 1; i <= 55; i++) notes.insertNote(note(i, "n" + i, "x", 1, false, 1000 + i));

        // getNotesPage takes an offset and then a folder id. The returned sizes show pages of 50
        // rows.
        ArrayList first = db.noteQuery().getNotesPage(0, 1);
        ArrayList second = db.noteQuery().getNotesPage(50, 1);
        assertEquals(50, first.size());
        assertEquals("n55", ((KNoteBean) first.get(0)).getTitle());
        assertEquals(List.of("n5", "n4", "n3", "n2", "n1"), titles(second));
    }

    @Test
    public void tagsListByCountAndTakeRenamesAndDeletes() {
        db.tagDao().insertTag(new TagBean(0, "java", 1));
        db.tagDao().insertTag(new TagBean(0, "room", 5));
        // getAllTags lists the tags by count, highest first: room (5) comes before java (1), so
        // index 1 is java.
        ArrayList<TagBean> tags = db.tagDao().getAllTags();
        assertEquals("room", tags.get(0).getName());
        long javaId = tags.get(1).getTagId();

        // updateTagCount takes the count first and the id second. With java raised to 9 and
        // renamed, kotlin now leads the list.
        db.tagDao().updateTagCount(9, javaId);
        db.tagDao().renameTag(javaId, "kotlin");
        tags = db.tagDao().getAllTags();
        assertEquals("kotlin", tags.get(0).getName());
        assertEquals(9, tags.get(0).getCount());

        db.tagDao().deleteTag(javaId);
        assertEquals(1, db.tagDao().getAllTags().size());
    }

    @Test
    public void deletingAFolderDeletesItsNotes() {
        notes.insertNote(note(1, "keep", "x", 1, false, 100));
        notes.insertNote(note(2, "goes", "y", 2, false, 200));

        // Deleting folder 2 also deletes note 2. Note 1 stays, and getType(2) returns null.
        db.typeDao().deleteType(2);

        assertTrue(notes.getNoteById(2).isEmpty());
        assertEquals(1, notes.getNoteById(1).size());
        assertEquals(null, db.typeDao().getType(2));
    }
}
