/*
 * Wraps an existing view through RefreshViewWrapper as a PinnableRefreshHeader and adds no
 * behavior of its own.
 */
package app.ui.scroll;

import android.annotation.SuppressLint;
import android.view.View;

import app.refresh.api.PinnableRefreshHeader;
import wrapper.RefreshViewWrapper;

public final @SuppressLint("ViewConstructor")
class FooterLayout extends RefreshViewWrapper implements PinnableRefreshHeader {
    public FooterLayout(View view) {
        super(view);
    }
}
