package printing;

import callback.Callback2;

/**
 * Result of printing a page to a PDF file: the wrapped callback gets true once the file is written,
 * false when layout or writing failed.
 */
public final class PrintCallbackAdapter {
    public final Callback2 callback;

    public PrintCallbackAdapter(Callback2 callback) {
        this.callback = callback;
    }

    public void onSuccess() {
        callback.onResult(Boolean.TRUE);
    }

    public void onFailed() {
        callback.onResult(Boolean.FALSE);
    }
}
