/*
 * Runs one coroutine step that makes the lock screen's view model load its data again. IL丨丨l
 * builds a fresh copy bound to the same view model and the given continuation. Ll丨1 makes that
 * copy and runs its LlLI1 body at once. LlLI1 hands the incoming result to ToastUtils.checkResult
 * and then calls loadData.
 */
package app.lock;

import common.ToastUtils;

import Lu4e28lu4e28llu4e28L.I11L_2;

@iu4e281Ii11l.lu4e28Li1LL(c = "com.zallalin.now.modules.lock.LockModel$loadMore$1", f = "LockModel.kt", l = {}, m = "invokeSuspend")
public final class LoadMoreContinuation extends app.coroutines.internal.Lu4e281u4e281u4e28I_2 implements Lu4e281ILIu4e28I.llu4e28L1ii_2 {
    public final LockViewModel viewModel;

    public LoadMoreContinuation(LockViewModel lockViewModel, lL1iu4e28.Iu4e28L_2<? super LoadMoreContinuation> continuation) {
        super(continuation);
        this.viewModel = lockViewModel;
    }

    @Override
    public final lL1iu4e28.Iu4e28L_2<iLu4e28.u4e28il_2> IL丨丨l(Object obj, lL1iu4e28.Iu4e28L_2<?> continuation) {
        // Each launch gets its own instance tied to the continuation passed in; the obj argument
        // is ignored.
        return (lL1iu4e28.Iu4e28L_2<iLu4e28.u4e28il_2>) (lL1iu4e28.Iu4e28L_2) new LoadMoreContinuation(this.viewModel, (lL1iu4e28.Iu4e28L_2) continuation);
    }

    @Override
    public final Object Ll丨1(Object obj, Object continuation) {
        return ((LoadMoreContinuation) (Object) IL丨丨l((I11L_2) obj, (lL1iu4e28.Iu4e28L_2) continuation)).LlLI1(iLu4e28.u4e28il_2.IL1Iii);
    }

    @Override
    public final Object LlLI1(Object obj) {
        app.coroutine.I1I_2 coroutineState = app.coroutine.I1I_2.COROUTINE_SUSPENDED;
        ToastUtils.checkResult(obj);
        // loadData runs only if checkResult returns normally; if it throws, no reload happens.
        this.viewModel.loadData();
        return iLu4e28.u4e28il_2.IL1Iii;
    }
}
