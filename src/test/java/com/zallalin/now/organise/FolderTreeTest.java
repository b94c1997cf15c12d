/*
 * Drives TypeTreeManagerActivity through its own buttons and dialogs, then checks the notebook and
 * folder tables in AppDataBase after each step. Rows are picked by title through getNodeList and
 * rowOf; row lays the list out and returns the row's view. Each add or delete opens one dialog
 * after another, and dialogWith finds the right one by a view only it holds. The single test must
 * run its steps in order, since each one selects a row the one before made.
 */
package com.zallalin.now.organise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zallalin.now.AppStart;
import com.zallalin.now.R;
import com.zallalin.now.bean.BookBean;
import com.zallalin.now.bean.TypeBean;
import com.zallalin.now.db.AppDataBase;
import com.zallalin.now.modules.main.settings.TypeTreeManagerActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The notebook/folder tree as the drawer opens it: add a notebook and a folder in it (an empty name is refused), delete the notebook. */
@RunWith(RobolectricTestRunner.class)
public class FolderTreeTest {

    @After
    public void settle() throws Exception {
        // Lets pending work finish after the test, so the shared database and dialogs do not carry
        // into the next test.
        AppStart.settle();
    }
    /**
     * Set by the test before any helper runs; row and rowOf read it.
     */
    private TypeTreeManagerActivity activity;

    private View row(int position) {
        // Idles the main looper first, so the list shows the latest tree before it is laid out.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        // Throws if position is past the rows that fit in 2000 pixels, or is -1 from rowOf.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The showing dialog that holds the given view. */
    private static Dialog dialogWith(int id) {
        // Keeps the last showing match, so with stacked dialogs the most recently shown one that
        // holds the view wins. Returns null when none holds it.
        Dialog found = null;
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown.isShowing() && shown.findViewById(id) != null) {
                found = shown;
            }
        }
        return found;
    }

    /**
     * Index of the first node with this exact title in the activity's node list, or -1. The list's
     * order is the order of the rows.
     */
    private int rowOf(String title) {
        for (int i = 0; i < activity.getNodeList().size(); i++) {
            if (title.equals(activity.getNodeList().get(i).getTitle())) {
                return i;
            }
        }
        return -1;
    }

    @SuppressWarnings("unchecked")
    private static List<BookBean> books() {
        return (List<BookBean>) AppDataBase.getInstance().bookDao().getAll();
    }

    @SuppressWarnings("unchecked")
    private static List<TypeBean> folders() {
        return (List<TypeBean>) AppDataBase.getInstance().typeDao().getAllTypes();
    }

    @Test
    public void addNotebookAndFolderThenDeleteTheNotebook() {
        activity = Robolectric.buildActivity(TypeTreeManagerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TypeTreeManagerActivity.class)).setup().get();
        // Counts before the test, so seeded defaults do not matter and only changes are asserted.
        int booksBefore = books().size();
        int foldersBefore = folders().size();

        // Selecting the root makes add offer a new notebook.
        row(0).performClick();                                   // the root
        activity.findViewById(R.id.imageView1).performClick();   // add
        dialogWith(R.id.ry_addbook).findViewById(R.id.ry_addbook).performClick();
        Dialog name = dialogWith(R.id.field);
        ((EditText) name.findViewById(R.id.field)).setText("Work");
        name.findViewById(R.id.btn_confirm).performClick();
        assertEquals(booksBefore + 1, books().size());
        // The new notebook is read as the last one in getAll.
        BookBean work = books().get(books().size() - 1);
        assertEquals("Work", work.getBookName());

        row(rowOf("Work")).performClick();
        // The empty name runs first. It must show the not-null toast and add no folder; then Ideas
        // is added.
        for (String folderName : new String[]{"", "Ideas"}) {     // an empty folder name is refused
            activity.findViewById(R.id.imageView1).performClick();
            dialogWith(R.id.ry_addtype).findViewById(R.id.ry_addtype).performClick();
            Dialog folder = dialogWith(R.id.et_tipname);
            ((EditText) folder.findViewById(R.id.et_tipname)).setText(folderName);
            folder.findViewById(R.id.btn_confirm).performClick();
            if (folderName.isEmpty()) {
                assertEquals(activity.getString(R.string.tip_name_notnull), ShadowToast.getTextOfLatestToast());
                assertEquals(foldersBefore, folders().size());
            }
        }
        assertEquals(foldersBefore + 1, folders().size());
        TypeBean ideas = folders().get(folders().size() - 1);
        assertEquals("Ideas", ideas.getTypeName());
        // The folder belongs to Work because Work was the selected row when add was pressed.
        assertEquals(work.getBookId(), ideas.getBookId());

        row(0).performClick();                                   // a second notebook, moved up above the first
        activity.findViewById(R.id.imageView1).performClick();
        dialogWith(R.id.ry_addbook).findViewById(R.id.ry_addbook).performClick();
        Dialog home = dialogWith(R.id.field);
        ((EditText) home.findViewById(R.id.field)).setText("Home");
        home.findViewById(R.id.btn_confirm).performClick();
        row(rowOf("Home")).performClick();
        // Moves the selected Home row up above Work, and checks that both the tree order and the
        // stored order field changed.
        activity.findViewById(R.id.imageView3).performClick();
        assertTrue(rowOf("Home") < rowOf("Work"));
        // The notebook with the smallest order value must be Home.
        assertEquals("Home", books().stream().min((a, b) -> a.getOrder() - b.getOrder()).get().getBookName());

        row(rowOf("Work")).performClick();
        activity.findViewById(R.id.imageView4).performClick();   // delete the selected notebook
        TextView prompt = dialogWith(R.id.btn_confirm).findViewById(R.id.tv_title);
        assertTrue(prompt.getText().toString().contains("Work"));   // the prompt names it
        dialogWith(R.id.btn_confirm).findViewById(R.id.btn_confirm).performClick();
        // Deleting Work leaves one notebook more than at the start, namely Home. Its folder goes
        // with it, and nothing stays selected.
        assertEquals(booksBefore + 1, books().size());
        assertEquals(foldersBefore, folders().size());
        assertTrue(activity.selectedNode == null);
    }
}
