/*
 * Base for lambda continuations built on InterceptedContinuation, with a fixed arity of two. When
 * there is a completion, its string form comes from the parent; otherwise it comes from
 * Lu4e28lLLL.IL1Iii(this).
 */
package app.coroutines.internal;

import Lu4e28i.ILL_2;
import Lu4e28i.Lu4e28lLLL;
import Lu4e28i.u4e28u4e28u4e281u4e28_2;

public abstract class SuspendLambda extends InterceptedContinuation implements Lu4e28i.Iu4e28iL_2<Object> {
    public final int arity;

    public SuspendLambda(lL1iu4e28.Iu4e28L_2 completion) {
        super(completion);
        // Every instance reports arity 2, whatever completion is passed.
        this.arity = 2;
    }

    @Override
    public final int getArity() {
        return arity;
    }

    @Override
    public final String toString() {
        if (completion != null) return super.toString();
        // The getClass call on the static field throws NullPointerException if that field is null.
        u4e28u4e28u4e281u4e28_2.IL1Iii.getClass();
        String renderedLambda = Lu4e28lLLL.IL1Iii(this);
        ILL_2.I丨L(renderedLambda, "renderLambdaToString(this)");
        return renderedLambda;
    }
}
