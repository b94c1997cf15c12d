/*
 * Turns a download result into file contents. On success the result text is taken as a local file
 * path, the whole file is read and decoded as UTF-8, and that text goes to the delegate; a failure
 * result is passed on as it is.
 */
package app.cloud.s3;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import callback.ResultCallback;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

public final class FileReadCallback implements ResultCallback {
    public final ResultCallback delegate;

    public FileReadCallback(ResultCallback resultCallback) {
        this.delegate = resultCallback;
    }

    @Override
    public final void onResult(String str, boolean z) {
        try {
            Intrinsics.checkNotNullParameter(str, "result");
            if (z) {
                File file = new File(str);
                // Stays empty if the open fails; the delegate is then told of the failure.
                byte[] bArr = new byte[0];
                FileInputStream fileInputStream = null;
                try {
                    fileInputStream = new FileInputStream(file);
                    // The buffer is sized from file.length() cast to int and filled by a single
                    // read call.
                    bArr = new byte[(int) file.length()];
                    fileInputStream.read(bArr);
                } catch (IOException e) {
                    e.printStackTrace();
                    // On an open or read error the delegate gets the path itself with false.
                    this.delegate.onResult(str, false);
                    return;
                } finally {
                    if (fileInputStream != null) {
                        // An IOException thrown by close is not caught by the inner catch; the
                        // outer catch rethrows it unchecked.
                        fileInputStream.close();
                    }
                }
                this.delegate.onResult(new String(bArr, Charsets.UTF_8), true);
                return;
            }
            this.delegate.onResult(str, false);
        } catch (IOException e2) {
            throw sneakyThrow(e2);
        }
    }

    // Rethrows a checked exception without wrapping it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original exception object is thrown as it is.
        throw (T) thrown;
    }
}
