/*
 * Checks a drawn lock pattern for a LockPatternLayout and reports the outcome to the layout's
 * listener. The pattern is accepted in two cases: the layout is locked and the pattern matches the
 * stored one, or it is unlocked and the pattern is merely valid. Acceptance hides the container (8
 * is View.GONE) and reports true. Anything else shows the error text and color, marks the pattern
 * red, schedules its clearing and reports false. With no listener set, the UI still changes but
 * nothing is reported.
 */
package app.tree;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.zallalin.now.modules.main.settings.PatternActivity;
import com.zallalin.now.widget.lockpattern.LockPatternUtils;
import com.zallalin.now.widget.lockpattern.LockPatternView;

import java.util.ArrayList;

public final class PatternStatusListener implements LockPatternView.OnPatternListener {

    public final LockPatternView patternView;

    public final LockPatternLayout host;

    public final LinearLayout container;

    public final TextView messageView;

    @Override
    public final void onPatternDetected(ArrayList pattern) {

        // Short-circuits, so an unlocked layout never compares against the stored pattern.
        boolean matched = host.getLock() && LockPatternUtils.matches(pattern);

        LockPatternLayout.LockCheckListener eVMsgList;
        if (matched) {
            // confirmed pattern matches
            container.setVisibility(8);
            eVMsgList = host.getListener();
            if (eVMsgList == null) {
                return;
            }

            eVMsgList.onLockChecked(true);
        } else if (!host.getLock() && LockPatternUtils.isValid(pattern)) {
            // onSuccess
            container.setVisibility(8);
            LockPatternLayout.LockCheckListener listener = host.getListener();
            if (listener == null) {
                return;
            }

            listener.onLockChecked(true);
        } else {
            // onFail
            int color = host.getResources().getColor(PatternActivity.PatternStatus.CONFIRMERROR.getColorId());
            messageView.setTextColor(color);
            messageView.setText(PatternActivity.PatternStatus.CONFIRMERROR.getStrId());
            patternView.setPattern(LockPatternView.DisplayMode.ERROR);
            // The error drawing stays visible until the delayed clear runs.
            patternView.clearPatternDelayed();

            LockPatternLayout.LockCheckListener listener = host.getListener();
            if (listener == null) {
                return;
            }

            listener.onLockChecked(false);
        }
    }

    @Override
    public final void onPatternStart() {
        // Cancels a clear still pending from the last error, so it cannot wipe the pattern now
        // being drawn.
        patternView.removeCallbacks(patternView.clearPatternTask);
        patternView.setPattern(LockPatternView.DisplayMode.DEFAULT);
    }

    public PatternStatusListener(LockPatternView patternView, LockPatternLayout host,
                                 LinearLayout container,
                                 TextView messageView) {
        this.patternView = patternView;
        this.host = host;
        this.container = container;
        this.messageView = messageView;
    }
}
