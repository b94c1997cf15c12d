/*
 * A predicate that is true when an IdeaBean has the same create time as the bean captured at
 * construction. Create time thus serves as the identity key, and the answer is returned as a boxed
 * Boolean.
 */
package app.settings.handlers;

import com.zallalin.now.bean.IdeaBean;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class IdeaBeanMatcher extends Lambda implements Function1 {
    public final IdeaBean bean;

    public IdeaBeanMatcher(IdeaBean ideaBean) {
        super(1);
        this.bean = ideaBean;
    }

    @Override
    public final Object invoke(Object obj) {
        IdeaBean it = (IdeaBean) obj;
        Intrinsics.checkNotNullParameter(it, "it");
        return Boolean.valueOf(it.getCreateTime() == this.bean.getCreateTime());
    }
}
