/*
 * Turns an S3 listing into the list of restorable database names. Cloud .db keys become prefixed
 * display names sorted by number, highest first, and the local names passed in are appended after
 * them. The combined list and the raw summaries go to CloudSyncManager.postToUiThread with the
 * context fields captured at construction. On error the same call is made with only the local
 * names and an empty summary list.
 */
package app.cloud.s3;

import kotlin.text.StringsKt;

import app.backup.RestoreResultCallback;
import androidx.room.RoomDatabase;
import application.BaseApplication;
import callback.ListCallback;
import callback.ResultCallback;
import com.amazonaws.services.s3.model.S3ObjectSummary;
import androidx.documentfile.provider.DocumentFile;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class DbFileListCallback implements ListCallback<S3ObjectSummary> {
    /**
     * Local entries, appended unsorted after the cloud names on success and used alone on error.
     */
    public final List<String> localHtmls;
    public final CloudSyncManager callback;
    public final Activity context;
    public final RoomDatabase listener;
    public final String path;
    public final DocumentFile backupFile;
    public final int requestCode;
    public final ResultCallback resultCallback;

    @Override
    public final void onSuccess(ArrayList<S3ObjectSummary> files) {
        ArrayList<String> fileNames = new ArrayList<>();
        for (S3ObjectSummary file : files) {
            // Case-sensitive suffix check, so a key ending in ".DB" is skipped.
            if (StringsKt.endsWith(file.getKey(), ".db", false)) {
                StringBuilder sb = new StringBuilder();
                sb.append(BaseApplication.Companion.getInstance().getString(com.zallalin.now.R.string.cloud));
                // Cuts the key at its first dot, so "backup2024050.db" becomes "backup2024050" and
                // "a.b.db" becomes "a"; the cloud string resource is put in front so the name can
                // be told apart from local ones.
                String substring = file.getKey().substring(0, StringsKt.indexOf(file.getKey(), ".", 0, false));
                sb.append(substring);
                fileNames.add(sb.toString());
            }
        }
        // Sorts only the cloud names; the comparator reads the digits after the first "202", so an
        // earlier "202" in the prefix or key changes which digits are used.
        Collections.sort(fileNames, new DbFileNameComparator());
        fileNames.addAll(localHtmls);
        CloudSyncManager.postToUiThread(callback, context, listener, path, backupFile, requestCode, fileNames, files, resultCallback);
    }

    @Override
    public final void onError(String errorMsg) {
        CloudSyncManager.postToUiThread(callback, context, listener, path, backupFile, requestCode, localHtmls, new ArrayList(), resultCallback);
    }

    public DbFileListCallback(List list, CloudSyncManager controller, Activity context, RoomDatabase listener, String str, DocumentFile backupFile, int i, ResultCallback resultCallback) {
        this.localHtmls = list;
        this.callback = controller;
        this.context = context;
        this.listener = listener;
        this.path = str;
        this.backupFile = backupFile;
        this.requestCode = i;
        this.resultCallback = resultCallback;
    }

    public static final class DbFileNameComparator implements Comparator {

        // 按 "202" 之后的数字从大到小排序
        @Override
        public final int compare(Object t, Object t1) {
            String name1 = (String) t;
            String name2 = (String) t1;
            int number = 0;
            if (name1 != null && name2 != null) {
                // The number is everything after the first "202". A name without "202" parses from
                // index 2, and a name whose tail does not parse sorts after all others.
                long number1 = parseNumber(name1);
                // Compares name2 against name1, which sorts descending. Example: "...2024050" gives
                // 4050 and "...2023120" gives 3120, so 4050 comes first.
                number = Long.compare(parseNumber(name2), number1);
            }
            return number;
        }

        /**
         * Parses the text after the first "202"; an empty or non-numeric tail, as in "db202" or
         * "x202a", or a name shorter than two characters with no "202", yields Long.MIN_VALUE.
         */
        private static long parseNumber(String name) {
            try {
                return Long.parseLong(name.substring(StringsKt.indexOf(name, "202", 0, false) + 3, name.length()));
            } catch (NumberFormatException | IndexOutOfBoundsException e) {
                return Long.MIN_VALUE;
            }
        }

        public DbFileNameComparator() {
        }

    }
}
