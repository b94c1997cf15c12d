/*
 * A suspend lambda that, when resumed, shows the activity's cannot_bigtxt string as a toast and
 * completes with Unit. It never suspends. create makes a fresh copy bound to the same activity,
 * and invoke builds that copy and runs it at once.
 */
package app.insert.picker;

import com.zallalin.now.R;
import com.zallalin.now.modules.insert.InputActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

import util.ToastUtils;

@DebugMetadata(c = "com.zallalin.now.modules.insert.InputActivity$insertTxtMarkdown$2", f = "InputActivity.kt", l = {}, m = "invokeSuspend")
public final class InsertTxtMarkdownTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final InputActivity activity;

    public InsertTxtMarkdownTask(InputActivity activity, Continuation<? super InsertTxtMarkdownTask> continuation) {
        // Arity 2 matches Function2: a CoroutineScope receiver and a Continuation.
        super(2, (Continuation) continuation);
        this.activity = activity;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Each coroutine start gets its own instance; only the activity reference is carried over.
        return (Continuation<Unit>) (Continuation) new InsertTxtMarkdownTask(this.activity, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is cast to CoroutineScope, so any other type throws
        // ClassCastException.
        return ((InsertTxtMarkdownTask) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineState = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result passed in is rethrown here, before the toast is shown.
        kotlin.ResultKt.throwOnFailure(obj);
        InputActivity inputActivity = this.activity;
        String string = inputActivity.getString(R.string.cannot_bigtxt);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.cannot_bigtxt)");
        ToastUtils.showToast(inputActivity, string);
        return Unit.INSTANCE;
    }
}
