/*
 * Accepts every query handler except one named "class-name"; a null name counts as accepted.
 */
package filter;

import textnode.ConfirmPanel;
import textnode.NodeHelper;

public final class ClassNameExclusionFilter implements NodeHelper.NodeFilter {

    @Override
    public final boolean accept(ConfirmPanel.QueryHandler handler) {
        return !"class-name".equals(handler.name());
    }
}
