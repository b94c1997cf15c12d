package zenvoVan;

import android.app.Activity;

import node.ActivityKey;
import node.ContextHolder;
import render.ModuleBase;
import render.SpanBindings;
import style.ThemeKey;
import theme.EditorTheme;

/**
 * A rendering module for dialogs. It binds the night and wide flags into the theme and link
 * handling.
 */
public final class DialogStyleModule extends ModuleBase {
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
    public final void configure(SpanBindings.Registry registry) {
        // This wraps the existing ThemeKey binding, so that binding must already be registered
        // before this runs.
        registry.bind(ThemeKey.class, new ThemeActionProvider(registry.bindings.get(ThemeKey.class), this.night));
        Activity activity = this.activity;
        registry.bind(ActivityKey.class, new ThemeProvider(this.night, this.wide, activity));
        registry.bindInstance(ContextHolder.class, new ExportConfigFactory(activity, this.night));
    }

    @Override // render.ModuleBase
    public final void configureTheme(EditorTheme.Builder builder) {
        // Style 2 gives -3355444 (0xFFCCCCCC, light gray); any other style gives -16776961
        // (0xFF0000FF, opaque blue).
        builder.color = this.style == 2 ? -3355444 : -16776961;
    }
}
