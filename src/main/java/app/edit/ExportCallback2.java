/*
 * Exports the mind map in the format chosen from an int array returned by a dialog. The first
 * entry says whether to go ahead and the second picks the format: 0 saves one JPEG image, 1 saves
 * a PDF from the tree view's bitmaps, and 2 saves Markdown text built from the root node. Each
 * branch passes a result handler, which gets the same array, to the matching FileExporter call.
 */
package app.edit;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.text.TextUtils;

import app.adapter.MarkdownTableAdapter;
import app.binding.TreeViewBinding;
import callback.Callback2;
import kotlinx.coroutines.CoroutineScope;
import app.common.CommonUtils;
import exporter.FileExporter;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import com.zallalin.now.bean.TreeNode;
import com.zallalin.now.modules.edit.MindMapEditActivity;
import com.zallalin.now.widget.treeview.GysoTreeView;


import java.io.ByteArrayInputStream;
import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

public final class ExportCallback2 implements Callback2<int[]> {
    public final MindMapEditActivity activity;
    public final MarkdownTableAdapter treeHolder;

    public ExportCallback2(MarkdownTableAdapter treeAdapter, MindMapEditActivity mindMapEditActivity) {
        this.activity = mindMapEditActivity;
        this.treeHolder = treeAdapter;
    }

    /**
     * Expects at least two entries. If the first is 0 or negative, nothing is exported, and a
     * second entry outside 0 to 2 also returns silently.
     */
    @Override
    public final void onResult(int[] iArr) {
        String title;
        int[] positive = iArr;
        Intrinsics.checkNotNullParameter(positive, "positive");
        if (positive[0] > 0) {
            MindMapEditActivity activity = this.activity;
            // An empty title falls back to the current time in milliseconds. A title "Plan" gives
            // "Plan.jpg", "Plan.pdf" or "Plan.md", and an empty one gives a name made of digits.
            if (TextUtils.isEmpty(activity.title)) {
                title = String.valueOf(System.currentTimeMillis());
            } else {
                title = activity.title;
            }
            String str = title;
            switch (positive[1]) {
                case 0:
                    ContentResolver contentResolver = activity.getContentResolver();
                    Intrinsics.checkNotNullExpressionValue(contentResolver, "contentResolver");
                    TreeViewBinding treeViewBinding = (TreeViewBinding) activity.getActBinding();
                    GysoTreeView gysoTreeView = treeViewBinding.treeView;
                    Intrinsics.checkNotNullExpressionValue(gysoTreeView, "actVb.baseTreeView");
                    ArrayList arrayList = CommonUtils.getTreeViewBitmap(gysoTreeView);
                    // Only the first bitmap in the list goes into the image. The PDF branch below
                    // passes the whole list.
                    Object obj = arrayList.get(0);
                    Intrinsics.checkNotNullExpressionValue(obj, "CommonUtils.getTreeViewB\u2026ap(actVb.baseTreeView)[0]");
                    Bitmap bitmap = (Bitmap) obj;
                    String fileName = str + ".jpg";
                    SaveResultListener imageCallback = new SaveResultListener(activity, positive);
                    Intrinsics.checkNotNullParameter(fileName, "fileName");
                    FileExporter.saveImage(contentResolver, fileName, bitmap, imageCallback);
                    return;
                case 1:
                    TreeViewBinding treeViewBinding2 = (TreeViewBinding) activity.getActBinding();
                    GysoTreeView gysoTreeView2 = treeViewBinding2.treeView;
                    Intrinsics.checkNotNullExpressionValue(gysoTreeView2, "actVb.baseTreeView");
                    ArrayList arrayList2 = CommonUtils.getTreeViewBitmap(gysoTreeView2);
                    String fileName2 = str + ".pdf";
                    SaveResultCallback pdfCallback = new SaveResultCallback(activity, positive);
                    Intrinsics.checkNotNullParameter(fileName2, "fileName");
                    FileExporter.savePdf(activity, arrayList2, fileName2, pdfCallback);
                    return;
                case 2:
                    // markdownText is cleared because the export bytes are read back from that
                    // field after appendNodeText has filled it, starting at the root with depth 0.
                    // Without the reset, text from an earlier export would stay in the file.
                    activity.markdownText = "";
                    Object rootValue = this.treeHolder.treeModel.rootNode.value;
                    Intrinsics.checkNotNullExpressionValue(rootValue, "it.treeModel.rootNode.value");
                    activity.appendNodeText((TreeNode) rootValue, 0);
                    // The text is encoded as UTF-8 and streamed from memory, so the Markdown is
                    // never written to an intermediate file.
                    byte[] bytes = activity.markdownText.getBytes(Charsets.UTF_8);
                    Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
                    FileExporter.saveFile(activity, new ByteArrayInputStream(bytes), str + ".md", new MindMapSaveResultHandler(activity, positive));
                    return;
                default:
                    return;
            }
        }
    }
}
