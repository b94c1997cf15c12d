/*
 * One click handler for many unrelated views: kind selects the branch, and host and payload are
 * cast to the types that branch needs, so a mismatched constructor call fails with
 * ClassCastException on the first tap. Kinds 0 to 4 forward a list row's bean to its adapter's
 * callback, 5 to 7 close a dialog and report a choice, 8 opens the mind-map action sheet, 9
 * deletes the selected mind-map node, 10 records privacy acceptance, 11 toggles a panel on
 * MainActivity, and every other value opens the WebDAV password editor. The listener keeps no
 * state of its own; branches write only into their host or the settings.
 */
package app.adapter;

import app.binding.SettingsBinding2;
import app.callback.WebDavConfig;
import app.common.MarkdownUtils;
import app.dialog.DialogUtils;
import app.edit.MenuItemClickHandler;
import app.folder.ActionSheet;
import callback.Callback2;
import callback.ItemOneCallback;
import com.zallalin.now.widget.treeview.TreeChangeListener;
import androidx.appcompat.app.AppCompatDialog;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zallalin.now.widget.treeview.TreeViewEditor;
import com.zallalin.now.widget.treeview.model.NodeModel;
import util.ToastUtils;

import android.view.View;

import com.zallalin.now.R;
import com.zallalin.now.bean.MenuBean;
import com.zallalin.now.bean.TreeFileNode;
import com.zallalin.now.bean.TreeNode;
import com.zallalin.now.bean.TypeBean;
import com.zallalin.now.modules.edit.MindMapEditActivity;
import com.zallalin.now.modules.main.GuideActivity;
import com.zallalin.now.modules.main.MainActivity;
import com.zallalin.now.modules.main.settings.CloudActivity;
import com.zallalin.now.modules.main.settings.WebdavPwdListener;

import hashing.AppSettings;

import java.util.ArrayList;
import java.util.Objects;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;

public final class MenuClickListener implements View.OnClickListener {
    public final int kind;
    public final Object payload;
    public final Object host;

    public MenuClickListener(Object host, int kind, Object payload) {
        this.kind = kind;
        this.host = host;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                TagAdapter tagAdapter = (TagAdapter) this.host;
                String bean = (String) this.payload;
                // Cases 0 to 3 do nothing when the adapter has no listener set, so a tap before
                // the callback is assigned is dropped.
                ItemOneCallback<String> itemOneCallback = tagAdapter.tagListener;
                if (itemOneCallback != null) {
                    itemOneCallback.onItemOne(bean);
                    return;
                }
                return;
            case 1:
                TypeBeanAdapter typeBeanAdapter = (TypeBeanAdapter) this.host;
                TypeBean typeBean = (TypeBean) this.payload;
                Callback2<TypeBean> callback2 = typeBeanAdapter.typeSelectCallback;
                if (callback2 != null) {
                    callback2.onResult(typeBean);
                    return;
                }
                return;
            case 2:
                MenuAdapter3 menuAdapter3 = (MenuAdapter3) this.host;
                MenuBean menuBean = (MenuBean) this.payload;
                Callback2<Integer> callback22 = menuAdapter3.clickListener;
                if (callback22 != null) {
                    // Only the MenuBean's id reaches the callback, boxed as an Integer, not the
                    // bean itself.
                    callback22.onResult(Integer.valueOf(menuBean.getId()));
                    return;
                }
                return;
            case 3:
                TreeAdapter treeAdapter = (TreeAdapter) this.host;
                NodeModel nodeModel = (NodeModel) this.payload;
                TreeAdapter.TreeItemListener treeItemListener = treeAdapter.listener;
                if (treeItemListener != null) {
                    // This path always passes 0 as the first argument, whatever row was tapped.
                    treeItemListener.onItemClick(0, nodeModel);
                    return;
                }
                return;
            case 4:
                FileTreeAdapter fileTreeAdapter = (FileTreeAdapter) this.host;
                TreeFileNode treeFileNode = (TreeFileNode) this.payload;
                // The node's unique id is remembered and persisted under the adapter's prefKey
                // only when the adapter is selectable; selectionListener is notified in both
                // cases.
                if (fileTreeAdapter.selectable) {
                    fileTreeAdapter.selectedUniqueId = treeFileNode.getUniqueId();
                    if (AppSettings.instance == null) {
                        AppSettings.instance = new AppSettings();
                    }
                    AppSettings.putValue(fileTreeAdapter.prefKey, fileTreeAdapter.selectedUniqueId);
                }
                fileTreeAdapter.selectionListener.onResult(treeFileNode);
                return;
            case 5:
                AppCompatDialog confirmDialog = (AppCompatDialog) this.host;
                Function0 positiveAction = (Function0) this.payload;
                // Dismisses before running positiveAction, so the action runs with the confirm
                // dialog already closed.
                confirmDialog.dismiss();
                positiveAction.invoke();
                return;
            case 6:
                Callback2 callback23 = (Callback2) this.host;
                BottomSheetDialog sheetDialog = (BottomSheetDialog) this.payload;
                // Reports a one-element int array holding 0 and only then closes the sheet, so the
                // callback runs while the sheet is still showing.
                callback23.onResult(new int[]{0});
                sheetDialog.dismiss();
                return;
            case 7:
                Callback2 callback24 = (Callback2) this.host;
                AppCompatDialog choiceDialog = (AppCompatDialog) this.payload;
                // Same order as kind 6, but the result is the boxed Integer 0 instead of an array.
                callback24.onResult(0);
                choiceDialog.dismiss();
                return;
            case 8:
                MarkdownTableAdapter markdownTableAdapter = (MarkdownTableAdapter) this.host;
                MindMapEditActivity mindMapEditActivity = (MindMapEditActivity) this.payload;
                String title = ((TreeNode) markdownTableAdapter.treeModel.rootNode.value).title;
                // The tree JSON is refreshed first so countCharacters measures the map as it is
                // now rather than an earlier state.
                mindMapEditActivity.updateTreeJson();
                int countCharacters = MarkdownUtils.MarkdownParser.countCharacters(3, "", mindMapEditActivity.treeJson);
                ArrayList<MenuBean> menuItems = new ArrayList<>();
                String string = mindMapEditActivity.getString(R.string.note_info);
                // Menu ids run 0, 1, 2, 3 and then 5, skipping 4; MenuItemClickHandler is built
                // from this same list.
                menuItems.add(new MenuBean(0, R.drawable.info, string));
                String string2 = mindMapEditActivity.getString(R.string.note_tag);
                menuItems.add(new MenuBean(1, R.drawable.addtag, string2));
                String string3 = mindMapEditActivity.getString(R.string.other_save);
                menuItems.add(new MenuBean(2, R.drawable.save, string3));
                String string4 = mindMapEditActivity.getString(R.string.transfrom_note);
                menuItems.add(new MenuBean(3, R.drawable.transform, string4));
                String string5 = mindMapEditActivity.getString(R.string.clear_all);
                menuItems.add(new MenuBean(5, R.drawable.clear, string5));
                MenuItemClickHandler menuItemClickHandler = new MenuItemClickHandler(menuItems, mindMapEditActivity, markdownTableAdapter);
                // The sheet gets a no-op result callback and an empty list of extra items.
                Callback2 aliyunCloudService = value -> { };
                ArrayList<MenuBean> extraItems = new ArrayList<>();
                // The time shown is the bean's edit time when the activity's intent has a bean
                // extra, and the current time otherwise.
                new ActionSheet(mindMapEditActivity, 3, title, mindMapEditActivity.getIntent().hasExtra("bean") ? mindMapEditActivity.getBean().getEditTime() : System.currentTimeMillis(), countCharacters, menuItems, menuItemClickHandler, extraItems, aliyunCloudService).show();
                return;
            case 9:
                MindMapEditActivity mindMapEditActivity2 = (MindMapEditActivity) this.host;
                AppCompatDialog nodeDialog = (AppCompatDialog) this.payload;
                // The root node cannot be removed: the tap only shows the unsupported toast and
                // the dialog stays open.
                if (Objects.equals(mindMapEditActivity2.selectedTreeNode, mindMapEditActivity2.rootTreeNode)) {
                    String string6 = mindMapEditActivity2.getString(R.string.unsupport);
                    ToastUtils.show(mindMapEditActivity2, string6);
                    return;
                }
                nodeDialog.dismiss();
                // Move the selection up to the parent and notify the editor about the previous node
                NodeModel nodeModel2 = mindMapEditActivity2.selectedTreeNode;
                mindMapEditActivity2.selectedTreeNode = nodeModel2 != null ? nodeModel2.parentNode : null;
                TreeViewEditor treeEditor = mindMapEditActivity2.treeEditor;
                if (treeEditor != null) {
                    // removeNode receives the node that was selected before the change, then the
                    // listener held in listenerRef gets modifyNode with false; if the editor or
                    // that listener is null, the remaining steps are skipped.
                    treeEditor.removeNode(nodeModel2);
                    TreeChangeListener nodeListener = treeEditor.listenerRef.get();
                    if (nodeListener != null) {
                        nodeListener.modifyNode(nodeModel2, false);
                        return;
                    }
                    return;
                }
                return;
            case 10:
                AppCompatDialog privacyDialog = (AppCompatDialog) this.host;
                GuideActivity guideActivity = (GuideActivity) this.payload;
                privacyDialog.dismiss();
                if (AppSettings.instance == null) {
                    AppSettings.instance = new AppSettings();
                }
                // The acceptance flag is stored before setupPager runs, so it is already saved
                // when the pager is set up.
                AppSettings.putBoolean("accept_ysxynew", true);
                guideActivity.setupPager();
                return;
            case 11:
                Ref.BooleanRef isViewsExpanded = (Ref.BooleanRef) this.host;
                MainActivity mainActivity = (MainActivity) this.payload;
                // The BooleanRef is the only state carried between taps: each tap flips it, then
                // either shows the panel (VISIBLE, 0) and turns the arrow to 90 degrees, or hides
                // it (GONE, 8) and turns the arrow back to 0, animating over 200 ms.
                isViewsExpanded.element = !isViewsExpanded.element;
                if (isViewsExpanded.element) {
                    mainActivity.getBinding().expandPanel.setVisibility(0);
                    mainActivity.getBinding().expandArrow.animate().rotation(90.0f).setDuration(200).start();
                    return;
                }
                mainActivity.getBinding().expandPanel.setVisibility(8);
                mainActivity.getBinding().expandArrow.animate().rotation(0.0f).setDuration(200).start();
                return;
            default:
                CloudActivity cloudActivity = (CloudActivity) this.host;
                WebDavConfig webDavConfig = (WebDavConfig) this.payload;
                // The dialog is prefilled with the stored WebDAV password only when the summary
                // text differs from the not_setting string; while it shows that string, the field
                // starts empty. WebdavPwdListener is given the activity and config for the entered
                // value.
                String contentt = ((SettingsBinding2) cloudActivity.getActBinding()).aboutPref.getContentt();
                String string7 = cloudActivity.getString(R.string.wevdavpsd);
                DialogUtils.showEditDialog(cloudActivity, string7, !cloudActivity.getString(R.string.not_setting).equals(contentt) ? WebDavConfig.getPassword() : "", new WebdavPwdListener(cloudActivity, webDavConfig));
                return;
        }
    }
}
