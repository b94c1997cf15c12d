/*
 * One click handler shared by several screens: the type chosen at construction picks a branch, and
 * the three Object fields are cast to that branch's own types. Branch 0 selects or collapses an
 * outline row, branches 1 and 2 pass dialog results on to callbacks, branch 3 writes collected
 * strings into a note editor, branch 4 adds a mind-map node, and any other type applies a theme
 * choice.
 */
package app.adapter;

import com.zallalin.now.widget.treeview.TreeViewEditor;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.IntRef;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatDialog;

import app.binding.ConfirmDialogBinding;
import app.binding.ModeSwitchBinding;
import app.binding.SettingsBinding3;
import app.common.NoteUtils;
import app.edit.NoteEditActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import com.google.android.material.imageview.ShapeableImageView;
import com.zallalin.now.R;
import com.zallalin.now.bean.OutLineNode;
import com.zallalin.now.bean.TreeNode;
import com.zallalin.now.modules.edit.MindMapEditActivity;
import com.zallalin.now.modules.main.settings.SelectThemeActivity;

import hashing.AppSettings;

import util.ToastUtils;

import app.util.crypto.HttpMethods;

import callback.Callback2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.zallalin.now.widget.treeview.model.NodeModel;

public final class ClickActionListener implements View.OnClickListener {
    public final int type;
    public final Object target;
    public final Object extra;
    public final Object data;

    /**
     * Arguments map in order to target, data and extra; if they don't match the casts of the
     * chosen branch, the click throws ClassCastException.
     */
    public ClickActionListener(Object arraylist, Object activit, Object dia, int type) {
        this.type = type;
        this.target = arraylist;
        this.data = activit;
        this.extra = dia;
    }

    @Override
    public void onClick(View v) {
        switch (type){
            case 0:
                OutlineAdapter adapter = (OutlineAdapter)target;
                OutLineNode node = (OutLineNode)data;
                OutlineAdapter.OutlineViewHolder holder = (OutlineAdapter.OutlineViewHolder)extra;
                // A node with state 0 only becomes the edit row; both the old and new positions
                // are refreshed so both rows rebind, then editListener is told.
                if (node.state == 0) {
                    int old = adapter.editPosition;
                    adapter.editPosition = holder.getAdapterPosition();
                    adapter.notifyItemChanged(adapter.editPosition);
                    adapter.notifyItemChanged(old);
                    adapter.editListener.onEdit(node,holder.getAdapterPosition());
                    return;
                }
                int old = adapter.editPosition;
                adapter.editPosition = holder.getAdapterPosition();
                adapter.notifyItemChanged(adapter.editPosition);
                adapter.notifyItemChanged(old);
                int layer = holder.getAdapterPosition();
                // Otherwise a node with children is collapsed: the scan ends the run of
                // descendants at the first later row whose level is not deeper than this node's,
                // or at the list end if there is none.
                if (adapter.childrenMap.get(node)!=null && !((List) adapter.childrenMap.get(node)).isEmpty()){
                    ArrayList<OutLineNode> parents = adapter.visibleNodes;
                    int last = parents.size()-1;
                    if ((parents.size() - 1) > layer) {
                        int start = layer + 1;
                        for (int i = start; i < parents.size(); i++ ) {
                           if (parents.get(i).level <= parents.get(layer).level) {
                               last = i - 1;
                               break;
                           }
                       }
                       adapter.collapseNode(parents.get(layer));
                       // With levels [0,1,2,2,1] and a click on position 1, last is 3, so rows 2
                       // and 3 are cut, two removals (last - layer) are reported and state becomes
                       // 0; a clicked last row removes nothing.
                       if (last > layer) {
                            node.state = 0;
                            parents.subList(start,last + 1).clear();
                            adapter.notifyItemRangeRemoved(start, last - layer);
                            adapter.notifyItemChanged(layer);
                        }

                   }
                }

                return;

            case 2:
                Callback2<int[]> callback2 = (Callback2<int[]>)target;
                IntRef index = (IntRef)data;
                BottomSheetDialog dialog2 = (BottomSheetDialog)extra;
               // Sends a fixed 2 followed by index.element, then closes the sheet.
               callback2.onResult(new int[]{2,index.element});
               dialog2.dismiss();
                return;
            case 1:
                AppCompatDialog dialog = (AppCompatDialog)target;
                Callback2<String> listener = (Callback2<String>)data;
                ConfirmDialogBinding vb = (ConfirmDialogBinding)extra;
                // The dialog closes before the listener runs; with no listener the typed text is
                // dropped.
                dialog.dismiss();
                if(listener != null){
                    listener.onResult(((EditText) vb.etContent).getText().toString());
                }
                return;
            case 3:
                ArrayList<String> childrens = (ArrayList<String>)target;
                NoteEditActivity act = (NoteEditActivity)data;
                BottomSheetDialog dialog3 =(BottomSheetDialog) extra;
                StringBuilder builder = new StringBuilder();
                Iterator<String> es = childrens.iterator();
                // Each pass calls next() exactly once because only one arm of the conditional
                // runs; note action 1 formats entries with formatParagraph and "\n\n", other
                // actions with formatLine and '\n'.
                while(es.hasNext()){
                    builder.append(act.getNote().getAction() == 1?HttpMethods.formatParagraph(es.next(),"\n\n").toString():HttpMethods.formatLine(es.next(),'\n')
                            .toString());
                }
                // The built text replaces the editor content, and the list is then cleared, so the
                // caller's list is empty afterwards.
                act.getContentBinding().contentInput.setText(builder.toString());
                dialog3.dismiss();
                childrens.clear();
                return;
            case 4:
                ModeSwitchBinding vb4 = (ModeSwitchBinding)target;
                MindMapEditActivity act4 = (MindMapEditActivity)data;
                AppCompatDialog mnd4 = (AppCompatDialog)extra;
                String str2 = ((EditText) vb4.emptyView).getText().toString();
                // The root gets no sibling: a toast shows and the dialog stays open.
                if (Intrinsics.areEqual(act4.selectedTreeNode,act4.rootTreeNode)) {
                    String unsupport = act4.getString(R.string.unsupport);
                    Intrinsics.checkNotNullExpressionValue(unsupport, "getString(R.string.unsupport)");
                    ToastUtils.showToast(act4, unsupport);
                    return;
                }

                // Empty input leaves the dialog open and shows the cannot_null toast.
                if (!TextUtils.isEmpty(str2)) {
                    mnd4.dismiss();
                    // Selection moves to the parent first, so the new node becomes a sibling of
                    // the node that was selected; with no treeEditor the node is not added but
                    // still becomes the selection.
                    act4.selectedTreeNode = act4.selectedTreeNode != null ? act4.selectedTreeNode.parentNode : null;
                    NodeModel newNode = new NodeModel(new TreeNode(str2));
                    TreeViewEditor treeEditor = act4.treeEditor;
                    if (treeEditor != null) {
                        treeEditor.addChild(act4.selectedTreeNode, newNode);
                    }

                    act4.selectedTreeNode = newNode;
                    return;
                }

                String str11 = act4.getString(R.string.cannot_null);
                Intrinsics.checkNotNullExpressionValue(str11, "getString(R.string.cannot_null)");
                ToastUtils.showToast(act4,str11);
                return;

            default:
                SelectThemeActivity themeActivity = (SelectThemeActivity)target;
                Callback2<String> listener1 = (Callback2<String>)data;
                String skin1 = (String)extra;
                Intrinsics.checkNotNullParameter(themeActivity, "this$0");
                Intrinsics.checkNotNullParameter(listener1, "$listener");
                Intrinsics.checkNotNullParameter(skin1, "$skin1");
                // When not following the system theme, the instance is created if missing before
                // each write, and both settings are stored before the listener receives skin1.
                if (!themeActivity.followSystemTheme) {
                    if (AppSettings.instance == null) {
                        AppSettings.instance = new AppSettings();
                    }

                    AppSettings settings = AppSettings.instance;
                    Intrinsics.checkNotNull(settings);
                    AppSettings.putInt(0,"theme_name");
                    if (AppSettings.instance == null) {
                        AppSettings.instance = new AppSettings();
                    }

                    settings = AppSettings.instance;
                    Intrinsics.checkNotNull(settings);
                    AppSettings.putInt(4,"super_theme");
                    listener1.onResult(skin1);
                    return;
                }

                // Following the system theme only sets dayModel and reloads the thumbnail;
                // listener1 is not called on this path.
                themeActivity.dayModel = 4;
                ((SettingsBinding3)themeActivity.getActBinding()).thumbImage.setImageResource(0);
                ShapeableImageView dayImage = ((SettingsBinding3)themeActivity.getActBinding()).thumbImage;
                Intrinsics.checkNotNullExpressionValue(dayImage, "actVb.day");
                NoteUtils.INSTANCE.loadImageInto(R.mipmap.aa, themeActivity, dayImage);
        }
    }


}
