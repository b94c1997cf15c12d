/*
 * Handles the picked entry of the note's share menu, using the title and content fixed when the
 * listener was built. Index 0 sends them through the system share chooser, and 1 copies them to
 * the clipboard. Index 2 flags the activity and schedules a picture capture, 3 opens a sheet for
 * reordering the note's lines, and 4 reads the note aloud. Any other index does nothing.
 */
package app.edit;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ClickActionListener;
import app.adapter.DragCallback;
import app.adapter.FlowTagAdapter;
import app.binding.SortNodeDialogBinding;
import callback.Callback2;
import app.dialog.DismissClickListener;
import app.util.ClipboardUtilsKt;
import app.folder.NoteActionsHelper;
import kotlin.text.StringsKt;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import util.ToastUtils;

import com.zallalin.now.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class NoteEditActivity$ShareOptionListener implements Callback2 {

    public final NoteEditActivity activity;

    public final String content;

    public final String title;

    public NoteEditActivity$ShareOptionListener(NoteEditActivity noteEditActivity, String str, String str2) {
        this.activity = noteEditActivity;
        this.title = str;
        this.content = str2;
    }

    @Override
    public final void onResult(Object indexObj) {
        int index = ((Number) indexObj).intValue();
        String myTitle = title;
        String shareContent = content;
        NoteEditActivity noteEditActivity = activity;

        if (index != 0) {
            if (index == 1) {
                // Title and content are joined by a blank line, the same layout as the share text
                // in the index 0 branch.
                ClipboardUtilsKt.copyToClipboard(noteEditActivity, myTitle + "\n\n" + shareContent);
                String string = noteEditActivity.getString(R.string.copy_success);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.copy_success)");
                ToastUtils.showToast(noteEditActivity, string);
                return;
            }
            if (index == 2) {
                // The flag is set before the post; shareCapture clears it once it has reached the
                // preview and exported.
                noteEditActivity.pendingCapture = true;
                if (noteEditActivity.getBinding().mainFrame.getVisibility() == View.VISIBLE) {
                    // Both branches wait 200 ms before calling shareCapture, which itself deals
                    // with the editing state.
                    noteEditActivity.getBinding().mainFrame.postDelayed(noteEditActivity::shareCapture, 200L);
                    return;
                } else {
                    noteEditActivity.getBinding().mainFrame.postDelayed(noteEditActivity::shareCapture, 200L);
                    return;
                }
            }
            if (index != 3) {
                if (index == 4) {
                    NoteActionsHelper.speakContent(noteEditActivity, shareContent, myTitle);
                    return;
                }
                return;
            }
            // Leaves the editor first, so the sheet opens over the preview.
            if (noteEditActivity.getBinding().mainFrame.getVisibility() == View.VISIBLE) {
                noteEditActivity.initMenu();
            }
            // Lines come from the current content field, not the stored content. The text is
            // trimmed, split on "\n" and stripped of empty lines, so "a\n\nb\n" gives ["a", "b"].
            String d = StringsKt.trim(noteEditActivity.getBinding().searchInput.getText().toString()).toString();
            ArrayList arrayList = new ArrayList();
            for (String str3 : (List<String>) StringsKt.split(d, new String[] {"\n"}, false, 0)) {
                if (!TextUtils.isEmpty(str3)) {
                    arrayList.add(str3);
                }
            }
            BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(noteEditActivity);
            // The sheet itself can't be dragged, which leaves drag gestures inside it to the
            // list's ItemTouchHelper.
            bottomSheetDialog.getBehavior().setDraggable(false);
            SortNodeDialogBinding binding_cast = SortNodeDialogBinding.inflate(noteEditActivity.getLayoutInflater());

            bottomSheetDialog.setContentView(binding_cast.root);

            RecyclerView flowTagRecy = (RecyclerView) binding_cast.rvNodes;
            flowTagRecy.setLayoutManager(new LinearLayoutManager(noteEditActivity, 1, false));
            flowTagRecy.setHasFixedSize(true);
            flowTagRecy.setNestedScrollingEnabled(false);

            FlowTagAdapter flowTagAdapter = new FlowTagAdapter(noteEditActivity, arrayList, new CopyToClipboardCallback(noteEditActivity, arrayList));
            flowTagRecy.setAdapter(flowTagAdapter);

            // The drag callback works on the same list the adapter shows. It is given the adapter
            // right after construction, and the adapter's tag click listener is then tied to the
            // ItemTouchHelper.
            DragCallback _DragCallback = new DragCallback<>(null, arrayList);
            _DragCallback.adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) (RecyclerView.Adapter) flowTagAdapter;
            ItemTouchHelper itemTouchHelper = new ItemTouchHelper(_DragCallback);
            itemTouchHelper.attachToRecyclerView(flowTagRecy);
            flowTagAdapter.tagClickListener = new ListCallbackForwarder(itemTouchHelper);

            TextView addtagTv = (TextView) binding_cast.btnSave;
            // Save receives the list in its current order, the activity and the sheet; cancel only
            // dismisses the sheet.
            addtagTv.setOnClickListener(new ClickActionListener(arrayList, noteEditActivity, bottomSheetDialog, 3));

            DismissClickListener listener = new DismissClickListener(bottomSheetDialog, 1);
            binding_cast.btnCancel.setOnClickListener(listener);
            bottomSheetDialog.show();
            return;
        }
        // Index 0: the subject is the title alone, while the body holds the title, a blank line
        // and the content.
        String shareText = myTitle + "\n\n" + shareContent;
        Intrinsics.checkNotNullParameter(noteEditActivity, "context");

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, myTitle);
        intent.putExtra(Intent.EXTRA_TEXT, shareText);
        Intent Intent_share = Intent.createChooser(intent, "Share");
        Intrinsics.checkNotNullExpressionValue(Intent_share, "createChooser(share_intent, \"Share\")");
        noteEditActivity.startActivity(Intent_share);
    }
}
