/*
 * Holds a RelativeLayout root with a LockPatternIndicator, a LockPatternView and two TextViews,
 * hintText and resetBtn. The caller finds all five and passes them to the constructor in field
 * order, and getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zallalin.now.weight.lockpattern.LockPatternIndicator;
import com.zallalin.now.widget.lockpattern.LockPatternView;

import androidx.viewbinding.ViewBinding;

public final class LockPatternBinding implements ViewBinding {

    public final RelativeLayout rootView;

    public final LockPatternIndicator indicator;

    public final LockPatternView lockPatternView;

    public final TextView hintText;

    public final TextView resetBtn;

    public LockPatternBinding(RelativeLayout rootView, LockPatternIndicator indicator,
                              LockPatternView lockPatternView, TextView hintText, TextView resetBtn) {
        this.rootView = rootView;
        this.indicator = indicator;
        this.lockPatternView = lockPatternView;
        this.hintText = hintText;
        this.resetBtn = resetBtn;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
