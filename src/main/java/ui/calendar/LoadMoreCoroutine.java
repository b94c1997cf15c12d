package ui.calendar;

import util.ToastUtils;

import functions.Func2;

import scopes.LaunchScope;

import app.coroutine.CoroutineState;

import app.coroutines.internal.CoroutineDebugMetadata;
import app.coroutines.internal.SuspendTask;

import kotlin.Unit;

import suspending.ContinuationHandle;

@CoroutineDebugMetadata(c = "com.zallalin.now.modules.main.time.TimeListVM$loadMore$1", f = "TimeListVM.kt", l = {}, m = "invokeSuspend")
public final class LoadMoreCoroutine extends SuspendTask implements Func2 {
    public final TimeListViewModel viewModel;


    @Override // functions.Func2
    public final Object invoke(Object coroutineScope, Object continuation) {
        // Each call runs a fresh instance made by create, so no state carries over between runs.
        return ((LoadMoreCoroutine) (Object) create((LaunchScope) coroutineScope, (ContinuationHandle) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    public LoadMoreCoroutine(TimeListViewModel TimeListViewModel, ContinuationHandle<? super LoadMoreCoroutine> continuation) {
        super(continuation);
        this.viewModel = TimeListViewModel;
    }

    @Override
    public final ContinuationHandle<Unit> create(Object obj, ContinuationHandle<?> continuation) {
        // The scope argument is dropped. Only the view model is carried into the new instance.
        return (ContinuationHandle<Unit>) (ContinuationHandle) new LoadMoreCoroutine(viewModel, (ContinuationHandle) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineState coroutineState = CoroutineState.COROUTINE_SUSPENDED;
        ToastUtils.throwOnFailure(obj);
        viewModel.getData();
        return Unit.INSTANCE;
    }
}
