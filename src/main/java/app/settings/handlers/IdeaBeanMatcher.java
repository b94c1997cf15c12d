package app.settings.handlers;

import com.zallalin.now.bean.IdeaBean;

import functions.Lambda1;
import lang.BaseCallable;
import lang.NullChecks;

/**
 * Predicate that matches ideas by creation time alone, so two ideas with the same time both match.
 */
public final class IdeaBeanMatcher extends BaseCallable implements Lambda1 {
    public final IdeaBean bean;

    public IdeaBeanMatcher(IdeaBean ideaBean) {
        super(1);
        this.bean = ideaBean;
    }

    @Override
    public final Object invoke(Object obj) {
        IdeaBean it = (IdeaBean) obj;
        NullChecks.checkParameterNotNull(it, "it");
        return Boolean.valueOf(it.getCreateTime() == this.bean.getCreateTime());
    }
}
