/*
 * Touch listener that clears the note activity's stopped flag on every touch event and records the
 * raw screen Y of a finger lift into menuState.
 */
package app.edit;

import kotlin.jvm.internal.Intrinsics;

import android.view.MotionEvent;
import android.view.View;

import com.zallalin.now.modules.edit.NoteEditActivity;

public final class TouchPositionListener implements View.OnTouchListener {
    public final NoteEditActivity activity;

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        NoteEditActivity noteEditActivity = this.activity;
        Intrinsics.checkNotNullParameter(noteEditActivity, "this$0");
        noteEditActivity.stopped = false;
        // On ACTION_UP remember where the touch ended on screen.
        if (motionEvent.getAction() == 1) {
            // Raw Y is in screen coordinates, not relative to the view, and the cast truncates the
            // fraction.
            noteEditActivity.menuState = (int) motionEvent.getRawY();
            return false;
        }
        // Both paths return false, which leaves the event to the view's own handling.
        return false;
    }

    public TouchPositionListener(NoteEditActivity noteEditActivity) {
        this.activity = noteEditActivity;
    }
}
