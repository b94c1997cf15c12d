package app.ui.scroll;

import android.annotation.SuppressLint;
import android.view.View;

import app.refresh.api.ExtendedRefreshHeader;
import com.scwang.smart.refresh.layout.wrapper.RefreshHeaderWrapper;

/**
 * Wraps the given view so it can be used wherever an ExtendedRefreshHeader is expected.
 */
public final @SuppressLint("ViewConstructor")
class HeaderLayout extends RefreshHeaderWrapper implements ExtendedRefreshHeader {
    public HeaderLayout(View view) {
        super(view);
    }
}
