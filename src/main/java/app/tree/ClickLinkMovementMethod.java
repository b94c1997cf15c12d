/*
 * Lets link spans in a TextView react to taps. It handles only ACTION_DOWN (0) and ACTION_UP (1)
 * and maps each touch point to a character offset. The first clickable span at that offset is
 * fired on up. Unlike the base class, it never falls back to super, so other actions and touches
 * off a span return false.
 */
package app.tree;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

public final class ClickLinkMovementMethod extends LinkMovementMethod {

    /**
     * Not assigned in this class.
     */
    public static ClickLinkMovementMethod instance;

    @Override
    public boolean onTouchEvent(TextView textView, Spannable spannable, MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        if (action != 1 && action != 0) {
            return false;
        } else {
            int x = (int) motionEvent.getX();
            int y = (int) motionEvent.getY();
            // Moves the touch into layout coordinates: a tap at x 50 with 10 px left padding and
            // scroll 0 becomes 40.
            x -= textView.getTotalPaddingLeft();
            y -= textView.getTotalPaddingTop();
            x += textView.getScrollX();
            y += textView.getScrollY();
            Layout layout = textView.getLayout();
            // The vertical position is turned into a line, then the horizontal position into a
            // character offset on that line.
            y = layout.getLineForVertical(y);
            x = layout.getOffsetForHorizontal(y, x);
            ClickableSpan[] spans = (ClickableSpan[])spannable
                    .getSpans(x, x, ClickableSpan.class);
            // Down over a span returns true without clicking, which keeps the gesture so the
            // matching up event can fire onClick.
            if (spans.length > 0) {
                if (action == 1) {
                    spans[0].onClick(textView);
                }

                return true;
            }
        }

        return false;
    }
}
