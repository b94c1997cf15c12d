/*
 * Drives TagManagerActivity through clicks on its save button and reads the result two ways,
 * savedTags from the tag DAO and getTags from the screen, which must agree. Adding tests the blank
 * and duplicate rules. Renaming goes through the row's flow_tag click, the dialog holding the
 * field, and its confirm button.
 */
package com.zallalin.now.organise;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.zallalin.now.AppStart;
import com.zallalin.now.R;
import com.zallalin.now.bean.TagBean;
import com.zallalin.now.db.AppDataBase;
import com.zallalin.now.modules.main.settings.TagManagerActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The tag manager as the drawer opens it: add a tag, refuse an empty and a repeated name, rename by tapping it. */
@RunWith(RobolectricTestRunner.class)
public class TagManagerTest {

    @After
    public void settle() throws Exception {
        AppStart.settle();
    }

    @SuppressWarnings("unchecked")
    private static List<TagBean> savedTags() {
        // The result of getAllTags is cast to a TagBean list; the suppression covers only this
        // cast.
        return (List<TagBean>) AppDataBase.getInstance().tagDao().getAllTags();
    }

    @Test
    public void addRefuseAndRenameTags() {
        TagManagerActivity activity = Robolectric.buildActivity(TagManagerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TagManagerActivity.class)).setup().get();
        EditText input = activity.findViewById(R.id.et_tag);

        input.setText("reading");
        activity.findViewById(R.id.save_button).performClick();
        input.setText("   ".trim());                       // empty name: nothing is added
        activity.findViewById(R.id.save_button).performClick();
        input.setText("reading");                         // the same name again is refused
        activity.findViewById(R.id.save_button).performClick();
        // Three saves leave one tag, because the empty name and the repeated name were both
        // refused.
        assertEquals(1, savedTags().size());
        assertEquals("reading", savedTags().get(0).getName());
        assertEquals(1, activity.getTags().size());

        // tapping the tag opens the edit dialog; OK saves the new name
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // A raw 1000 used as a measure spec has zero mode bits, so it measures as UNSPECIFIED with
        // size 1000. The layout pass after it is what lets findViewHolderForAdapterPosition return
        // a holder.
        activity.getBinding().recyclerView.measure(1000, 1000);
        activity.getBinding().recyclerView.layout(0, 0, 1000, 1000);
        activity.getBinding().recyclerView.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.flow_tag).performClick();
        Dialog dialog = null;
        // Keeps the last showing dialog that has the field, so a later match replaces an earlier
        // one.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown.isShowing() && shown.findViewById(R.id.field) != null) {
                dialog = shown;                           // the edit dialog (the refusal message may still show)
            }
        }
        ((EditText) dialog.findViewById(R.id.field)).setText("books");
        dialog.findViewById(R.id.btn_confirm).performClick();
        // Confirming writes the new name both to the database and to the screen's list.
        assertEquals("books", savedTags().get(0).getName());
        assertEquals("books", activity.getTags().get(0).getName());
    }
}
