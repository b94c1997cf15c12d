package com.zallalin.now.editors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import com.zallalin.now.AppStart;
import com.zallalin.now.bean.KNoteBean;
import com.zallalin.now.bean.TypeBean;
import com.zallalin.now.db.AppDataBase;
import com.zallalin.now.modules.edit.EditActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** The note editors, opened the way the home page opens them. */
@RunWith(RobolectricTestRunner.class)
public class EditorsTest {

    private static int folder() {
        AppDataBase db = AppDataBase.getInstance();
        if (db.typeDao().getVisibleTypes().isEmpty()) {
            db.typeDao().insertType(new TypeBean(7, 0, 0, "Inbox", "#3F51B5", 0));
        }
        return ((TypeBean) db.typeDao().getVisibleTypes().get(0)).getTypeId();
    }

    private static EditActivity newNote(int folder, int action) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditActivity.class);
        intent.putExtra("tipId", folder);
        intent.putExtra("action", action);
        return (EditActivity) AppStart.start(intent);
    }

    private static KNoteBean stored(int collectId) {
        ArrayList list = AppDataBase.getInstance().collectDao().getNoteWithType(collectId);
        assertEquals(1, list.size());
        return (KNoteBean) list.get(0);
    }

    @Test
    public void markdownNoteIsSavedReopenedAndSavedAgain() throws Exception {
        EditActivity editor = newNote(folder(), 1);
        editor.getContentBinding().titleInput.setText("Shopping");
        editor.getContentBinding().contentInput.setText("# List\n- milk");
        AppStart.click(editor, "edit_back");
        assertTrue(editor.isFinishing());
        KNoteBean note = stored(editor.getNote().getCollectId());
        assertEquals("Shopping", note.getTitle());
        assertEquals("# List\n- milk", note.getContent());

        Intent open = new Intent(RuntimeEnvironment.getApplication(), EditActivity.class);
        open.putExtra("bean", note);
        EditActivity again = (EditActivity) AppStart.start(open);
        EditText content = again.getContentBinding().contentInput;
        assertEquals("# List\n- milk", content.getText().toString());
        AppStart.click(again, "edit_preview");
        assertEquals("List\n\nmilk", again.getContentBinding().previewText.getText().toString().trim());
        AppStart.click(again, "edit_preview");
        content.setText("# List\n- milk\n- tea");
        AppStart.click(again, "edit_back");
        assertEquals("# List\n- milk\n- tea", stored(note.getCollectId()).getContent());
    }

    @Test
    public void findAndReplaceChangesEveryMatch() throws Exception {
        EditActivity editor = newNote(folder(), 0);
        editor.getContentBinding().contentInput.setText("red fish, blue fish");
        AppStart.click(editor, "edit_replace");
        editor.getReplaceBinding().searchInput.setText("fish");
        editor.getReplaceBinding().replaceInput.setText("cat");
        AppStart.click(editor, "replace_bar_all");
        assertEquals("red cat, blue cat", editor.getContentBinding().contentInput.getText().toString());
    }

    @Test
    public void emptyNewNoteIsNotKept() throws Exception {
        EditActivity editor = newNote(folder(), 0);
        AppStart.click(editor, "edit_back");
        assertTrue(AppDataBase.getInstance().collectDao().getNoteWithType(editor.getNote().getCollectId()).isEmpty());
    }
}
