/*
 * Touch listener that stops a view's parent from taking over a gesture while it is in progress.
 * Down and move set the disallow flag, and up and cancel clear it. It always returns false, so the
 * view still handles its own touches.
 */
package app.main.handlers;

import android.view.MotionEvent;
import android.view.View;

import com.zallalin.now.modules.main.MainActivity;

public final class ParentTouchInterceptor implements View.OnTouchListener {
    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View v, MotionEvent event) {
        boolean debug = MainActivity.debugMode;
        int action = event.getAction();
        // Actions 0, 1, 2 and 3 are MotionEvent DOWN, UP, MOVE and CANCEL; other actions leave the
        // flag untouched.
        if (action == 0) {
            v.getParent().requestDisallowInterceptTouchEvent(true);
            return false;
        } else if (action == 1 || action == 3) {
            v.getParent().requestDisallowInterceptTouchEvent(false);
            return false;
        } else if (action != 2) {
            return false;
        } else {
            v.getParent().requestDisallowInterceptTouchEvent(true);
            return false;
        }
    }
}
