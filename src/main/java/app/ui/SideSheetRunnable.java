/*
 * Defers one of two actions on a target. Type 0 reports a load failure with value to a
 * ProgressBarHandler. Any other type treats target as a SideSheetBehavior and passes value to its
 * 丨丨丨1丨 method, together with the view held in iIlLiL.
 */
package app.ui;

import android.view.View;

import callbacks.ProgressBarHandler;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class SideSheetRunnable implements Runnable {
    public final int type;
    public final int value;
    public final Object target;

    /**
     * Argument order is value, type, target, unlike the field order.
     */
    public SideSheetRunnable(int value, int type, Object target) {
        super();
        this.type = type;
        this.target = target;
        this.value = value;
    }

    @Override  // java.lang.Runnable
    public final void run() {
        int type = this.type;
        int value = this.value;
        Object target = this.target;
        switch(type) {
            case 0: {
                ((ProgressBarHandler)target).onLoadFailed(value);
                return;
            }
            default: {
                SideSheetBehavior behavior = (SideSheetBehavior)target;
                // The call is skipped when iIlLiL yields no view.
                View view = (View)behavior.iIlLiL.get();
                if(view != null) {
                    behavior.丨丨丨1丨(view, value, false);
                }
                return;
            }
        }
    }
}
