/*
 * Turns a drawable's invalidation into running the stored redraw task, whichever drawable asked;
 * each invalidateDrawable call runs it once.
 */
package tables;

import android.graphics.drawable.Drawable;

public final class DrawableInvalidator extends ConfirmPanel.EditorBase {

    public final Runnable runnable;

    public DrawableInvalidator(ConfirmPanel.RedrawTask runnable) {
        this.runnable = runnable;
    }

    @Override
    public void invalidateDrawable(Drawable who) {
        runnable.run();
    }
}
