/*
 * Saves the page in the activity's WebView as a PDF when iArr[0] is positive. It shows a saving
 * dialog, makes sure the target file exists, then lays out the WebView's print adapter for A4 at
 * 600 by 600 dpi with no margins, and PrintLayoutCallback receives the result of that layout. The
 * outcome goes through PrintCallbackAdapter to PdfExportCallback, which exports the file and ends
 * in SaveResultCallback. The same int array is passed along the whole chain, so its last step can
 * still read the chosen code.
 */
package com.zallalin.now.modules.web;

import callback.Callback2;

import util.ToastUtils;

import printing.PrintCallbackAdapter;

import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;

import com.zallalin.now.R;

import java.io.File;
import java.io.IOException;

import app.binding.WebDetailBinding;

import pdf.PrintJobConfig;

import pdf.PrintCallbackBridge;

import pdf.PrintLayoutCallback;

public final class PdfPrintCallback implements Callback2<int[]> {
    public final File file;
    public final String path;
    public final String title;
    public final WebDetailActivity activity;

    public PdfPrintCallback(WebDetailActivity webDetailActivity, String str, String str2, File file) {
        this.activity = webDetailActivity;
        this.path = str;
        this.title = str2;
        this.file = file;
    }

    @Override
    public final void onResult(int[] iArr) {
        boolean created = false;
        // A zero or negative code does nothing and shows no dialog, and an empty array throws
        // here.
        if (iArr[0] > 0) {
            WebDetailActivity webDetailActivity = this.activity;
            String string = webDetailActivity.getString(R.string.pdf_saveing);
            webDetailActivity.showLoading(string, false);
            WebDetailActivity webDetailActivity2 = this.activity;
            String str = this.path;
            PdfExportCallback pdfExportCallback = new PdfExportCallback(str, webDetailActivity2, this.title, this.file, iArr);
            // A file that already exists counts as created, so it is written over in place rather
            // than made again.
            File pdfFile = new File(str);
            if (!pdfFile.exists()) {
                try {
                    // The result of mkdirs is not checked. If the folder could not be made,
                    // createNewFile throws IOException, which is logged and leaves created false.
                    if (!pdfFile.getParentFile().exists()) {
                        pdfFile.getParentFile().mkdirs();
                    }
                    created = pdfFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                created = true;
            }
            if (created) {
                WebDetailBinding binding = webDetailActivity2.getBinding();
                String absolutePath = pdfFile.getAbsolutePath();
                PrintCallbackAdapter printCallbackAdapter = new PrintCallbackAdapter(pdfExportCallback);
                PrintAttributes attributes = new PrintAttributes.Builder()
                        .setMediaSize(PrintAttributes.MediaSize.ISO_A4)
                        .setResolution(new PrintAttributes.Resolution("pdf", "pdf", 600, 600))
                        .setMinMargins(PrintAttributes.Margins.NO_MARGINS).build();
                PrintJobConfig jobConfig = new PrintJobConfig(attributes);
                PrintDocumentAdapter adapter = binding.webView.createPrintDocumentAdapter(" Document");
                PrintCallbackBridge bridge = new PrintCallbackBridge(printCallbackAdapter);
                // The path is set on jobConfig before jobConfig is handed to PrintLayoutCallback
                // together with the bridge and the adapter.
                jobConfig.path = absolutePath;
                // If the absolute path is null or empty, no layout is started and the adapter's
                // onFailed is called instead.
                if (absolutePath != null && !"".equals(absolutePath)) {
                    // Layout starts directly, with null old attributes, cancellation signal and
                    // extras, and the new attributes serve as the target page setup.
                    adapter.onLayout(null, attributes, null, new PrintLayoutCallback(jobConfig, bridge, adapter), null);
                } else {
                    printCallbackAdapter.onFailed();
                }
            } else {
                String string1 = webDetailActivity2.getString(R.string.create_file_fail);
                ToastUtils.showToast(webDetailActivity2, string1);
                // Passes FALSE, so PdfExportCallback only closes the loading dialog.
                pdfExportCallback.onResult(Boolean.FALSE);
            }
        }
    }
}
