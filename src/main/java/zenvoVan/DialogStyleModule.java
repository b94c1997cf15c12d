package zenvoVan;

import android.app.Activity;

import org.commonmark.node.Link;
import org.commonmark.node.Node;
import io.noties.markwon.AbstractMarkwonPlugin;
import io.noties.markwon.MarkwonSpansFactory;
import org.commonmark.node.Link;
import io.noties.markwon.core.MarkwonTheme;

/**
 * A rendering module for dialogs. It binds the night and wide flags into the theme and link
 * handling.
 */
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
    public final void configure(MarkwonSpansFactory.Registry registry) {
        // This wraps the existing Link binding, so that binding must already be registered
        // before this runs.
        registry.bind(Link.class, new ThemeActionProvider(registry.bindings.get(Link.class), this.night));
        Activity activity = this.activity;
        registry.bind(Link.class, new ThemeProvider(this.night, this.wide, activity));
        registry.bindInstance(Node.class, new ExportConfigFactory(activity, this.night));
    }

    @Override // render.ModuleBase
    public final void configureTheme(MarkwonTheme.Builder builder) {
        // Style 2 gives -3355444 (0xFFCCCCCC, light gray); any other style gives -16776961
        // (0xFF0000FF, opaque blue).
        builder.color = this.style == 2 ? -3355444 : -16776961;
    }
}
