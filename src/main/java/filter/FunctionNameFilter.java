/*
 * Rejects handlers named "class-name" or "function"; any other name, null included, passes the
 * filter.
 */
package filter;

import textnode.ConfirmPanel;
import textnode.NodeHelper;

public final class FunctionNameFilter implements NodeHelper.NodeFilter {

    @Override
    public final boolean accept(ConfirmPanel.QueryHandler handler) {
        String name = handler.name();
        return (!"class-name".equals(name) && !"function".equals(name));
    }
}
