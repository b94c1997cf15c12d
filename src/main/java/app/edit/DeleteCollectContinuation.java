/*
 * Coroutine body that deletes a stored note through the view model's repository, keyed by the
 * note's creation time. invoke builds a fresh copy with create, bound to the same view model and
 * note, and runs invokeSuspend at once with Unit. The body has no suspension points, so it
 * finishes in one pass and returns Unit.
 */
package app.edit;

import util.ToastUtils;

import com.zallalin.now.bean.NoteBean;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.zallalin.now.modules.edit.EditVM$deleteCollect$1", f = "EditVM.kt", l = {}, m = "invokeSuspend")
public final class DeleteCollectContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final NoteEditViewModel viewModel;
    public final NoteBean bean;

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineState = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result passed in is rethrown here, so the delete does not run after a failed
        // previous step.
        kotlin.ResultKt.throwOnFailure(obj);
        this.viewModel.getRepository().deleteByTime(this.bean.getCreateTime());
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DeleteCollectContinuation) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public DeleteCollectContinuation(NoteEditViewModel noteEditViewModel, NoteBean noteBean, Continuation<? super DeleteCollectContinuation> continuation) {
        // The arity of 2 matches the scope and continuation pair that invoke receives.
        super(2, (Continuation) continuation);
        this.viewModel = noteEditViewModel;
        this.bean = noteBean;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new DeleteCollectContinuation(this.viewModel, this.bean, (Continuation) continuation);
    }
}
