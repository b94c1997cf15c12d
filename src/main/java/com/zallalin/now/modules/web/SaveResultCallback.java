/*
 * Ends the PDF save chain. It closes the dialog, deletes the temporary file, and shows a save
 * toast that reads success when the Uri is non-null and fail otherwise.
 */
package com.zallalin.now.modules.web;

import callback.Callback2;

import util.ToastUtils;

import app.common.Navigator;

import android.net.Uri;

import com.zallalin.now.R;

import java.io.File;

public final class SaveResultCallback implements Callback2<Uri> {
    public final File tempFile;
    public final WebDetailActivity activity;
    public final int[] resultCode;

    public SaveResultCallback(WebDetailActivity webDetailActivity, File file, int[] iArr) {
        this.activity = webDetailActivity;
        this.tempFile = file;
        this.resultCode = iArr;
    }

    @Override
    public final void onResult(Uri uri) {
        this.activity.dismissLoading();
        // The temporary file is deleted whatever the outcome, and the result of delete is ignored.
        this.tempFile.delete();
        ToastUtils.showToast(this.activity, this.activity.getString(R.string.save) + this.activity.getString(uri != null ? R.string.success : R.string.fail));
        // Code 2 in the array shared since PdfPrintCallback asks for the saved file to be shared
        // too; this check looks only at the code, not at uri.
        if (this.resultCode[0] == 2) {
            Navigator.share(this.activity, uri, 1);
        }
    }
}
