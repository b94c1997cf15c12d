/*
 * Builds the result for each rendered link: create reads the link destination from the render
 * properties and packs it into one ConfigResult. The ConfigResult also holds the configuration's
 * edit action and a new LinkClickHandler3, which pairs the stored Activity with the
 * configuration's environment. Each call makes its own handler, while all of them share the one
 * Activity.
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
        // The destination is read from the properties of the node being rendered, so it can differ
        // on every call; the cast expects readString to yield a String.
        String link = (String) PropKeys.LINK_DESTINATION.readString(properties);
        Environment environment = configuration.environment;
        LinkClickHandler3 context = new LinkClickHandler3(activity, environment);
        EditAction detector = configuration.action;
        return new ConfigResult(detector, link, context);
    }
}
