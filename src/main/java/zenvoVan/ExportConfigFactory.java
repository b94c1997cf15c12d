/*
 * Builds the result for each rendered link: create reads the destination from the render
 * properties and returns a ConfigResult. The ConfigResult holds the configuration's edit action,
 * that destination, and a new LinkSpanHandler built from the enabled flag, the Activity and the
 * configuration's environment.
 */
package zenvoVan;

import android.app.Activity;

import editactions.EditAction;
import intrinsics.Intrinsics;
import linkspans.ConfigResult;
import markdown.Configuration;
import markdown.Environment;
import markdown.ResultFactory;
import propkeys.PropKeys;
import renderprops.Properties;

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
        String link = (String) PropKeys.LINK_DESTINATION.readString(properties);
        Environment environment = configuration.environment;
        // enabled is fixed when the factory is built, so every handler this factory creates gets
        // the same value.
        LinkSpanHandler context = new LinkSpanHandler(enabled, activity, environment);
        EditAction string = configuration.action;
        return new ConfigResult(string, link, context);
    }
}
