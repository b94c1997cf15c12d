package com.zallalin.now.editors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.chat.InputMenuDialog;

import app.common.MarkdownUtils;
import app.common.NoteUtils;

import com.google.gson.Gson;
import com.zallalin.now.AppStart;
import com.zallalin.now.R;
import com.zallalin.now.bean.MenuBean;
import com.zallalin.now.bean.KNoteBean;
import com.zallalin.now.bean.OutLineNode;
import com.zallalin.now.bean.TreeNode;
import com.zallalin.now.db.AppDataBase;
import com.zallalin.now.modules.edit.EditActivity;
import com.zallalin.now.modules.main.MainActivity;

import hashing.AppSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/** The text and Markdown editor, opened from the home page the way a user opens it. */
@RunWith(RobolectricTestRunner.class)
public class EditorsTest {

    /** The program's start: privacy accepted, launcher, then the main screen with the home page. */
    static MainActivity start() throws Exception {
        AppSettings.putBoolean("accept_ysxynew", true);
        AppStart.launch();
        return (MainActivity) AppStart.next();
    }

    /** The home page's add button opens the editor of the default kind ("edit_type", Markdown). */
    static EditActivity addNote(MainActivity main) throws Exception {
        AppStart.click(main, "btn_add_default");
        return (EditActivity) AppStart.next();
    }

    static KNoteBean stored(int collectId) {
        ArrayList list = AppDataBase.getInstance().collectDao().getNoteWithType(collectId);
        assertEquals(1, list.size());
        return (KNoteBean) list.get(0);
    }

    @Test
    public void noteWrittenFromTheHomePageIsSavedReopenedAndSavedAgain() throws Exception {
        MainActivity main = start();
        EditActivity editor = addNote(main);
        assertEquals(1, editor.getNote().getAction());
        editor.getContentBinding().titleInput.setText("Shopping");
        editor.getContentBinding().contentInput.setText("# List\n- milk");
        AppStart.click(editor, "btn_edit");                    // preview
        assertEquals(View.VISIBLE, editor.getBinding().contentFrame.getVisibility());
        assertEquals("List\n\nmilk", editor.getContentBinding().previewText.getText().toString().trim());
        AppStart.click(editor, "btn_edit");                    // back to the text
        AppStart.click(editor, "btn_back");
        assertTrue(editor.isFinishing());
        KNoteBean note = stored(editor.getNote().getCollectId());
        assertEquals("Shopping", note.getTitle());
        assertEquals("# List\n- milk", note.getContent());

        // Reopened as the note lists open it: the first start turned "open_preview" on.
        NoteUtils.openNoteByAction(main, note);
        EditActivity again = (EditActivity) AppStart.next();
        assertEquals(View.GONE, again.getBinding().mainFrame.getVisibility());
        AppStart.click(again, "btn_edit");
        EditText content = again.getContentBinding().contentInput;
        assertEquals("# List\n- milk", content.getText().toString());
        content.setText("# List\n- milk\n- tea");
        AppStart.click(again, "btn_back");
        assertEquals("# List\n- milk\n- tea", stored(note.getCollectId()).getContent());
    }

    /** Taps the edit menu strip's icon with the given action id. */
    private static void tap(EditActivity editor, int id) {
        ViewGroup strip = editor.getBinding().editMenu.menuContainer;
        for (int i = 0; i < strip.getChildCount(); i++) {
            if (strip.getChildAt(i).getId() == id) {
                strip.getChildAt(i).performClick();
                AppStart.idle();
                return;
            }
        }
        throw new AssertionError("no menu icon " + id);
    }

    /** Opens the full Markdown menu (strip icon 0) and taps its entry with the given action id. */
    private static void pick(EditActivity editor, int id) {
        tap(editor, 0);
        InputMenuDialog menu = null;
        for (Fragment f : editor.getSupportFragmentManager().getFragments()) {
            if (f instanceof InputMenuDialog) {
                menu = (InputMenuDialog) f;
            }
        }
        View window = menu.getDialog().getWindow().getDecorView();
        window.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        window.layout(0, 0, window.getMeasuredWidth(), window.getMeasuredHeight());
        ArrayList<MenuBean> items = zenvoVan.MarkdownUtils.getMenuItems(1);
        int position = 0;
        while (items.get(position + 8).getId() != id) {
            position++;
        }
        RecyclerView list = menu.getDialog().findViewById(R.id.rv);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        AppStart.idle();
    }

    @Test
    public void editMenuUndoesFormatsInsertsAndReplaces() throws Exception {
        EditActivity editor = addNote(start());
        EditText content = editor.getContentBinding().contentInput;
        content.getText().append("milk");
        tap(editor, -1);
        assertEquals("", content.getText().toString());
        tap(editor, -2);
        assertEquals("milk", content.getText().toString());

        pick(editor, -18);                                      // checklist
        assertEquals("- [ ] milk", content.getText().toString());
        content.setSelection(content.length());
        pick(editor, -30);                                      // a 2 x 2 table
        AlertDialog table = (AlertDialog) AppStart.dialog();
        ArrayList<EditText> fields = new ArrayList<>();
        collect(table.getWindow().getDecorView(), fields);
        fields.get(0).setText("2");
        fields.get(1).setText("2");
        table.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppStart.idle();
        assertEquals("- [ ] milk\n|   |   |\n| --- | --- |\n|   |   |\n", content.getText().toString());

        tap(editor, -3);                                        // find and replace
        editor.getReplaceBinding().searchInput.setText("milk");
        editor.getReplaceBinding().replaceInput.setText("tea");
        AppStart.click(editor, "replace_bar_all");
        assertTrue(content.getText().toString().startsWith("- [ ] tea\n"));
    }

    private static void collect(View view, ArrayList<EditText> fields) {
        if (view instanceof EditText) {
            fields.add((EditText) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), fields);
            }
        }
    }

    @Test
    public void emptyNewNoteIsNotKept() throws Exception {
        EditActivity editor = addNote(start());
        AppStart.click(editor, "btn_back");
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
