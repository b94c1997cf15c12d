/*
 * Coroutine body launched by the scroll listener to load another page: it calls the view model's
 * getData() once and returns Unit.
 */
package ui.calendar;

import kotlin.ResultKt;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

@DebugMetadata(c = "com.zallalin.now.modules.main.time.TimeListVM$loadMore$1", f = "TimeListVM.kt", l = {}, m = "invokeSuspend")
public final class LoadMoreCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TimeListViewModel viewModel;


    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object coroutineScope, Object continuation) {
        // Builds a fresh instance for the given continuation and runs it at once, with Unit as the
        // resume value.
        return ((LoadMoreCoroutine) (Object) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    public LoadMoreCoroutine(TimeListViewModel TimeListViewModel, Continuation<? super LoadMoreCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = TimeListViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new LoadMoreCoroutine(viewModel, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineState = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the value it was resumed with holds a failure. The body has no suspension
        // point and returns Unit once getData() returns.
        ResultKt.throwOnFailure(obj);
        viewModel.getData();
        return Unit.INSTANCE;
    }
}
