/*
 * On detach, drops the invalidator from each span found on the text view, then unregisters itself
 * and clears the scheduler tag on the view.
 */
package tables;

import android.view.View;
import android.widget.TextView;

import com.zallalin.now.R;

public final class SchedulerDetachListener implements View.OnAttachStateChangeListener {

    public final TextView textView;

    public SchedulerDetachListener(TextView textView) {
        this.textView = textView;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        // no impl
    }

    @Override
    public void onViewDetachedFromWindow(View v) {

        // A null or empty span array skips the loop, but the cleanup below still runs.
        Object[] spans = LambdaBase.findSpans(textView);
        if (spans != null && spans.length > 0) {
            for (Object span : spans) {
                ((ConfirmPanel) span).invalidator = null;
            }
        }

        // Removing itself makes this a one-shot cleanup for this view.
        textView.removeOnAttachStateChangeListener(this);
        textView.setTag(R.id.markwon_tables_scheduler, null);
    }
}
