package zenvoVan;

import android.app.Activity;

import binding.ThemeBinding;
import render.Configuration;
import render.ResultFactory;
import render.ValueProvider;
import runtime.Intrinsics;
import app.edit.action.EditorSettings;
import theme.EditorTheme;
import webview.LambdaBase;

/**
 * Builds a ThemeBinding that routes link clicks to LinkClickHandler2 with the night and wide
 * flags.
 */
public final class ThemeProvider implements ResultFactory {
    public final Activity activity;
    public final boolean night;
    public final boolean wide;

    public ThemeProvider(boolean z, boolean z2, Activity activity) {
        this.night = z;
        this.wide = z2;
        this.activity = activity;
    }

    @Override // render.ResultFactory
    public final Object create(Configuration configuration, LambdaBase lambdaBase) {
        Activity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "$context");
        Intrinsics.checkNotNullParameter(configuration, "configuration");
        EditorTheme editorTheme = configuration.theme;
        Intrinsics.checkNotNullExpressionValue(editorTheme, "configuration.theme()");
        ValueProvider<String> styleKey = EditorSettings.styleKey;
        // lambdaBase must not be null, because the style key is resolved from it.
        Intrinsics.checkNotNull(lambdaBase);
        return new ThemeBinding(editorTheme, styleKey.resolve(lambdaBase), new LinkClickHandler2(this.night, this.wide, activity));
    }
}
