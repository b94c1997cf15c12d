package pdf;

import printing.PrintCallbackAdapter;

/** Hands the outcome of a print-to-PDF job on to its result adapter. */
public final class PrintCallbackBridge {
    public final PrintCallbackAdapter adapter;

    public PrintCallbackBridge(PrintCallbackAdapter adapter) {
        this.adapter = adapter;
    }

    public void onSuccess() {
        adapter.onSuccess();
    }

    public void onFailed() {
        adapter.onFailed();
    }
}
