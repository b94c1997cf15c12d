package pdf;

import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;

import java.io.File;

/**
 * Layout step of printing a WebView to a PDF file: once the pages are laid out, all of them are
 * written to the job's path; the bridge learns whether that worked.
 */
public final class PrintLayoutCallback extends PrintDocumentAdapter.LayoutResultCallback {
    public final PrintJobConfig config;
    public final PrintCallbackBridge bridge;
    public final PrintDocumentAdapter adapter;

    public PrintLayoutCallback(PrintJobConfig config, PrintCallbackBridge bridge, PrintDocumentAdapter adapter) {
        this.config = config;
        this.bridge = bridge;
        this.adapter = adapter;
    }

    @Override
    public void onLayoutFinished(PrintDocumentInfo info, boolean changed) {
        final ParcelFileDescriptor descriptor;
        try {
            descriptor = ParcelFileDescriptor.open(new File(config.path), ParcelFileDescriptor.MODE_READ_WRITE
                    | ParcelFileDescriptor.MODE_CREATE | ParcelFileDescriptor.MODE_TRUNCATE);
        } catch (Exception e) {
            e.printStackTrace();
            bridge.onFailed();
            return;
        }
        adapter.onWrite(new PageRange[]{PageRange.ALL_PAGES}, descriptor, new CancellationSignal(),
                new PrintDocumentAdapter.WriteResultCallback() {
                    @Override
                    public void onWriteFinished(PageRange[] pages) {
                        close(descriptor);
                        bridge.onSuccess();
                    }

                    @Override
                    public void onWriteFailed(CharSequence error) {
                        close(descriptor);
                        bridge.onFailed();
                    }
                });
    }

    @Override
    public void onLayoutFailed(CharSequence error) {
        bridge.onFailed();
    }

    private static void close(ParcelFileDescriptor descriptor) {
        try {
            descriptor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
