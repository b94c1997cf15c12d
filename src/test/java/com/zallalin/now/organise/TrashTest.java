/*
 * Opens the trash from MainActivity's drawer with one deleted note and one kept note. It then
 * checks the listing, and the confirm dialog of the empty action, against the note queries.
 */
package com.zallalin.now.organise;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.zallalin.now.AppStart;
import com.zallalin.now.bean.NoteBean;
import com.zallalin.now.bean.TypeBean;
import com.zallalin.now.db.AppDataBase;
import com.zallalin.now.modules.main.MainActivity;
import com.zallalin.now.modules.trash.TrashActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The trash as the drawer opens it: only deleted notes are listed; emptying asks first, and cancel keeps them. */
@RunWith(RobolectricTestRunner.class)
public class TrashTest {

    @After
    public void settle() throws Exception {
        AppStart.settle();
    }

    @Test
    public void listAndEmptyTheTrash() throws Exception {
        long now = System.currentTimeMillis();
        AppDataBase db = AppDataBase.getInstance();
        db.typeDao().insertType(new TypeBean(1, 1, 0, "work", "#FF1E88E5", 0));
        // Note 51 differs from note 52 in its deletion fields (a time instead of 0, true instead
        // of false), and only note 51 is listed.
        db.collectDao().insertNote(new NoteBean(51, "old draft", "gone", "", now, now, now, 1, 0, true, false, now, ""));
        db.collectDao().insertNote(new NoteBean(52, "kept", "here", "", now, now, 0, 1, 0, false, false, now, ""));

        MainActivity main = (MainActivity) AppStart.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        AppStart.click(main, "drawer_trash");
        TrashActivity trash = (TrashActivity) AppStart.next();
        assertEquals(1, trash.getRvAdapter().getItemCount());

        trash.getBaseBinding().menuIcon.performClick();          // empty the trash: cancel keeps it
        AppStart.click(trash, "btn_cancel");
        assertEquals(1, db.noteQuery().getDeletedNotes().size());

        trash.getBaseBinding().menuIcon.performClick();
        AppStart.click(trash, "btn_confirm");
        // Confirming removes the deleted note from storage and from the list, while the kept note
        // stays.
        assertEquals(0, db.noteQuery().getDeletedNotes().size());
        assertEquals(0, trash.getRvAdapter().getItemCount());
        assertEquals(1, db.noteQuery().getNotesNotDeleted().size());
    }
}
