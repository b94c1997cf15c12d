package app.tree;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.zallalin.now.modules.main.settings.PatternActivity;
import com.zallalin.now.widget.lockpattern.LockPatternUtils;
import com.zallalin.now.widget.lockpattern.LockPatternView;

import java.util.ArrayList;

/**
 * Handles a drawn pattern, either checking it against the stored one or accepting a new valid one.
 */
public final class PatternStatusListener implements LockPatternView.OnPatternListener {

    public final LockPatternView patternView;

    public final ConfirmPanel host;

    public final LinearLayout container;

    public final TextView messageView;

    @Override
    public final void onPatternDetected(ArrayList pattern) {

        // While confirming, only a match with the stored pattern succeeds; otherwise any pattern
        // that passes isValid succeeds.
        boolean matched = host.confirming && LockPatternUtils.matches(pattern);

        ConfirmPanel.OnResultListener eVMsgList;
        // On success the container is hidden (8 is View.GONE) before the listener is told; a
        // missing listener just skips the callback.
        if (matched) {
            // confirmed pattern matches
            container.setVisibility(8);
            eVMsgList = host.getListener();
            if (eVMsgList == null) {
                return;
            }

            eVMsgList.onResult(true);
        } else if (!host.confirming && LockPatternUtils.isValid(pattern)) {
            // onSuccess
            container.setVisibility(8);
            ConfirmPanel.OnResultListener listener = host.getListener();
            if (listener == null) {
                return;
            }

            listener.onResult(true);
        } else {
            // onFail
            int color = host.getResources().getColor(PatternActivity.PatternStatus.CONFIRMERROR.getColorId());
            messageView.setTextColor(color);
            messageView.setText(PatternActivity.PatternStatus.CONFIRMERROR.getStrId());
            patternView.setPattern(LockPatternView.DisplayMode.ERROR);
            patternView.clearPatternDelayed();

            ConfirmPanel.OnResultListener listener = host.getListener();
            if (listener == null) {
                return;
            }

            listener.onResult(false);
        }
    }

    @Override
    public final void onPatternStart() {
        // A clear still pending from an earlier error is cancelled so it cannot wipe the stroke
        // being drawn.
        patternView.removeCallbacks(patternView.clearPatternTask);
        patternView.setPattern(LockPatternView.DisplayMode.DEFAULT);
    }

    public PatternStatusListener(LockPatternView patternView, ConfirmPanel host,
                                 LinearLayout container,
                                 TextView messageView) {
        this.patternView = patternView;
        this.host = host;
        this.container = container;
        this.messageView = messageView;
    }
}
