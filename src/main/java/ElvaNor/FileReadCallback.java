/*
 * Reads a downloaded file whose local path arrives as the result. On success the whole file is
 * decoded as UTF-8 and passed on with true. If the text contains "Error", it instead waits five
 * seconds and asks CloudBackupManager to download the app JSON again with the same next callback.
 * A failed download or a failed read forwards the original result with false. Any other throwable,
 * checked or not, is rethrown unchanged through rethrow.
 */
package ElvaNor;

import android.annotation.SuppressLint;

import app.base.BaseActivity;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;
import callback.ResultCallback;
import io.reactivex.rxjava3.core.Observable;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

public final class FileReadCallback implements ResultCallback {
    public final ResultCallback next;
    public final CloudBackupManager cloudBackupManager;
    public final BaseActivity activity;

    public FileReadCallback(ResultCallback resultCallback, BaseActivity baseActivity, CloudBackupManager cloudBackupManager) {
        this.next = resultCallback;
        this.cloudBackupManager = cloudBackupManager;
        this.activity = baseActivity;
    }

    @Override
    @SuppressLint({"CheckResult"})
    public final void onResult(String result, boolean success) {
        try {
            Intrinsics.checkNotNullParameter(result, "result");
            ResultCallback resultCallback = this.next;
            if (success) {
                // The result is treated as a file path, not as content.
                File file = new File(result);
                // Stays empty until the file is read; if opening or reading fails, a failed
                // result is forwarded instead.
                byte[] bArr = new byte[0];
                FileInputStream fileInputStream = null;
                try {
                    fileInputStream = new FileInputStream(file);
                    // The buffer is sized to the file's full length so that one read call takes in
                    // the whole content.
                    bArr = new byte[(int) file.length()];
                    fileInputStream.read(bArr);
                } catch (IOException e) {
                    e.printStackTrace();
                    resultCallback.onResult(result, false);
                    return;
                } finally {
                    if (fileInputStream != null) {
                        // An IOException thrown by close is not caught by the inner catch; it
                        // reaches the outer handler and is rethrown.
                        fileInputStream.close();
                    }
                }
                String str = new String(bArr, Charsets.UTF_8);
                // The match is case-sensitive and can be anywhere in the text, so content that
                // merely contains the word also triggers the delayed download.
                if (StringsKt.contains(str, "Error", false)) {
                    // The downloaded content reports an error: continue after a 5 second delay
                    BaseActivity activity = this.activity;
                    CloudBackupManager manager = this.cloudBackupManager;
                    // The Disposable returned by subscribe is dropped, so the timer cannot be
                    // cancelled from here, and this method reports nothing on this path.
                    Observable.timer(5L, TimeUnit.SECONDS).subscribe(new ConsumerAdapter(tick -> {
                        manager.downloadAppJson(activity, resultCallback);
                        return Unit.INSTANCE;
                    }));
                } else {
                    resultCallback.onResult(str, true);
                }
            } else {
                resultCallback.onResult(result, false);
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // Rethrows any throwable, checked ones included, without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Because of generic erasure, the cast to T is unchecked and does nothing at run time, so
        // the original throwable propagates. The RuntimeException return type only lets callers
        // write "throw rethrow(th)".
        throw (T) thrown;
    }
}
