package app.main.handlers;

import com.zallalin.now.db.AppDataBase;
import com.zallalin.now.modules.main.MainActivity;

import continuation.Continuation;

import app.coroutine.CoroutineState;

import coroutines.DebugInfo;
import app.coroutines.internal.SuspendLambda;

import core.KUnit;

import functions.Function2;

import scope.CoroutineScope;

import utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * Cleans up the imgs/ and documents/ folders against the ids stored in the database.
 */
@DebugInfo(c = "com.zallalin.now.modules.main.MainActivity$fileterFiles$1", f = "MainActivity.kt", l = {}, m = "invokeSuspend")
public final class FilterFilesJob extends SuspendLambda implements Function2 {
    
    public final MainActivity activity;
    
    public FilterFilesJob(MainActivity activity, Continuation<? super FilterFilesJob> completion) {
        super(completion);
        this.activity = activity;
    }
    
    @Override
    public final Continuation<KUnit> create(Object obj, Continuation<?> continuation) {
        FilterFilesJob job = new FilterFilesJob(this.activity, (Continuation<? super FilterFilesJob>) continuation);
        return (Continuation<KUnit>) (Continuation) job;
    }
    
    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FilterFilesJob) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(KUnit.INSTANCE);
    }
    
    @Override
    public final Object invokeSuspend(Object obj) {
        MainActivity activity = this.activity;
        CoroutineState coroutineSuspended = CoroutineState.COROUTINE_SUSPENDED;
        // Rethrows a failure carried in the resumed result before any work starts.
        ToastUtils.checkResult(obj);
        try {
            File file = new File(activity.getFilesDir().getPath() + "/imgs/");
            File file2 = new File(activity.getFilesDir().getPath() + "/documents/");
            ArrayList<String> arrayList = new ArrayList<>();
            // Ids are turned into strings so they can be matched against file names in both
            // folders.
            ArrayList arrayList2 = AppDataBase.DatabaseBuilder.getInstance().getTypeDao().getAllIds();
            for (Object t : arrayList2) {
                arrayList.add(String.valueOf(((Number) t).intValue()));
            }
            // Each folder is cleaned twice in the same order; both passes use the same id list.
            MainActivity.deleteFilesNotIn(file, arrayList);
            MainActivity.deleteFilesNotIn(file2, arrayList);
            MainActivity.deleteFilesNotIn(file, arrayList);
            MainActivity.deleteFilesNotIn(file2, arrayList);
            // The lists are cleared once cleanup is done; the id list from the database is cleared
            // too.
            arrayList.clear();
            arrayList2.clear();
        } catch (Exception th) {
            th.printStackTrace();
        }
        return KUnit.INSTANCE;
    }
}
