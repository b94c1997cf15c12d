/*
 * Exercises PatternActivity in both of its modes and the two places where a drawn pattern gates
 * the UI. open builds the activity the way the lock options start it: type 1 records a pattern in
 * two matching drawings, type 0 checks it, and "box" picks the box's own pattern. hint reads
 * messageTv, whose text tells which step was reached. The stored box pattern is then checked by a
 * LockPatternLayout overlay. The second test sets the app-wide pattern and shows MainActivity's
 * drawer locked until that pattern is drawn. MMKV is initialised before each test, ahead of any
 * stored setting being read.
 */
package com.zallalin.now.organise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.tencent.mmkv.MMKV;
import com.zallalin.now.AppStart;
import com.zallalin.now.R;
import com.zallalin.now.modules.main.MainActivity;
import com.zallalin.now.modules.main.settings.PatternActivity;
import app.tree.LockPatternLayout;
import com.zallalin.now.widget.lockpattern.LockPatternView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import hashing.AppSettings;

/** Lock patterns: the locked box's (set, then checked as LockActivity opens the screen) and the app's, over the main screen. */
@RunWith(RobolectricTestRunner.class)
public class PatternLockTest {

    @Before
    public void setUp() {
        MMKV.initialize(RuntimeEnvironment.getApplication());
    }

    @After
    public void settle() throws Exception {
        AppStart.settle();
    }

    private static PatternActivity open(int type) {
        // as LockOptionClickListener starts it: type 1 sets the box pattern, type 0 checks it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PatternActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("box", true);
        // setup() runs create, start, resume and visible, so the pattern view exists before
        // anything is drawn on it.
        return Robolectric.buildActivity(PatternActivity.class, intent).setup().get();
    }

    /** Draws through the cells given as row*3+column. */
    private static void draw(PatternActivity activity, int... cells) {
        draw(activity.getActBinding().lockPatternView, cells);
    }

    private static void draw(LockPatternView view, int... cells) {
        // Same mapping as LockBoxTest.draw (cell 5 is row 1, column 2), but the looper is not
        // idled, so each assertion reads the screen straight after onTouchEvent returns.
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < cells.length; i++) {
            LockPatternView.Cell cell = view.cells[cells[i] / 3][cells[i] % 3];
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            view.onTouchEvent(MotionEvent.obtain(t, t, action, cell.centerX, cell.centerY, 0));
        }
        LockPatternView.Cell last = view.cells[cells[cells.length - 1] / 3][cells[cells.length - 1] % 3];
        view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, last.centerX, last.centerY, 0));
    }

    private static String hint(Activity activity) {
        return ((TextView) activity.findViewById(R.id.messageTv)).getText().toString();
    }

    @Test
    public void setThenCheckTheBoxPattern() {
        PatternActivity set = open(1);
        draw(set, 0, 1, 2);                       // too short
        assertEquals(set.getString(R.string.create_gesture_less_error), hint(set));
        // Four cells pass the length check; the first drawing is kept and the hint turns to
        // create_gesture_correct.
        draw(set, 0, 1, 2, 5);
        assertEquals(set.getString(R.string.create_gesture_correct), hint(set));
        draw(set, 0, 1, 2, 4);                    // does not match the first drawing
        assertEquals(set.getString(R.string.create_gesture_confirm_error), hint(set));
        assertFalse(set.isFinishing());
        // Only the second drawing that matches the first finishes the screen, with RESULT_OK and
        // the encrptbox_pattern_lock_open flag stored.
        draw(set, 0, 1, 2, 5);
        assertTrue(set.isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(set).getResultCode());
        assertTrue(AppSettings.getBoolean("encrptbox_pattern_lock_open", false));

        // Check mode compares against the pattern that type 1 has just stored.
        PatternActivity check = open(0);
        draw(check, 8, 7, 6, 3);                  // wrong pattern
        assertEquals(check.getString(R.string.create_gesture_confirm_error), hint(check));
        assertFalse(check.isFinishing());
        draw(check, 0, 1, 2, 5);
        assertTrue(check.isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(check).getResultCode());

        // the overlay that covers the locked box until the pattern is drawn (LockActivity)
        LockPatternLayout overlay = new LockPatternLayout(check, true);
        // A two-slot array because a lambda cannot assign a local: slot 0 records a failed check
        // and slot 1 a passed one. A wrong drawing followed by a right one therefore leaves both
        // true.
        boolean[] result = new boolean[2];
        overlay.setCheckListener(ok -> result[ok ? 1 : 0] = true);
        // Lays the overlay out at 1080 square so its cells have centres to touch.
        int size = View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY);
        overlay.measure(size, size);
        overlay.layout(0, 0, 1080, 1080);
        LockPatternView view = overlay.findViewById(R.id.pattern);
        draw(view, 3, 4, 5, 8);
        assertTrue(result[0]);
        assertFalse(result[1]);
        draw(view, 0, 1, 2, 5);
        assertTrue(result[1]);
    }

    @Test
    public void mainScreenDrawerStaysLockedUntilTheAppPatternIsDrawn() throws Exception {
        // the other settings' pattern lock: PatternActivity without "box" sets finger_lock
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PatternActivity.class).putExtra("type", 1);
        // Draws 0, 1, 2, 5 twice to record and confirm the app pattern.
        PatternActivity set = Robolectric.buildActivity(PatternActivity.class, intent).setup().get();
        draw(set, 0, 1, 2, 5);
        draw(set, 0, 1, 2, 5);
        // Storing a different box pattern means that passing the main screen proves it is the app
        // pattern being checked, not the box one.
        AppSettings.putString("encrptbox_pattern_lock", "another pattern");   // the locked box's own stays apart

        MainActivity main = (MainActivity) AppStart.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        DrawerLayout drawer = main.getBinding().drawerLayout;
        LockPatternView view = main.findViewById(R.id.pattern);
        // On start the main screen shows its pattern view over the content.
        assertTrue(view.isShown());
        draw(view, 8, 7, 6, 3);                   // wrong pattern
        assertEquals(main.getString(R.string.create_gesture_confirm_error), ((TextView) main.findViewById(R.id.tvpattern)).getText().toString());
        // While the pattern is wrong the start drawer stays LOCK_MODE_LOCKED_CLOSED, so it cannot
        // be swiped open.
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawer.getDrawerLockMode(Gravity.START));
        draw(view, 0, 1, 2, 5);
        // The right pattern hides the view and unlocks the drawer.
        assertFalse(view.isShown());
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, drawer.getDrawerLockMode(Gravity.START));
    }
}
