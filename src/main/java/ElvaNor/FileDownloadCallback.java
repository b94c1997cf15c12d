/*
 * Receives the OkHttp download response, copies its body into the prepared file, and reports the
 * path with true to the result callback. Network failures, HTTP errors and copy errors reach the
 * callback with false and a message. A 403 status maps to the request_too_munch string, and other
 * HTTP errors and copy errors map to download_file_fail.
 */
package ElvaNor;

import com.zallalin.now.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import application.BaseApplication;
import callback.ResultCallback;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class FileDownloadCallback implements Callback {
    public final ResultCallback callback;

    public final File file;

    public final String path;

    public FileDownloadCallback(ResultCallback resultCallback, File file, String str) {
        this.callback = resultCallback;
        this.file = file;
        this.path = str;
    }

    @Override // okhttp3.Callback
    public final void onFailure(Call call, IOException iOException) {
        String message;
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(iOException, "e");
        String message2 = iOException.getMessage();
        // An IOException that has no message produces no callback at all.
        if (message2 == null || (message = message2) == null) {
            return;
        }
        this.callback.onResult(message, false);
    }

    @Override // okhttp3.Callback
    public final void onResponse(Call call, Response response) throws IOException {
        String string;
        String str;
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        if (response.isSuccessful()) {
            ResponseBody body = response.body();
            // A successful response with no body returns without calling the callback.
            if (body != null) {
                File file = this.file;
                String path = this.path;
                InputStream byteStream = body.byteStream();
                // The body is copied 2048 bytes at a time until read returns -1, so a 5000-byte
                // body takes writes of 2048, 2048 and 904 bytes.
                byte[] bArr = new byte[2048];
                FileOutputStream fileOutputStream = null;
                boolean completed = false;
                try {
                    fileOutputStream = new FileOutputStream(file);
                    while (true) {
                        int read = byteStream.read(bArr);
                        if (read == -1) {
                            break;
                        }
                        fileOutputStream.write(bArr, 0, read);
                    }
                    completed = true;
                } catch (Exception e) {
                    e.printStackTrace();
                    // The failure is reported here, and because completed stays false, the finally
                    // block adds no success report.
                    this.callback.onResult(BaseApplication.Companion.getInstance().getString(R.string.download_file_fail), false);
                } finally {
                    // Both streams are closed whether or not the copy finished.
                    byteStream.close();
                    if (fileOutputStream != null) {
                        fileOutputStream.close();
                    }
                    if (fileOutputStream != null) {
                        fileOutputStream.flush();
                    }
                    // the path is reported only when the copy completed
                    if (completed) {
                        this.callback.onResult(path, true);
                    }
                }
            }
            return;
        }
        // Any unsuccessful status other than 403, such as 404 or 500, gets the generic download
        // failure text.
        if (response.code() == 403) {
            string = BaseApplication.Companion.getInstance().getString(R.string.request_too_munch);
            str = "BaseApplication.instance…string.request_too_munch)";
        } else {
            string = BaseApplication.Companion.getInstance().getString(R.string.download_file_fail);
            str = "BaseApplication.instance…tring.download_file_fail)";
        }
        // The second argument is the expression text used in the error thrown if the looked-up
        // string is null.
        Intrinsics.checkNotNullExpressionValue(string, str);
        this.callback.onResult(string, false);
    }
}
