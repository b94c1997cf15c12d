package zenvoVan;

import android.app.Activity;

import io.noties.markwon.core.MarkwonTheme;
import kotlin.jvm.internal.Intrinsics;
import io.noties.markwon.core.spans.LinkSpan;
import markdown.Configuration;
import io.noties.markwon.LinkResolver;
import markdown.ResultFactory;
import io.noties.markwon.core.CoreProps;
import renderprops.Properties;

/**
 * Builds a link result whose click handler is bound to this activity and the renderer environment.
 */
public final class ActivityConfigFactory implements ResultFactory {

    public final Activity activity;

    public ActivityConfigFactory(Activity activity) {
        this.activity = activity;
    }

    @Override
    public Object create(Configuration configuration, Properties properties) {
        Activity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "$context");
        Intrinsics.checkNotNullParameter(configuration, "configuration");
        Intrinsics.checkNotNullParameter(properties, "props");
        // The link destination may be absent from the properties; it is passed through unchanged.
        String link = (String) CoreProps.LINK_DESTINATION.readString(properties);
        LinkResolver environment = configuration.environment;
        LinkClickHandler3 context = new LinkClickHandler3(activity, environment);
        MarkwonTheme detector = configuration.action;
        return new LinkSpan(detector, link, context);
    }
}
