package app.ui.scroll;

import android.annotation.SuppressLint;
import android.view.View;

import app.refresh.api.PinnableRefreshHeader;
import com.scwang.smart.refresh.layout.wrapper.RefreshHeaderWrapper;

/**
 * Wraps the given view so it can be used wherever a PinnableRefreshHeader is expected.
 */
public final @SuppressLint("ViewConstructor")
class FooterLayout extends RefreshHeaderWrapper implements PinnableRefreshHeader {
    public FooterLayout(View view) {
        super(view);
    }
}
