/*
 * Sets the box pattern through PatternActivity, opens the box with LockBoxTest.draw, selects the
 * single note with a long click and opens its tags from the menu. The picker's et_tag and btn_send
 * add tags to the tag table. btn_confirm puts the tag on the note, which is read back through the
 * cache DAO by the note's id.
 */
package com.zallalin.now.organise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.zallalin.now.AppStart;
import com.zallalin.now.R;
import com.zallalin.now.bean.NoteBean;
import com.zallalin.now.bean.TagBean;
import com.zallalin.now.bean.TypeBean;
import com.zallalin.now.db.AppDataBase;
import com.zallalin.now.modules.lock.LockActivity;
import com.zallalin.now.modules.main.settings.PatternActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The tag picker as the locked box opens it for a selected note: a blank name adds nothing, a new name is saved and put on the note. */
@RunWith(RobolectricTestRunner.class)
public class TagPickerTest {

    @SuppressWarnings("unchecked")
    private static List<TagBean> tags() {
        // The result of getAllTags is cast to a TagBean list; the suppression covers only this
        // cast.
        return (List<TagBean>) AppDataBase.getInstance().tagDao().getAllTags();
    }

    @After
    public void settle() throws Exception {
        AppStart.settle();
    }

    @Test
    public void newTagGoesOnTheSelectedNote() throws Exception {
        long now = System.currentTimeMillis();
        AppDataBase db = AppDataBase.getInstance();
        // One note under type 9999, the same setup LockBoxTest uses, so the opened box lists it at
        // position 0.
        db.typeDao().insertType(new TypeBean(9999, 9999, 9999, "lock", "#FF616161", 0));
        db.collectDao().insertNote(new NoteBean(61, "secret", "hidden text", "", now, now, 0, 9999, 0, false, false, now, ""));
        // Type 1 with box set to true records the box pattern, and the two equal drawings below
        // confirm it.
        Intent set = new Intent(RuntimeEnvironment.getApplication(), PatternActivity.class);
        set.putExtra("type", 1);
        set.putExtra("box", true);
        PatternActivity pattern = (PatternActivity) AppStart.start(set);
        LockBoxTest.draw(pattern.getActBinding().lockPatternView, 0, 1, 2, 5);
        LockBoxTest.draw(pattern.getActBinding().lockPatternView, 0, 1, 2, 5);

        LockActivity box = (LockActivity) AppStart.start(new Intent(RuntimeEnvironment.getApplication(), LockActivity.class));
        View root = box.getBinding().getRoot();
        // Laying out first gives the overlay's cells positions before the pattern is drawn.
        int size = View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY);
        root.measure(size, size);
        root.layout(0, 0, 1080, 1080);
        LockBoxTest.draw(box.findViewById(R.id.pattern), 0, 1, 2, 5);
        AppStart.await(() -> !box.getViewModel().notes.getValue().isEmpty());
        // notifyDataSetChanged followed by a fresh layout makes the list bind the loaded note, so
        // position 0 has a holder to long-click.
        box.getRvAdapter().notifyDataSetChanged();
        RecyclerView list = box.getBinding().rv;
        list.measure(size, size);
        list.layout(0, 0, 1080, 1080);
        list.findViewHolderForAdapterPosition(0).itemView.performLongClick();   // select the note
        AppStart.idle();
        box.getMenuView().tagButton.performClick();                             // its tags
        AppStart.idle();

        // Counted first because the table may already hold tags; the checks below compare against
        // this count.
        int before = tags().size();
        EditText name = (EditText) AppStart.find(box, "et_tag");
        // A name of only spaces must add no tag.
        name.setText("  ");
        AppStart.click(box, "btn_send");
        assertEquals(before, tags().size());
        name.setText("todo");
        AppStart.click(box, "btn_send");
        assertEquals(before + 1, tags().size());
        // The newest tag is taken as the last entry of getAllTags.
        TagBean todo = tags().get(tags().size() - 1);
        assertEquals("todo", todo.getName());
        AppStart.click(box, "btn_confirm");

        List<?> saved = db.cacheDao().getIdeasByCollectId(61);        // the box's own query
        String host = ((com.zallalin.now.bean.KNoteBean) saved.get(0)).getHost();
        // The note's host string must carry the new tag's id; the host itself is the failure
        // message.
        assertTrue(host, host.contains(String.valueOf(todo.getTagId())));
    }
}
