/*
 * A span factory for link nodes that builds a LinkSpan from the configured theme and the node's
 * link destination. A new LinkClickHandler2, built from the night and wide flags and the activity,
 * handles clicks on each span.
 */
package zenvoVan;

import android.app.Activity;

import io.noties.markwon.MarkwonConfiguration;
import io.noties.markwon.Prop;
import io.noties.markwon.RenderProps;
import io.noties.markwon.SpanFactory;
import io.noties.markwon.core.CoreProps;
import io.noties.markwon.core.MarkwonTheme;
import io.noties.markwon.core.spans.LinkSpan;
import kotlin.jvm.internal.Intrinsics;

public final class ThemeProvider implements SpanFactory {
    public final Activity activity;
    public final boolean night;
    public final boolean wide;

    public ThemeProvider(boolean z, boolean z2, Activity activity) {
        this.night = z;
        this.wide = z2;
        this.activity = activity;
    }

    @Override // render.ResultFactory
    public final Object getSpans(MarkwonConfiguration configuration, RenderProps lambdaBase) {
        Activity activity = this.activity;
        // The activity is checked on every call, so a null activity fails when a span is created
        // rather than at construction.
        Intrinsics.checkNotNullParameter(activity, "$context");
        Intrinsics.checkNotNullParameter(configuration, "configuration");
        MarkwonTheme editorTheme = configuration.theme();
        Intrinsics.checkNotNullExpressionValue(editorTheme, "configuration.theme()");
        Prop<String> styleKey = CoreProps.LINK_DESTINATION;
        Intrinsics.checkNotNull(lambdaBase);
        // require fails if the node has no link destination prop.
        return new LinkSpan(editorTheme, styleKey.require(lambdaBase), new LinkClickHandler2(this.night, this.wide, activity));
    }
}
