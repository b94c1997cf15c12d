/*
 * Markwon plugin that sets the theme's link color from the mode passed in: one fixed color when
 * mode is 2, and a different fixed color for any other value.
 */
package app.folder;

import io.noties.markwon.core.MarkwonTheme;
import io.noties.markwon.AbstractMarkwonPlugin;

public final class HighlightColorStyler extends AbstractMarkwonPlugin {
    public final int mode;

    public HighlightColorStyler(int i) {
        this.mode = i;
    }

    @Override
    public final void configureTheme(MarkwonTheme.Builder buttonsBlock) {
        int i;
        if (2 == this.mode) {
            i = -3355444;
        } else {
            i = -16776961;
        }
        buttonsBlock.linkColor(i);
    }
}
