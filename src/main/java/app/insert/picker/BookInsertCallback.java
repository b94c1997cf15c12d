/*
 * Runs when a BookBean is chosen for a DocumentFile. It shows the inserting message through the
 * activity's loading UI and then starts a SelectBookTask with that activity, file and book.
 */
package app.insert.picker;

import callback.Callback2;

import com.zallalin.now.R;
import com.zallalin.now.bean.BookBean;
import com.zallalin.now.modules.insert.InputActivity;


import kotlin.jvm.internal.Intrinsics;


import androidx.documentfile.provider.DocumentFile;

public final class BookInsertCallback implements Callback2<BookBean> {
    public final InputActivity activity;
    public final DocumentFile file;

    @Override
    public final void onResult(BookBean result) {
        // The result must not be null; the check throws before any loading UI is shown.
        Intrinsics.checkNotNullParameter((BookBean) result, "bookBean");
        InputActivity inputActivity = this.activity;
        String string = inputActivity.getString(R.string.inserting);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.inserting)");
        // The loading message appears before the task starts. The false argument is passed
        // unchanged to showLoading.
        inputActivity.showLoading(string, false);
        new SelectBookTask(inputActivity, this.file, (BookBean) result).start();
    }

    public BookInsertCallback(InputActivity inputActivity, DocumentFile backupFile) {
        this.activity = inputActivity;
        this.file = backupFile;
    }

}
