/*
 * Drives the locked box from start to finish under Robolectric. A first LockActivity with no
 * pattern stored sends its pattern option to PatternActivity, and that activity's result is handed
 * back so the box switches its bottom layouts. A second LockActivity then keeps the notes hidden
 * until its overlay gets the same drawing. The static draw helper turns cell indexes into touch
 * events and is shared with TagPickerTest. Notes load off the main thread, so the test polls with
 * AppStart.await before counting rows.
 */
package com.zallalin.now.organise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.zallalin.now.AppStart;
import com.zallalin.now.R;
import com.zallalin.now.bean.NoteBean;
import com.zallalin.now.bean.TypeBean;
import com.zallalin.now.db.AppDataBase;
import com.zallalin.now.modules.lock.LockActivity;
import com.zallalin.now.modules.main.settings.PatternActivity;
import com.zallalin.now.widget.lockpattern.LockPatternView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The locked box as the drawer opens it: its pattern option sets the box pattern; then its notes show only once the pattern is drawn right. */
@RunWith(RobolectricTestRunner.class)
public class LockBoxTest {

    /** Draws through the cells given as row*3+column, then lets the screen answer. */
    static void draw(LockPatternView view, int... cells) {
        // Each index maps to row i / 3 and column i % 3, so 5 is row 1, column 2. Every event
        // shares one timestamp: a DOWN on the first cell's centre, MOVEs over the rest, and an UP
        // on the last cell to end the gesture. The centres only hold real positions once the view
        // has been laid out.
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < cells.length; i++) {
            LockPatternView.Cell cell = view.cells[cells[i] / 3][cells[i] % 3];
            view.onTouchEvent(MotionEvent.obtain(t, t, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, cell.centerX, cell.centerY, 0));
        }
        LockPatternView.Cell last = view.cells[cells[cells.length - 1] / 3][cells[cells.length - 1] % 3];
        view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, last.centerX, last.centerY, 0));
        // Idling lets the screen's reaction to the finished pattern run before the caller asserts.
        AppStart.idle();
    }

    @After
    public void settle() throws Exception {
        AppStart.settle();
    }

    @Test
    public void boxNotesShowAfterTheRightPattern() throws Exception {
        long now = System.currentTimeMillis();
        AppDataBase db = AppDataBase.getInstance();
        // A type and one note filed under it (the note's eighth argument, 9999, matches the type's
        // id); the opened box later lists exactly this one note.
        db.typeDao().insertType(new TypeBean(9999, 9999, 9999, "lock", "#FF616161", 0));
        db.collectDao().insertNote(new NoteBean(41, "secret", "hidden text", "", now, now, 0, 9999, 0, false, false, now, ""));

        // no lock yet: the box offers its lock options; its pattern option sets the box pattern
        LockActivity first = (LockActivity) AppStart.start(new Intent(RuntimeEnvironment.getApplication(), LockActivity.class));
        // With no pattern stored, buttomLayout04 starts PatternActivity for a result; the test
        // takes that intent from the shadow and starts it itself.
        first.getBinding().buttomLayout04.performClick();
        Intent set = shadowOf(first).getNextStartedActivityForResult().intent;
        PatternActivity pattern = (PatternActivity) AppStart.start(set);
        // Two identical drawings: the first is recorded and the second confirms it;
        // PatternLockTest covers the mismatch path.
        draw(pattern.getActBinding().lockPatternView, 0, 1, 2, 5);
        draw(pattern.getActBinding().lockPatternView, 0, 1, 2, 5);
        // Hands PatternActivity's result code back as the activity result with no data. Afterwards
        // the lock options (buttomLayout01) are gone and buttomLayout02 shows.
        shadowOf(first).receiveResult(set, shadowOf(pattern).getResultCode(), null);
        assertEquals(View.GONE, first.getBinding().buttomLayout01.getVisibility());
        assertEquals(View.VISIBLE, first.getBinding().buttomLayout02.getVisibility());

        // A fresh LockActivity, now that a pattern is stored, must start with its notes area
        // hidden.
        LockActivity box = (LockActivity) AppStart.start(new Intent(RuntimeEnvironment.getApplication(), LockActivity.class));
        View notes = box.getBinding().buttomLayout02;
        LockPatternView overlay = box.findViewById(R.id.pattern);
        // An exact 1080 by 1080 layout gives the overlay's cells real centres for draw to touch.
        int size = View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY);
        View root = box.getBinding().getRoot();
        root.measure(size, size);
        root.layout(0, 0, 1080, 1080);
        assertEquals(View.GONE, notes.getVisibility());

        draw(overlay, 3, 4, 5, 8);                 // a wrong pattern keeps the box closed
        assertEquals(View.GONE, notes.getVisibility());
        // The stored pattern, top row then the middle-right cell, opens the box.
        draw(overlay, 0, 1, 2, 5);
        assertEquals(View.VISIBLE, notes.getVisibility());
        // the box's notes are read on a background thread when it opens
        AppStart.await(() -> !box.getViewModel().notes.getValue().isEmpty());
        assertEquals(1, box.getRvAdapter().getItemCount());
        // the row is laid out on the screen, not under the overlay
        root.measure(size, size);
        root.layout(0, 0, 1080, 1080);
        assertTrue("no row on the screen", box.getBinding().rv.getChildCount() > 0);
        TextView title = box.getBinding().rv.getChildAt(0).findViewById(R.id.tv_title);
        assertEquals("secret", title.getText().toString());
        // isShown is true only when the row and every ancestor are visible, and a positive height
        // rules out a row squeezed to nothing.
        assertTrue(title.isShown() && title.getHeight() > 0);
    }
}
