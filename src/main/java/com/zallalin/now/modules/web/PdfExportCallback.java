/*
 * Second step of the PDF save chain. It receives the print outcome as a Boolean and only closes
 * the loading dialog when that is false. When it is true, it opens the printed file at path and
 * passes the stream, the title and a SaveResultCallback to HashingUtils.exportPdf. closeFinally
 * closes the stream whether exportPdf returns or throws, and the first error is kept.
 */
package com.zallalin.now.modules.web;

import callback.Callback2;

import kotlinx.coroutines.BuildersKt;

import exporter.HashingUtils;

import java.io.File;
import java.io.FileInputStream;

public final class PdfExportCallback implements Callback2 {
    public final WebDetailActivity activity;
    public final File file;
    public final String path;
    /**
     * This is the same array PdfPrintCallback received. SaveResultCallback reads element 0 to
     * decide whether to share the saved file.
     */
    public final int[] resultCode;
    public final String title;

    public PdfExportCallback(String str, WebDetailActivity webDetailActivity, String str2, File file, int[] iArr) {
        this.path = str;
        this.activity = webDetailActivity;
        this.title = str2;
        this.file = file;
        this.resultCode = iArr;
    }

    @Override
    public final void onResult(Object obj) {
        try {
            // A null or non-Boolean argument fails here, and the error is rethrown by the outer
            // catch.
            if (!((Boolean) obj).booleanValue()) {
                this.activity.dismissLoading();
                return;
            }
            FileInputStream fileInputStream = new FileInputStream(this.path);
            WebDetailActivity webDetailActivity = this.activity;
            String str = this.title;
            File file = this.file;
            int[] iArr = this.resultCode;
            try {
                HashingUtils.Companion.exportPdf(webDetailActivity, fileInputStream, "pdf", str, new SaveResultCallback(webDetailActivity, file, iArr));
            } catch (Throwable th) {
                kotlin.io.CloseableKt.closeFinally(fileInputStream, th);
                throw th;
            }
            kotlin.io.CloseableKt.closeFinally(fileInputStream, null);
        } catch (Throwable th) {
            // Every Throwable, including FileNotFoundException from opening path, reaches the
            // caller unwrapped.
            throw rethrow(th);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
