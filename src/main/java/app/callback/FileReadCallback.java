/*
 * Wraps a ResultCallback so that a successful result, taken as a file path, is replaced by that
 * file's contents decoded as UTF-8. Failures pass through unchanged, and a read error becomes a
 * failure carrying the exception message.
 */
package app.callback;

import kotlin.text.Charsets;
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
    public final void onResult(String str, boolean z) {
        ResultCallback resultCallback = this.callback;
        if (z) {
            File file = new File(str);
            // Starts empty until the file is read; a failed open or read is reported as a failure.
            byte[] bArr = new byte[0];
            FileInputStream fileInputStream = null;
            try {
                fileInputStream = new FileInputStream(file);
                // The buffer is sized from file.length() and filled by a single read call, so the
                // whole file is held in memory.
                bArr = new byte[(int) file.length()];
                fileInputStream.read(bArr);
            } catch (IOException e) {
                e.printStackTrace();
                // String.valueOf turns a null message into the text "null" rather than passing
                // null on.
                resultCallback.onResult(String.valueOf(e.getMessage()), false);
                return;
            } finally {
                if (fileInputStream != null) {
                    try {
                        fileInputStream.close();
                    } catch (IOException e) {
                        // The callback interface declares no exceptions, so a failed close is rethrown unchecked
                        throw FileReadCallback.<RuntimeException>sneakyThrow(e);
                    }
                }
            }
            // Reached only after the finally block has closed the stream, so the callback never
            // runs with the file still open.
            resultCallback.onResult(new String(bArr, Charsets.UTF_8), true);
        } else {
            resultCallback.onResult(str, false);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
