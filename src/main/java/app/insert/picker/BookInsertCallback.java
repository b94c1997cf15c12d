package app.insert.picker;

import callback.Callback2;

import com.zallalin.now.R;
import com.zallalin.now.bean.BookBean;
import com.zallalin.now.modules.insert.InputActivity;

import coroutine.CoroutineLauncher;

import kotlin.jvm.internal.Intrinsics;

import scope.ActivityScopesKt;

import storage.BackupFile;

/**
 * Inserts one file into the book the user picked.
 */
public final class BookInsertCallback implements Callback2 {
    public final InputActivity activity;
    public final BackupFile file;

    @Override
    public final void onResult(Object result) {
        Intrinsics.checkNotNullParameter((BookBean) result, "bookBean");
        InputActivity inputActivity = this.activity;
        String string = inputActivity.getString(R.string.inserting);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.inserting)");
        inputActivity.showLoading(string, false);
        // Runs on the activity's lifecycle scope, so the insert is bound to that activity's
        // lifecycle.
        CoroutineLauncher.launch(ActivityScopesKt.getLifecycleScope(inputActivity), null, new SelectBookTask(inputActivity, this.file, (BookBean) result, null), 3);
    }

    public BookInsertCallback(InputActivity inputActivity, BackupFile backupFile) {
        this.activity = inputActivity;
        this.file = backupFile;
    }

}
