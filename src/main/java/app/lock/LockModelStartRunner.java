/*
 * Wraps a single call to the owning LockModel's startLocking as a coroutine body. invokeWith
 * builds a new runner tied to the given continuation through createWith. It then runs resumeBody
 * once with the unit value. resumeBody passes its incoming value to ToastUtils.throwOnFailure
 * before calling startLocking, and returns the unit value.
 */
package app.lock;

import app.continuation.Continuation;
import app.coroutine.CoroutineState;
import app.coroutines.internal.DebugMetadata;
import app.coroutines.internal.SuspendLambda;
import app.functions.Function2;
import app.scope.CoroutineScope;
import app.unit.KUnit;
import app.utils.ToastUtils;

@DebugMetadata(c = "com.zallalin.now.modules.lock.LockModel$start$1", f = "LockModel.kt", l = {}, m = "invokeSuspend")
public final class LockModelStartRunner extends SuspendLambda implements Function2 {
    public final LockModel owner;

    @Override
    public Object invokeWith(Object obj, Object obj2) {
        return ((LockModelStartRunner) (Object) createWith((CoroutineScope) obj, (Continuation) obj2)).resumeBody(KUnit.INSTANCE);
    }

    @Override
    public final Object resumeBody(Object obj) {
        CoroutineState state = CoroutineState.COROUTINE_SUSPENDED;
        ToastUtils.throwOnFailure(obj);
        this.owner.startLocking();
        return KUnit.INSTANCE;
    }

    public LockModelStartRunner(LockModel owner, Continuation<? super LockModelStartRunner> completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Continuation<KUnit> createWith(Object obj, Continuation<?> continuation) {
        // Each launch gets a new runner that shares the same owner, and the scope argument is not
        // used.
        return (Continuation<KUnit>) (Continuation) new LockModelStartRunner(owner, (Continuation) continuation);
    }
}
