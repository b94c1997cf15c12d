package com.zallalin.now.editors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import app.common.MarkdownUtils;

import com.google.gson.Gson;
import com.zallalin.now.AppStart;
import com.zallalin.now.bean.KNoteBean;
import com.zallalin.now.bean.OutLineNode;
import com.zallalin.now.bean.TreeNode;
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

    @Test
    public void mindMapAndOutlineContentKeepTheirStructureAsJson() {
        // A note turned into a mind map: headings become nodes, list items their children.
        TreeNode root = MarkdownUtils.MarkdownParser.buildOutlineTree("Trip", "# Day 1\n- museum\n- park\n# Day 2");
        String json = new Gson().toJson(root);
        TreeNode back = new Gson().fromJson(json, TreeNode.class);
        assertEquals("Trip", back.title);
        assertEquals(2, back.childrens.size());
        assertEquals("- park", back.childrens.get(0).childrens.get(1).title);
        // The word count of a mind map (3) and of an outline (4) reads the titles from the JSON.
        assertEquals("TripDay 1- museum- parkDay 2".length(), MarkdownUtils.MarkdownParser.countCharacters(3, "", json));
        OutLineNode row = new OutLineNode();
        row.title = "Plan";
        ArrayList<OutLineNode> rows = new ArrayList<>();
        rows.add(row);
        assertEquals(4, MarkdownUtils.MarkdownParser.countCharacters(4, "", new Gson().toJson(rows)));
    }
}
