/*
 * Callback that takes a path string and passes it, with the captured context and the captured
 * book's id, to BackupHelper.createBookFolders, which builds that book's folders under the path.
 */
package app.backup2;

import android.content.Context;

import com.zallalin.now.bean.BookBean;

import kotlin.jvm.internal.Intrinsics;

import callback.Callback2;

public final class BookPathHandler implements Callback2 {
    public final BackupHelper backupHelper;
    public final Context context;
    public final BookBean book;
    @Override
    public final void onResult(Object obj) {
        String str = (String) obj;
        // A null result throws here, before any folder work starts.
        Intrinsics.checkNotNullParameter(str, "path");
        int bookId = this.book.getBookId();
        backupHelper.createBookFolders(bookId, this.context, str);
    }

    // 构造函数与字段初始化
    public BookPathHandler(BackupHelper backupHelper, Context context, BookBean book) {
        this.backupHelper = backupHelper;
        this.context = context;
        this.book = book;
    }

}
