/*
 * Ties continuations to one context, lL1iu4e28.Iu4e28iL_2.Ilil. Construction rejects a completion
 * that has any other context, and the getter returns that value without consulting the completion.
 */
package app.coroutines.internal;

public abstract class RestrictedContinuation extends ContinuationImpl {
    public RestrictedContinuation(lL1iu4e28.Iu4e28L_2<Object> completion) {
        super(completion);
        // A null completion is accepted. The comparison is by reference, so an equal but distinct
        // context object is still rejected.
        if (completion != null && completion.IL1Iii() != lL1iu4e28.Iu4e28iL_2.Ilil) {
            throw new IllegalArgumentException("Coroutines with restricted suspension must have EmptyCoroutineContext".toString());
        }
    }

    @Override
    public final lL1iu4e28.iIu4e28LLL1_2 IL1Iii() {
        return lL1iu4e28.Iu4e28iL_2.Ilil;
    }

}
