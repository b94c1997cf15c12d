/*
 * Receives the HTTP response of a file download, streams the body into the given file and reports
 * the outcome to the result callback. Success is reported as the path with true; a failed request,
 * a non-2xx status or a failed copy is reported as a text with false.
 */
package app.cloud.backup;

import kotlin.jvm.internal.Intrinsics;

import callback.ResultCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class DownloadCallback implements Callback {
    public final ResultCallback callback;
    public final File file;
    public final String path;

    public DownloadCallback(ResultCallback resultCallback, File file, String path) {
        this.callback = resultCallback;
        this.file = file;
        this.path = path;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(e, "e");
        String message = e.getMessage();
        // A network failure is reported only when the exception carries a message; with a null
        // message the listener is never called.
        if (message != null) {
            this.callback.onResult(message, false);
        }
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        // A non-2xx status is reported as code and reason, e.g. "404 Not Found", and nothing is
        // written to the file.
        if (!response.isSuccessful()) {
            response.close();
            this.callback.onResult(response.code() + " " + response.message(), false);
            return;
        }
        ResponseBody body = response.body();
        // A null body ends the call without any report to the listener.
        if (body != null) {
            File file = this.file;
            ResultCallback listener = this.callback;
            String path = this.path;
            InputStream byteStream = body.byteStream();
            // Copies in 2048-byte chunks until read returns -1 at end of stream; each write takes
            // only the bytes actually read, so a short last chunk is written at its true length.
            byte[] buffer = new byte[2048];
            FileOutputStream fileOutputStream = null;
            boolean success = false;
            try {
                // FileOutputStream truncates an existing file, so a reused path ends up holding
                // only the new download.
                fileOutputStream = new FileOutputStream(file);
                while (true) {
                    int read = byteStream.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    fileOutputStream.write(buffer, 0, read);
                }
                success = true;
            } catch (Exception e) {
                // A failed read or write is logged and reported as a failure.
                e.printStackTrace();
                listener.onResult(String.valueOf(e.getMessage()), false);
            } finally {
                // Streams are closed whether or not the copy succeeded, and success is reported
                // only after that, so the listener sees the finished file.
                byteStream.close();
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
                if (fileOutputStream != null) {
                    fileOutputStream.flush();
                }
                if (success) {
                    listener.onResult(path, true);
                }
            }
        }
    }
}
