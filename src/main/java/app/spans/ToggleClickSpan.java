/*
 * Makes a task list item clickable. When enabled, a click flips the item's done state and redraws
 * the widget. It then reports the new state, the span's range and the covered text to an optional
 * listener.
 */
package app.spans;

import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.zallalin.now.bean.ClickSpanBean;

import callback.Callback2;

import io.noties.markwon.ext.tasklist.TaskListSpan;

public final class ToggleClickSpan extends ClickableSpan {
    public final Callback2<ClickSpanBean> listener;
    /**
     * Holds the constructor's enabled flag. When false, clicks are ignored entirely.
     */
    public final boolean checked;
    public final TaskListSpan query;

    public ToggleClickSpan(TaskListSpan query, Callback2<ClickSpanBean> listener, boolean enabled) {
        this.query = query;
        this.checked = enabled;
        this.listener = listener;
    }

    @Override // android.text.style.ClickableSpan
    public final void onClick(View widget) {
        if (this.checked) {
            TaskListSpan query = this.query;
            query.setDone(!query.isDone());
            // Invalidating redraws the widget so the flipped checkbox state shows at once.
            widget.invalidate();
            Spanned spanned = (Spanned) ((TextView) widget).getText();
            int start = spanned.getSpanStart(this);
            int end = spanned.getSpanEnd(this);
            CharSequence text = spanned.subSequence(start, end);
            Callback2<ClickSpanBean> callback2 = this.listener;
            if (callback2 != null) {
                // The reported state is the value after toggling, so an item that was not done
                // reports true.
                callback2.onResult(new ClickSpanBean(query.isDone(), start, end, text.toString()));
            }
        }
    }

    /**
     * The empty override keeps the item text free of link color and underline.
     */
    @Override // android.text.style.ClickableSpan, android.text.style.CharacterStyle
    public final void updateDrawState(TextPaint ds) {
    }
}
