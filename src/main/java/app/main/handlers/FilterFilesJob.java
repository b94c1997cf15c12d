/*
 * Runs as a coroutine body that deletes files from the app's private imgs/ and documents/ folders
 * unless their names match a note id read from the database. It holds the MainActivity it was
 * built with. create makes a fresh copy bound to a new continuation, and invoke runs create and
 * then invokeSuspend at once with Unit. invokeSuspend first rethrows a failed resumption result.
 * It then turns each id into a decimal string and passes each folder, with that list, to
 * MainActivity.deleteFilesNotIn. An exception thrown inside the cleanup block is printed and
 * swallowed, so cleanup errors never reach the caller.
 */
package app.main.handlers;

import com.zallalin.now.db.AppDataBase;
import com.zallalin.now.modules.main.MainActivity;

import kotlin.coroutines.Continuation;

import app.coroutine.CoroutineState;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import util.ToastUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * Cleans up the imgs/ and documents/ folders against the ids stored in the database.
 */
@DebugMetadata(c = "com.zallalin.now.modules.main.MainActivity$fileterFiles$1", f = "MainActivity.kt", l = {}, m = "invokeSuspend")
public final class FilterFilesJob extends SuspendLambda implements Function2<Object, Object, Object> {
    
    public final MainActivity activity;
    
    public FilterFilesJob(MainActivity activity, Continuation<? super FilterFilesJob> completion) {
        super(2, (Continuation) completion);
        this.activity = activity;
    }
    
    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // The scope argument is ignored; the copy keeps the same activity, and only the
        // continuation changes.
        FilterFilesJob job = new FilterFilesJob(this.activity, (Continuation<? super FilterFilesJob>) continuation);
        return (Continuation<Unit>) (Continuation) job;
    }
    
    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FilterFilesJob) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
    
    @Override
    public final Object invokeSuspend(Object obj) {
        MainActivity activity = this.activity;
        CoroutineState coroutineSuspended = CoroutineState.COROUTINE_SUSPENDED;
        // This sits outside the try block, so a failure result passed in here reaches the caller
        // instead of being printed.
        kotlin.ResultKt.throwOnFailure(obj);
        try {
            // Both paths end in a slash, giving the folder under getFilesDir(), for example
            // ".../files/imgs/".
            File file = new File(activity.getFilesDir().getPath() + "/imgs/");
            File file2 = new File(activity.getFilesDir().getPath() + "/documents/");
            ArrayList<String> arrayList = new ArrayList<>();
            // Each element is cast to Number, so a non-numeric entry throws ClassCastException,
            // which the catch below handles.
            ArrayList arrayList2 = AppDataBase.DatabaseBuilder.getInstance().noteQuery().getNoteIdUpdater();
            for (Object t : arrayList2) {
                // The id 42 becomes "42", and a Double 3.0 becomes "3", because intValue drops any
                // fraction before formatting.
                arrayList.add(String.valueOf(((Number) t).intValue()));
            }
            // The same id list serves as the keep-list for both folders.
            MainActivity.deleteFilesNotIn(file, arrayList);
            MainActivity.deleteFilesNotIn(file2, arrayList);
            MainActivity.deleteFilesNotIn(file, arrayList);
            MainActivity.deleteFilesNotIn(file2, arrayList);
            arrayList.clear();
            arrayList2.clear();
        } catch (Exception th) {
            th.printStackTrace();
        }
        return Unit.INSTANCE;
    }
}
