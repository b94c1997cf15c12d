/*
 * Starts ShareRecActivity with the intents other apps send (shared text, an opened Markdown file,
 * an opened bookmarks page) and checks what lands in AppDataBase. Text and files go through an
 * EditDialog fragment whose confirm saves a note into folder 1, which each note test inserts
 * first. The bookmarks file instead asks through an AlertDialog and builds a notebook of its own.
 * The activity finishes after saving.
 */
package com.zallalin.now.backup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.zallalin.now.AppStart;
import com.zallalin.now.R;
import com.zallalin.now.bean.KNoteBean;
import com.zallalin.now.bean.TypeBean;
import com.zallalin.now.db.AppDataBase;
import com.zallalin.now.modules.share.ShareRecActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import common.dialog.EditDialog;

/** Text another app shares in (ACTION_SEND) becomes a note. */
@RunWith(RobolectricTestRunner.class)
public class ShareReceiveTest {

    @After
    public void settle() throws Exception {
        AppStart.settle();
    }

    @Test
    public void sharedTextIsSavedAsANote() throws Exception {
        // the folder the home page selected (first start seeds folder 1 and select_type_id = 1)
        AppDataBase.getInstance().typeDao().insertType(new TypeBean(1, 1, 0, "daily", "#336699", 0));
        // setClass routes the ACTION_SEND straight to ShareRecActivity, with the text carried in
        // EXTRA_TEXT as text/plain.
        Intent send = new Intent(Intent.ACTION_SEND).setClass(org.robolectric.RuntimeEnvironment.getApplication(), ShareRecActivity.class)
                .setType("text/plain").putExtra(Intent.EXTRA_TEXT, "Shared words from another app");
        Activity activity = AppStart.start(send);
        AppStart.idle();
        EditDialog dialog = null;
        // The EditDialog is found among the activity's fragments, and its et_content must already
        // hold the shared text before anything is confirmed.
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (f instanceof EditDialog) dialog = (EditDialog) f;
        }
        assertEquals("Shared words from another app",
                ((EditText) dialog.requireView().findViewById(R.id.et_content)).getText().toString());
        // Confirming the dialog saves the note; idling lets that finish before the database is
        // read.
        dialog.requireView().findViewById(R.id.btn_confirm).performClick();
        AppStart.idle();

        boolean found = false;
        // The note lands in folder 1, the folder inserted at the start of the test.
        for (Object o : (ArrayList<?>) AppDataBase.getInstance().collectDao().getNotesByType(1)) {
            found |= ((KNoteBean) o).getContent().equals("Shared words from another app");
        }
        assertTrue(found);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anOpenedMarkdownFileBecomesAMarkdownNoteTitledByItsName() throws Exception {
        AppDataBase.getInstance().typeDao().insertType(new TypeBean(1, 1, 0, "daily", "#336699", 0));
        // The file sits in the app's cache directory and is sent as a file Uri in the ACTION_VIEW
        // data.
        java.io.File file = new java.io.File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "plan.md");
        java.nio.file.Files.write(file.toPath(), "# Plan\n- one".getBytes("UTF-8"));
        Intent view = new Intent(Intent.ACTION_VIEW).setClass(org.robolectric.RuntimeEnvironment.getApplication(), ShareRecActivity.class)
                .setData(android.net.Uri.fromFile(file));
        Activity activity = AppStart.start(view);
        AppStart.idle();
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (f instanceof EditDialog) f.requireView().findViewById(R.id.btn_confirm).performClick();
        }
        AppStart.idle();
        KNoteBean note = (KNoteBean) AppDataBase.getInstance().collectDao().getNotesByType(1).get(0);
        // The title is the file name without .md, the content gains a trailing newline, and action
        // 1 marks the note as Markdown.
        assertEquals("plan", note.getTitle());
        assertEquals("# Plan\n- one\n", note.getContent());
        assertEquals(1, note.getAction());
    }

    @Test
    public void anOpenedBookmarkFileBecomesANotebookWithItsFoldersAndLinks() throws Exception {
        java.io.File file = new java.io.File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "bookmarks.html");
        // Bookmark-file HTML: one H3 folder named Reading holding two links, nested in DL lists.
        java.nio.file.Files.write(file.toPath(), ("<DL><p>\n<DT><H3 ADD_DATE=\"1\">Reading</H3>\n<DL><p>\n"
                + "<DT><A HREF=\"https://example.org/a\" ADD_DATE=\"1\">First</A>\n"
                + "<DT><A HREF=\"https://example.org/b\" ADD_DATE=\"1\">Second</A>\n</DL><p>\n</DL><p>\n").getBytes("UTF-8"));
        Activity activity = AppStart.start(new Intent(Intent.ACTION_VIEW)
                .setClass(org.robolectric.RuntimeEnvironment.getApplication(), ShareRecActivity.class).setData(android.net.Uri.fromFile(file)));
        AppStart.idle();
        ((androidx.appcompat.app.AlertDialog) AppStart.dialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        AppStart.idle();

        AppDataBase db = AppDataBase.getInstance();
        // No folder is inserted first: the notebook is named after the file without .html, the H3
        // becomes its folder, and each link becomes a note there, two in all.
        assertEquals("bookmarks", ((com.zallalin.now.bean.BookBean) db.bookDao().getAll().get(0)).getBookName());
        TypeBean folder = (TypeBean) db.typeDao().getAllTypes().get(0);
        assertEquals("Reading", folder.getTypeName());
        ArrayList<?> links = db.collectDao().getNotesByType(folder.getTypeId());
        assertEquals(2, links.size());
        assertTrue(activity.isFinishing());
    }
}
