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
 * Like ActivityConfigFactory, but the link handler also receives the enabled flag.
 */
public final class ExportConfigFactory implements ResultFactory {

    public final boolean enabled;
    public final Activity activity;

    public ExportConfigFactory(Activity activity, boolean enabled) {
        this.enabled = enabled;
        this.activity = activity;
    }

    @Override
    public Object create(Configuration configuration, Properties properties) {
        Activity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "$context");
        Intrinsics.checkNotNullParameter(configuration, "configuration");
        Intrinsics.checkNotNullParameter(properties, "props");
        String link = (String) CoreProps.LINK_DESTINATION.readString(properties);
        LinkResolver environment = configuration.environment;
        // The enabled flag is passed into the link handler and not checked here.
        LinkSpanHandler context = new LinkSpanHandler(enabled, activity, environment);
        MarkwonTheme string = configuration.action;
        return new LinkSpan(string, link, context);
    }
}
