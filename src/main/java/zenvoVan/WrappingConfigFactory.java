package zenvoVan;

import app.spans.ToggleClickSpan;
import callback.Callback2;
import io.noties.markwon.MarkwonConfiguration;
import io.noties.markwon.RenderProps;
import io.noties.markwon.SpanFactory;
import io.noties.markwon.ext.tasklist.TaskListSpan;
import kotlin.jvm.internal.Intrinsics;

/**
 * Adds a tap target to each task item: the delegate's span must be a TaskListSpan, or the cast
 * throws. That span is returned together with a new ToggleClickSpan that holds the span, the
 * listener and the enabled flag. A null delegate or a null span from the delegate makes getSpans
 * return null, so nothing is added.
 */
public final class WrappingConfigFactory implements SpanFactory {

    public final Callback2 listener;
    public final boolean enabled;
    public final SpanFactory delegate;

    public WrappingConfigFactory(SpanFactory delegate, Callback2 listener, boolean enabled) {
        this.delegate = delegate;
        this.listener = listener;
        this.enabled = enabled;
    }

    @Override
    public Object getSpans(MarkwonConfiguration configuration, RenderProps props) {
        SpanFactory bean = delegate;
        TaskListSpan spanResult = null;
        if (bean != null) {
            // configuration and props are checked only when a delegate exists, and a null value
            // throws before the delegate is called.
            Intrinsics.checkNotNull(configuration);
            Intrinsics.checkNotNull(props);
            spanResult = (TaskListSpan) bean.getSpans(configuration, props);
        }
        if (!(spanResult != null)) {
            return null;
        }
        return new Object[]{spanResult, new ToggleClickSpan(spanResult, listener, enabled)};
    }
}
