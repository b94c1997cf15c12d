/*
 * Wraps an existing view through RefreshViewWrapper as an ExtendedRefreshHeader and adds no
 * behavior of its own.
 */
package app.ui.scroll;

import android.annotation.SuppressLint;
import android.view.View;

import app.refresh.api.ExtendedRefreshHeader;
import wrapper.RefreshViewWrapper;

public final @SuppressLint("ViewConstructor")
class HeaderLayout extends RefreshViewWrapper implements ExtendedRefreshHeader {
    public HeaderLayout(View view) {
        super(view);
    }
}
