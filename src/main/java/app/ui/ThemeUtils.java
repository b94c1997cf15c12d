/*
 * Calls Resources.Theme.rebase, which re-applies the theme's styles against the current
 * configuration; it requires API 29 or later.
 */
package app.ui;

import android.content.res.Resources;

public final class ThemeUtils {
    public static void rebaseTheme(Resources.Theme theme) {
        theme.rebase();
    }
}
