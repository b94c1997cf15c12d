package zenvoVan;

import callbacks.Callback2;
import intrinsics.Intrinsics;
import markdown.Configuration;
import markdown.ResultFactory;
import renderprops.Properties;
import spans.StyledSpan;
import wrappers.WrappedListener;

/**
 * Wraps the delegate's span together with a listener so clicks can be routed.
 */
public final class WrappingConfigFactory implements ResultFactory {

    public final Callback2 listener;
    public final boolean enabled;
    public final ResultFactory delegate;

    public WrappingConfigFactory(ResultFactory delegate, Callback2 listener, boolean enabled) {
        this.delegate = delegate;
        this.listener = listener;
        this.enabled = enabled;
    }

    @Override
    public Object create(Configuration configuration, Properties props) {
        ResultFactory bean = delegate;
        StyledSpan spanResult = null;
        // With no delegate, or a null span from it, the result is null instead of an array.
        if (bean != null) {
            Intrinsics.checkNotNull(configuration);
            Intrinsics.checkNotNull(props);
            spanResult = (StyledSpan) bean.create(configuration, props);
        }
        if (!(spanResult != null)) {
            return null;
        }
        // Returns a two-element array: the original span followed by its wrapping listener.
        return new Object[]{spanResult, new WrappedListener(spanResult, listener, enabled)};
    }
}
