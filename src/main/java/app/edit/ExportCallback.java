package app.edit;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import binding.OutlineEditBinding;

import callback.ResultCallback;

import com.zallalin.now.bean.OutLineNode;
import com.zallalin.now.modules.edit.OutLineEditActivity;

import app.common.CommonUtils;

import dispatch.ScopeFactory;
import dispatch.WorkDispatchers;

import exporter.FileExporter;
import exporter.SaveImageTask;
import exporter.SavePdfTask;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;

import scope.TaskScope;

import kotlin.jvm.internal.Intrinsics;

import tasks.TaskLauncher;

import textutil.TextCharsets;

/**
 * The result array holds a confirm flag at index 0 and an export type at index 1: 0 for JPEG, 1
 * for PDF, 2 for markdown.
 */
public final class ExportCallback implements ResultCallback<int[]> {
    public final OutLineEditActivity activity;

    @Override
    public final void onResult(Object o) {
        int[] positive = (int[]) o;
        if (positive[0] > 0) {
            OutLineEditActivity editActivity = activity;
            String name;
            // An untitled outline is named by the current time in milliseconds, for example
            // "1700000000000.jpg".
            if (TextUtils.isEmpty(editActivity.title)) {
                name = String.valueOf(System.currentTimeMillis());
            } else {
                name = editActivity.title;
            }
            int type = positive[1];
            if (type == 0) {
                ContentResolver contentResolver = editActivity.getContentResolver();
                RecyclerView view = ((OutlineEditBinding) editActivity.getActVb()).baseOutlineView;
                // JPEG export saves only the first bitmap produced from the outline view.
                Object first = CommonUtils.getOutlineBitmaps(view).get(0);
                Bitmap bitmap = (Bitmap) first;
                String fileName = Intrinsics.concat(name, ".jpg");
                ImageExportCallback imageCallback = new ImageExportCallback(editActivity, positive);
                TaskLauncher.launch(ScopeFactory.create(WorkDispatchers.BACKGROUND),
                        null, new SaveImageTask(contentResolver, fileName, bitmap, imageCallback, null), 3);
            } else if (type == 1) {
                RecyclerView view = ((OutlineEditBinding) editActivity.getActVb()).baseOutlineView;
                ArrayList list = CommonUtils.getOutlineBitmaps(view);
                String fileName = Intrinsics.concat(name, ".pdf");
                PdfExportCallback pdfCallback = new PdfExportCallback(editActivity, positive);
                TaskScope taskScope;
                // The PDF task gets the scope it runs in as well as the callback.
                TaskLauncher.launch(taskScope = ScopeFactory.create(WorkDispatchers.BACKGROUND),
                        null, new SavePdfTask(list, editActivity, fileName, taskScope, pdfCallback, null), 3);
            } else if (type == 2) {
                // The markdown buffer is reset before the tree is walked from the first node, so a
                // second export does not add onto the first.
                editActivity.markdown = "";
                Object first = editActivity.getAdapter().allList.get(0);
                editActivity.appendMarkdown((OutLineNode) first);
                // The text is encoded as UTF-8 before it is streamed out to the file.
                byte[] bytes = editActivity.markdown.getBytes(TextCharsets.UTF_8);
                FileExporter.Companion.saveFile(editActivity, new ByteArrayInputStream(bytes), "markdown",
                        Intrinsics.concat(name, ".md"), new MarkdownExportCallback(editActivity, positive));
            }
        }
    }

    public ExportCallback(OutLineEditActivity activity) {
        this.activity = activity;
    }
}
