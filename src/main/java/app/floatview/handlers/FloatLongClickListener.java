package app.floatview.handlers;

import android.view.View;

import com.zallalin.now.widget.floatview.FloatCopyService;

/**
 * Long click listener of the floating window; it never consumes the event.
 */
public final class FloatLongClickListener implements View.OnLongClickListener {

    @Override
    public final boolean onLongClick(View v) {
        // The value is read but not used; returning false lets the normal click still fire.
        int modeStatus = FloatCopyService.DEFAULT_MODE;
        return false;
    }
}
