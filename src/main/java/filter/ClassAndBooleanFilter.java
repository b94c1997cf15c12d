/*
 * Rejects query handlers named "class-name" or "boolean" and accepts every other, a null name
 * included.
 */
package filter;

import textnode.ConfirmPanel;
import textnode.NodeHelper;

public final class ClassAndBooleanFilter implements NodeHelper.NodeFilter {

    @Override
    public final boolean accept(ConfirmPanel.QueryHandler handler) {
        String name = handler.name();
        return (!"class-name".equals(name) && !"boolean".equals(name));
    }
}
