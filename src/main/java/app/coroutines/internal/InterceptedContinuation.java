/*
 * Extends ContinuationImpl with a context fixed at construction and a cached intercepted
 * continuation. The context comes from the constructor argument or, by default, from the
 * completion's IL1Iii(); the overridden IL1Iii() returns that stored field. releaseIntercepted
 * passes a cached continuation other than this object to the context element stored under
 * lL1iu4e28.lu4e28Li1LL.IL1Iii_2.Ilil.
 */
package app.coroutines.internal;

import Lu4e28i.ILL_2;

public abstract class InterceptedContinuation extends ContinuationImpl {

    public final lL1iu4e28.iIu4e28LLL1_2 context;

    public transient lL1iu4e28.Iu4e28L_2<Object> intercepted;

    public InterceptedContinuation(lL1iu4e28.Iu4e28L_2<Object> completion, lL1iu4e28.iIu4e28LLL1_2 context) {
        super(completion);
        this.context = context;
    }

    public InterceptedContinuation(lL1iu4e28.Iu4e28L_2<Object> completion) {
        // A null completion gives a null context.
        this(completion, completion != null ? completion.IL1Iii() : null);
    }

    @Override
    public lL1iu4e28.iIu4e28LLL1_2 IL1Iii() {
        lL1iu4e28.iIu4e28LLL1_2 context = this.context;
        ILL_2.ILil(context);
        return context;
    }

    @Override
    public void releaseIntercepted() {
        lL1iu4e28.Iu4e28L_2<Object> intercepted = this.intercepted;
        if (intercepted != null && intercepted != this) {
            int interceptorFlag = lL1iu4e28.lu4e28Li1LL.ILil;
            // The element is cast to lL1iu4e28.lu4e28Li1LL, and its LlLiL丨L丨 method receives the
            // cached continuation.
            lL1iu4e28.iIu4e28LLL1_2.ILil_2 element = IL1Iii().I1I(lL1iu4e28.lu4e28Li1LL.IL1Iii_2.Ilil);
            ILL_2.ILil(element);
            ((lL1iu4e28.lu4e28Li1LL) element).LlLiL丨L丨(intercepted);
        }
        // The slot is overwritten with EditorBase.INSTANCE in every case, including when it held
        // null or this object.
        this.intercepted = EditorBase.INSTANCE;
    }

}
