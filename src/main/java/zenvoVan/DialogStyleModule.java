/*
 * A Markwon plugin for dialogs. It wraps the existing task-list factory in the delegate form of
 * ThemeActionProvider. It also makes every link a LinkSpan whose clicks go to LinkClickHandler2,
 * built from the night and wide flags. The link colour depends on style.
 */
package zenvoVan;

import android.app.Activity;

import org.commonmark.node.Link;
import io.noties.markwon.AbstractMarkwonPlugin;
import io.noties.markwon.MarkwonSpansFactory;
import io.noties.markwon.ext.tasklist.TaskListItem;
import io.noties.markwon.core.MarkwonTheme;

public final class DialogStyleModule extends AbstractMarkwonPlugin {
    public final Activity activity;
    public final boolean night;
    public final int style;
    public final boolean wide;

    public DialogStyleModule(int i, Activity activity, boolean z, boolean z2) {
        this.night = z;
        this.wide = z2;
        this.activity = activity;
        this.style = i;
    }

    @Override // render.ModuleBase
    public final void configureSpansFactory(MarkwonSpansFactory.Builder registry) {
        // The previously registered task-list factory is fetched before being replaced, so its
        // spans can be kept alongside the toggle span.
        registry.setFactory(TaskListItem.class, new ThemeActionProvider(registry.getFactory(TaskListItem.class), this.night));
        Activity activity = this.activity;
        registry.setFactory(Link.class, new ThemeProvider(this.night, this.wide, activity));
    }

    @Override // render.ModuleBase
    public final void configureTheme(MarkwonTheme.Builder builder) {
        // Style 2 gives -3355444, which is 0xFFCCCCCC. Any other style gives -16776961, which is
        // 0xFF0000FF.
        builder.linkColor(this.style == 2 ? -3355444 : -16776961);
    }
}
