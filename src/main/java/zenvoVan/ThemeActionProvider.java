package zenvoVan;

import android.app.Activity;

import binding.ThemeBinding;
import binding.ThemeWrapper;
import render.Configuration;
import render.ResultFactory;
import render.ValueProvider;
import runtime.Intrinsics;
import style.ThemeResult;
import app.edit.action.EditorSettings;
import theme.EditorTheme;
import webview.LambdaBase;

/**
 * One class with two behaviours, picked by kind. Kind 0 wraps a delegate factory, and kind 1
 * builds a ThemeBinding for an Activity.
 */
public final class ThemeActionProvider implements ResultFactory {
    public final int kind;
    public final Object payload;
    public final boolean flag;

    public ThemeActionProvider(ResultFactory delegate, boolean z) {
        this.kind = 0;
        this.payload = delegate;
        this.flag = z;
    }

    public ThemeActionProvider(Activity context, boolean z) {
        this.kind = 1;
        this.flag = z;
        this.payload = context;
    }

    @Override // render.ResultFactory
    public final Object create(Configuration configuration, LambdaBase lambdaBase) {
        // kind decides the runtime type of payload, so the casts below rely on the constructor
        // that was used.
        switch (this.kind) {
            case 0:
                ThemeResult baseThemeBuilder;
                ResultFactory delegate = (ResultFactory) this.payload;
                // If the delegate is missing, or it returns null, the result is null and no
                // wrapper is built.
                if (delegate != null) {
                    Intrinsics.checkNotNull(configuration);
                    Intrinsics.checkNotNull(lambdaBase);
                    baseThemeBuilder = (ThemeResult) delegate.create(configuration, lambdaBase);
                } else {
                    baseThemeBuilder = null;
                }
                // The result holds both the base result and a wrapper built around it with the
                // flag.
                return baseThemeBuilder != null ? new Object[]{baseThemeBuilder, new ThemeWrapper(baseThemeBuilder, null, this.flag)} : null;
            default:
                Activity context = (Activity) this.payload;
                Intrinsics.checkNotNullParameter(context, "$context");
                Intrinsics.checkNotNullParameter(configuration, "configuration");
                EditorTheme editorTheme = configuration.theme;
                Intrinsics.checkNotNullExpressionValue(editorTheme, "configuration.theme()");
                ValueProvider<String> styleKey = EditorSettings.styleKey;
                Intrinsics.checkNotNull(lambdaBase);
                String strResolve = styleKey.resolve(lambdaBase);
                return new ThemeBinding(editorTheme, strResolve, new LinkClickHandler(context, this.flag));
        }
    }
}
