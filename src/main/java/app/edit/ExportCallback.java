/*
 * Handles the result of an export dialog for the outline editor, where index 0 of the int array
 * must be positive and index 1 picks the format. File names come from the outline title, or the
 * current millisecond time when the title is empty. The outline goes to FileExporter as a JPEG
 * image (format 0), a PDF of the captured bitmaps (1) or UTF-8 Markdown (2). Each save gets its
 * own result handler built from the activity and the same array. Any other format code does
 * nothing.
 */
package app.edit;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.HomeBinding;

import callback.Callback2;

import com.zallalin.now.bean.OutLineNode;
import com.zallalin.now.modules.edit.OutLineEditActivity;

import app.common.CommonUtils;



import java.io.ByteArrayInputStream;
import java.util.ArrayList;


import kotlin.jvm.internal.Intrinsics;
import exporter.FileExporter;


import kotlin.text.Charsets;

public final class ExportCallback implements Callback2<int[]> {
    public final OutLineEditActivity activity;

    @Override
    public final void onResult(int[] o) {
        int[] positive = (int[]) o;
        // Zero or a negative value at index 0 skips the export entirely, and no file is written.
        if (positive[0] > 0) {
            OutLineEditActivity editActivity = activity;
            String name;
            if (TextUtils.isEmpty(editActivity.title)) {
                name = String.valueOf(System.currentTimeMillis());
            } else {
                name = editActivity.title;
            }
            int type = positive[1];
            if (type == 0) {
                ContentResolver contentResolver = editActivity.getContentResolver();
                RecyclerView view = ((HomeBinding) editActivity.getActBinding()).recyclerView;
                // Only the first captured bitmap becomes the image, so get(0) needs at least one
                // bitmap from the recycler view.
                Object first = CommonUtils.getOutlineBitmaps(view).get(0);
                Bitmap bitmap = (Bitmap) first;
                String fileName = Intrinsics.stringPlus(name, ".jpg");
                OutlineSaveResultHandler imageCallback = new OutlineSaveResultHandler(editActivity, positive);
                FileExporter.saveImage(contentResolver, fileName, bitmap, imageCallback);
            } else if (type == 1) {
                RecyclerView view = ((HomeBinding) editActivity.getActBinding()).recyclerView;
                // For PDF the whole bitmap list is passed, one entry per captured outline bitmap.
                ArrayList list = CommonUtils.getOutlineBitmaps(view);
                String fileName = Intrinsics.stringPlus(name, ".pdf");
                OutlineSaveResultCallback pdfCallback = new OutlineSaveResultCallback(editActivity, positive);
                FileExporter.savePdf(editActivity, list, fileName, pdfCallback);
            } else if (type == 2) {
                // Markdown is cleared before appendMarkdown runs, so the export starts from an
                // empty buffer that is then read back as the file body.
                editActivity.markdown = "";
                // Conversion starts from the adapter's first node, handed to appendMarkdown as the
                // starting point.
                Object first = editActivity.getAdapter().allNodes.get(0);
                editActivity.appendMarkdown((OutLineNode) first);
                byte[] bytes = editActivity.markdown.getBytes(Charsets.UTF_8);
                FileExporter.saveFile(editActivity, new ByteArrayInputStream(bytes),
                        Intrinsics.stringPlus(name, ".md"), new OutlineExportResultCallback(editActivity, positive));
            }
        }
    }

    public ExportCallback(OutLineEditActivity activity) {
        this.activity = activity;
    }
}
