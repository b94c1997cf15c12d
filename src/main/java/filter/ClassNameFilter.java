/*
 * Rejects only handlers whose name is "class-name", and any other name, null included, passes.
 */
package filter;

import textnode.ConfirmPanel;
import textnode.NodeHelper;

public final class ClassNameFilter implements NodeHelper.NodeFilter {

    @Override
    public final boolean accept(ConfirmPanel.QueryHandler handler) {
        return !"class-name".equals(handler.name());
    }
}
