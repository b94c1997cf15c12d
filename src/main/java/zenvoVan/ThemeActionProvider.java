/*
 * A span factory with two behaviours, chosen by which constructor built it. The delegate form
 * keeps the spans of an earlier task-list factory and adds a ToggleClickSpan bound to them. The
 * activity form builds a LinkSpan for the node's link destination, with clicks handled by
 * LinkClickHandler. The same flag is passed to ToggleClickSpan in the first form and becomes
 * LinkClickHandler's enableLinks in the second.
 */
package zenvoVan;

import android.app.Activity;

import app.spans.ToggleClickSpan;
import io.noties.markwon.MarkwonConfiguration;
import io.noties.markwon.Prop;
import io.noties.markwon.RenderProps;
import io.noties.markwon.SpanFactory;
import io.noties.markwon.core.CoreProps;
import io.noties.markwon.core.MarkwonTheme;
import io.noties.markwon.core.spans.LinkSpan;
import io.noties.markwon.ext.tasklist.TaskListSpan;
import kotlin.jvm.internal.Intrinsics;

public final class ThemeActionProvider implements SpanFactory {
    /**
     * 0 selects the task-list path, where payload is a SpanFactory. Any other value selects the
     * link path, where payload is an Activity.
     */
    public final int kind;
    public final Object payload;
    public final boolean flag;

    public ThemeActionProvider(SpanFactory delegate, boolean z) {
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
    public final Object getSpans(MarkwonConfiguration configuration, RenderProps lambdaBase) {
        switch (this.kind) {
            case 0:
                TaskListSpan baseThemeBuilder;
                SpanFactory delegate = (SpanFactory) this.payload;
                if (delegate != null) {
                    Intrinsics.checkNotNull(configuration);
                    Intrinsics.checkNotNull(lambdaBase);
                    // The delegate's result is cast to a single TaskListSpan, so any other result
                    // type throws ClassCastException.
                    baseThemeBuilder = (TaskListSpan) delegate.getSpans(configuration, lambdaBase);
                } else {
                    baseThemeBuilder = null;
                }
                // The original span and a ToggleClickSpan bound to it are returned together. With
                // no delegate, or a null delegate result, the node gets no spans.
                return baseThemeBuilder != null ? new Object[]{baseThemeBuilder, new ToggleClickSpan(baseThemeBuilder, null, this.flag)} : null;
            // Any kind other than 0 reaches this branch, so payload must be an Activity here.
            default:
                Activity context = (Activity) this.payload;
                Intrinsics.checkNotNullParameter(context, "$context");
                Intrinsics.checkNotNullParameter(configuration, "configuration");
                MarkwonTheme editorTheme = configuration.theme();
                Intrinsics.checkNotNullExpressionValue(editorTheme, "configuration.theme()");
                Prop<String> styleKey = CoreProps.LINK_DESTINATION;
                Intrinsics.checkNotNull(lambdaBase);
                // require fails if the node has no link destination prop.
                String strResolve = styleKey.require(lambdaBase);
                // A new handler is made for every link span. A false flag makes LinkClickHandler
                // ignore clicks on it.
                return new LinkSpan(editorTheme, strResolve, new LinkClickHandler(context, this.flag));
        }
    }
}
