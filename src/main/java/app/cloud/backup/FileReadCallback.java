/*
 * Treats a successful result as a file path, reads the whole file and forwards its text decoded as
 * UTF-8 with true. A failed result is forwarded unchanged with false, and a failed open or read is
 * forwarded as the exception message with false.
 */
package app.cloud.backup;

import kotlin.text.Charsets;

import kotlin.jvm.internal.Intrinsics;

import callback.ResultCallback;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public final class FileReadCallback implements ResultCallback {
    public final ResultCallback callback;

    public FileReadCallback(ResultCallback resultCallback) {
        this.callback = resultCallback;
    }

    @Override
    public final void onResult(String result, boolean isSuccess) {
        Intrinsics.checkNotNullParameter(result, "result");
        if (isSuccess) {
            File file = new File(result);
            byte[] byteArray = new byte[0];
            FileInputStream fileInputStream = null;
            try {
                try {
                    fileInputStream = new FileInputStream(file);
                    // The buffer is sized from the file length at this moment, cast to int, and
                    // filled by a single read call.
                    byteArray = new byte[(int) file.length()];
                    fileInputStream.read(byteArray);
                } catch (IOException e) {
                    // A failed open or read is logged and reported as a failure.
                    e.printStackTrace();
                    this.callback.onResult(String.valueOf(e.getMessage()), false);
                    return;
                } finally {
                    if (fileInputStream != null) {
                        fileInputStream.close();
                    }
                }
            } catch (IOException e) {
                // a failing close() is passed on unchanged
                throw sneakyThrow(e);
            }
            this.callback.onResult(new String(byteArray, Charsets.UTF_8), true);
            return;
        }
        this.callback.onResult(result, false);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
