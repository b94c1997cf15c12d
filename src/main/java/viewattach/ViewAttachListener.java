/*
 * One-shot attach listener: on the first attach it unregisters itself and passes the view to
 * ViewSupport.Attachment.onAttached; detach is ignored.
 */
package viewattach;

import android.view.View;

import viewsupport.ViewState;
import viewsupport.ViewSupport;

import java.util.WeakHashMap;

public final class ViewAttachListener implements View.OnAttachStateChangeListener {

    @Override
    public void onViewAttachedToWindow(View v) {

        // Removing first means later attaches of this view no longer reach onAttached.
        v.removeOnAttachStateChangeListener(this);

        WeakHashMap<View, ViewState> states = ViewSupport.viewStates;
        ViewSupport.Attachment.onAttached(v);
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        // no impl
    }
}
