/*
 * Base for end-icon behaviours of a Material text field: the constructor takes a layout and caches
 * its text input layout, context and icon button, and subclasses override the hooks they need.
 * Hooks left alone do nothing or return neutral defaults: 0 for resource ids, null listeners,
 * false checks, and support for every box background mode.
 */
package app.clicks;

import accessibility.ExplorationStateListener;
import accessibility.NodeInfo;

import android.content.Context;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.EditText;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.IL1Iii_2;
import com.google.android.material.textfield.TextInputLayout;

public abstract class EndIconDelegate {

    public final CheckableImageButton iconView;

    public final TextInputLayout textInputLayout;

    public final Context context;

    public final IL1Iii_2 endLayout;

    /**
     * The text input layout and icon button are read from the layout once here into final fields,
     * so later reassignment of those layout fields is not seen.
     */
    public EndIconDelegate(IL1Iii_2 layout) {
        this.textInputLayout = layout.Ilil;
        this.endLayout = layout;
        this.context = layout.getContext();
        this.iconView = layout.ILL;
    }

    public void setUp() {
    }

    public void onInitializeNodeInfo(NodeInfo info) {
    }

    public int getIconResId() {
        return 0;
    }

    public int getContentDescriptionResId() {
        return 0;
    }

    public boolean isIconChecked() {
        return false;
    }

    public ExplorationStateListener getExplorationStateListener() {
        return null;
    }

    public void tearDown() {
    }

    public void refreshIconState() {
    }

    public View.OnClickListener getIconClickListener() {
        return null;
    }

    public View.OnFocusChangeListener getEditTextFocusListener() {
        return null;
    }

    public boolean isBoxBackgroundModeSupported(int mode) {
        return true;
    }

    public View.OnFocusChangeListener getIconFocusListener() {
        return null;
    }

    public void onEditTextAttached(EditText editText) {
    }

    public void onVisibilityChanged(boolean visible) {
    }

    public void afterEditTextChanged() {
    }

    public boolean isIconActivable() {
        // Only ActivableIconDelegate subclasses count as activable unless a subclass overrides
        // this.
        return this instanceof ActivableIconDelegate;
    }

    public boolean shouldTintIconOnError() {
        return false;
    }

    public final void refreshEndLayout() {
        // Final, so subclasses share this call on the end layout, which always passes false.
        this.endLayout.l丨Li1LL(false);
    }

    public void onPopulateAccessibilityEvent(AccessibilityEvent accessibilityEvent) {
    }
}
