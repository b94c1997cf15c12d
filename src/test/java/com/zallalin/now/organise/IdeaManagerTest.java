/*
 * Opens IdeaManagerActivity and adds one idea through the add dialog, then deletes it through the
 * edit dialog and a confirm step. After each step it checks the stored ideas of type 0 and the
 * activity's own list. Cancel in the confirm dialog must keep the idea; the confirm button removes
 * it from both places.
 */
package com.zallalin.now.organise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.zallalin.now.AppStart;
import com.zallalin.now.R;
import com.zallalin.now.bean.IdeaBean;
import com.zallalin.now.db.AppDataBase;
import com.zallalin.now.modules.main.settings.IdeaManagerActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The ideas manager as the drawer opens it: add an idea, list it, delete it (cancel keeps it). */
@RunWith(RobolectricTestRunner.class)
public class IdeaManagerTest {

    @After
    public void settle() throws Exception {
        // Lets pending work finish after the test, so the shared database does not carry into the
        // next test.
        AppStart.settle();
    }

    @SuppressWarnings("unchecked")
    private static List<IdeaBean> savedIdeas() {
        // Reads the saved ideas of type 0 straight from the database. An idea added through the
        // screen is assumed to land in type 0.
        return (List<IdeaBean>) AppDataBase.getInstance().getSettingsDao().getIdeasByType(0);
    }

    private static void idle() {
        // Runs whatever is posted to the main looper, so that a save can run before the checks.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void addListAndDeleteAnIdea() {
        IdeaManagerActivity activity = Robolectric.buildActivity(IdeaManagerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), IdeaManagerActivity.class)).setup().get();

        activity.findViewById(R.id.add_button).performClick();
        AlertDialog add = (AlertDialog) ShadowDialog.getLatestDialog();
        // The add dialog's field is found by a search of its views rather than by id.
        findEdit(add).setText("call the library");
        add.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(1, savedIdeas().size());
        // The idea must be in the database and in the activity's list.
        assertEquals(1, activity.getIdeas().size());

        // tap the idea: edit dialog; delete asks first, cancel keeps the idea, confirm deletes it
        androidx.recyclerview.widget.RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Raw ints are passed as measure specs; 1000 has no mode bits, so it measures unspecified.
        // The list still has a row to return for position 0.
        list.measure(1000, 1000);
        list.layout(0, 0, 1000, 1000);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.flow_tag).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_delete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Cancel must leave the stored idea in place.
        confirm.findViewById(R.id.btn_cancel).performClick();
        assertEquals(1, savedIdeas().size());
        // The row is tapped again, since cancel closed the confirm dialog and the edit dialog has
        // to be opened once more.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.flow_tag).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        assertTrue(savedIdeas().isEmpty());
        assertTrue(activity.getIdeas().isEmpty());
    }

    private static EditText findEdit(AlertDialog dialog) {
        return (EditText) findEditIn(dialog.getWindow().getDecorView());
    }

    /**
     * A depth-first search that returns the first EditText in the tree, or null if there is none;
     * findEdit then casts it.
     */
    private static android.view.View findEditIn(android.view.View view) {
        if (view instanceof EditText) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                android.view.View found = findEditIn(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
