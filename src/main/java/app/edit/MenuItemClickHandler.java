/*
 * Handles a choice from the mind map editor's menu. The chosen position is looked up in the stored
 * menu list, and that entry's id picks one of six actions on the activity: save after a word
 * count, pick tags, export, convert, ask the AI, or confirm and then reload the tree. Several
 * actions only open a dialog and pass it one of the sibling callbacks in this package, which
 * finishes the work later. The adapter captured at construction goes to the convert and reload
 * actions. The export action reads the activity's own tree adapter instead.
 */
package app.edit;

import com.google.gson.Gson;

import util.ToastUtils;

import kotlin.jvm.internal.Intrinsics;

import com.zallalin.now.R;
import com.zallalin.now.bean.MenuBean;
import com.zallalin.now.bean.TagBean;
import com.zallalin.now.bean.TreeNode;
import com.zallalin.now.modules.edit.MindMapEditActivity;

import callback.Callback2;

import kotlin.Lazy;

import java.util.ArrayList;

import hashing.StringConstants;
import hashing.AppSettings;

import com.zallalin.now.widget.treeview.model.NodeModel;

import kotlin.reflect.KProperty;

import app.base.BaseDialog;

import app.folder.TagSelectDialog;

import app.ai.AiClient;
import app.ai.ProviderFactory;

import app.common.AppInfo;

import app.dialog.DialogUtils;

import kotlin.collections.CollectionsKt;

import application.BaseApplication;

import app.adapter.MarkdownTableAdapter;

import app.util.crypto.HttpMethods;

import androidx.fragment.app.FragmentManager;

public final class MenuItemClickHandler implements Callback2 {
    /**
     * Entries shown in the menu. The dialog reports a position in this list, and the entry's id,
     * not the position, picks the action.
     */
    public final ArrayList<MenuBean> menuItems;
    public final MindMapEditActivity activity;
    /**
     * Adapter handed to the convert action (id 3) and the confirm-and-reload action (id 5). The
     * export action uses activity.treeViewAdapter instead.
     */
    public final MarkdownTableAdapter treeModel;

    @Override
    public final void onResult(Object value) {
        // The result is a position in menuItems. A position out of range throws from get.
        int index = ((Number) value).intValue();
        int id = menuItems.get(index).getId();
        MindMapEditActivity activity = this.activity;
        // The nested checks dispatch on id: 0 counts words and saves (at the bottom), 1 picks
        // tags, 2 exports, 3 converts, 4 asks the AI and 5 confirms and reloads. Any other id
        // reaches the innermost return and does nothing.
        if (id != 0) {
            if (id != 1) {
                if (id != 2) {
                    MarkdownTableAdapter markdownTableAdapter = this.treeModel;
                    if (id != 3) {
                        if (id != 4) {
                            if (id != 5) {
                                return;
                            }
                            String string = activity.getString(R.string.warm_hint);
                            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.warm_hint)");
                            String string2 = activity.getString(R.string.delete_type);
                            Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.delete_type)");
                            NodeModel nodeModel = activity.rootTreeNode;
                            Intrinsics.checkNotNull(nodeModel);
                            // The delete_type text is formatted with the root node's title as its
                            // one argument. rootTreeNode must be set, or checkNotNull throws.
                            String message = HttpMethods.format(new Object[]{((TreeNode) nodeModel.value).title}, 1, string2, "format(format, *args)");
                            String string3 = activity.getString(R.string.confirm);
                            Intrinsics.checkNotNullExpressionValue(string3, "getString(R.string.confirm)");
                            String string4 = activity.getString(R.string.cancel);
                            Intrinsics.checkNotNullExpressionValue(string4, "getString(R.string.cancel)");
                            // Two labels are given, confirm then cancel. MindMapRefreshAction
                            // calls initTreeView with the captured adapter, and the two remaining
                            // callbacks fill the other handler slots.
                            DialogUtils.showThreeButtonDialog(activity, string, message, CollectionsKt.listOf(new String[]{string3, string4}), new MindMapRefreshAction(markdownTableAdapter, activity), NullInitializer.INSTANCE, NullResultFunction.INSTANCE);
                            return;
                        }
                        Lazy lazy = StringConstants.digestAlgorithm;
                        BaseApplication.Companion.getClass();
                        // This check on the application context must pass before any AI work;
                        // otherwise the user only sees the getKeywordK text.
                        if (!StringConstants.StringMatchers.containsSeparatorA(BaseApplication.appContext)) {
                            String string5 = StringConstants.StringMatchers.getKeywordK();
                            ToastUtils.show(activity, string5);
                            return;
                        }
                        // AppSettings is created on first use so the ai_enabled lookup has an
                        // instance. The flag defaults to false, which leads to the ai_open_hint
                        // toast.
                        if (AppSettings.instance == null) {
                            AppSettings.instance = new AppSettings();
                        }
                        Intrinsics.checkNotNull(AppSettings.instance);
                        if (AppSettings.getBoolean("ai_enabled", false)) {
                            String string6 = activity.getString(R.string.ai_loading);
                            Intrinsics.checkNotNullExpressionValue(string6, "getString(R.string.ai_loading)");
                            activity.showLoading(string6, true);
                            // updateTreeJson refreshes activity.treeJson first, so the parse below
                            // reads the current tree and not an older serialization.
                            activity.updateTreeJson();
                            TreeNode rootNode = new Gson().fromJson(activity.treeJson, new TreeNodeTypeToken().getType());
                            Intrinsics.checkNotNullExpressionValue(rootNode, "Gson().fromJson(content,\u2026TreeNode>() {}.getType())");
                            StringBuilder sb = new StringBuilder();
                            // collectTitles appends the node titles into sb, and that text is the
                            // whole content sent to the provider. The reply goes to
                            // MindMapEditCallback while the loading view stays up.
                            MindMapEditActivity.collectTitles(rootNode, sb);
                            AiClient aiClientCreateProvider = ProviderFactory.createProvider();
                            String string7 = sb.toString();
                            Intrinsics.checkNotNullExpressionValue(string7, "mindmapWords.toString()");
                            aiClientCreateProvider.sendChat(2, "Txt", string7, new MindMapEditCallback(activity));
                            return;
                        }
                        String string8 = activity.getString(R.string.ai_open_hint);
                        Intrinsics.checkNotNullExpressionValue(string8, "getString(R.string.ai_open_hint)");
                        ToastUtils.show(activity, string8);
                        return;
                    }
                    ArrayList types = new ArrayList();
                    String string9 = activity.getString(R.string.markdown);
                    Intrinsics.checkNotNullExpressionValue(string9, "getString(R.string.markdown)");
                    // Both entries carry id 0 and the same icon, so only their order and label
                    // tell them apart. MindMapOutlineCallback receives the choice.
                    types.add(new MenuBean(0, R.drawable.transform, string9));
                    String string10 = activity.getString(R.string.outline);
                    Intrinsics.checkNotNullExpressionValue(string10, "getString(R.string.outline)");
                    types.add(new MenuBean(0, R.drawable.transform, string10));
                    String string11 = activity.getString(R.string.transfrom_note);
                    Intrinsics.checkNotNullExpressionValue(string11, "getString(R.string.transfrom_note)");
                    DialogUtils.showListDialog(activity, string11, -1, types, new MindMapOutlineCallback(markdownTableAdapter, activity));
                    return;
                }
                Lazy lazy2 = AppInfo.appName;
                // Without storage access, the activity is asked to request it and the export
                // stops. The user must pick the item again afterwards.
                if (!AppInfo.Helper.hasStorageAccess(activity)) {
                    activity.requestStorageAccess();
                    return;
                }
                MarkdownTableAdapter markdownTableAdapter2 = activity.treeViewAdapter;
                // With no tree adapter yet, nothing happens.
                if (markdownTableAdapter2 != null) {
                    String str = ((TreeNode) markdownTableAdapter2.treeModel.rootNode.value).title;
                    Intrinsics.checkNotNullExpressionValue(str, "it.treeModel.rootNode.value.title");
                    // The activity title is set from the root node before the dialog opens, so the
                    // export uses the map's current title.
                    activity.title = str;
                    String basePath = AppInfo.Helper.getBasePath() + "/";
                    String string12 = activity.getString(R.string.saveas);
                    Intrinsics.checkNotNullExpressionValue(string12, "getString(R.string.saveas)");
                    // The three options are folders under the base path: the base path plus "/"
                    // joined with "img", "pdf" and "markdown". ExportCallback2 gets the choice
                    // together with this adapter.
                    DialogUtils.showOptionDialog(activity, string12, new String[]{HttpMethods.joinPath(basePath, "img"), HttpMethods.joinPath(basePath, "pdf"), HttpMethods.joinPath(basePath, "markdown")}, new ExportCallback2(markdownTableAdapter2, activity));
                    return;
                }
                return;
            }
            KProperty<Object>[] kPropertyArr = MindMapEditActivity.properties;
            activity.getClass();
            int i = TagSelectDialog.INITIAL_STATE;
            // The current selection is passed in so the dialog starts from it.
            // MindMapTagListUpdater writes the result back.
            ArrayList<TagBean> selectedTags = activity.getSelectedTags();
            BaseDialog tagSelectDialogNewInstance = TagSelectDialog.Factory.Companion.newInstance(new MindMapTagListUpdater(activity), selectedTags);
            FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
            tagSelectDialogNewInstance.show(supportFragmentManager);
            return;
        }
        // Id 0 ends here.
        activity.countWordsAndSave();
    }

    public MenuItemClickHandler(ArrayList<MenuBean> arrayList, MindMapEditActivity mindMapEditActivity, MarkdownTableAdapter markdownTableAdapter) {
        this.menuItems = arrayList;
        this.activity = mindMapEditActivity;
        this.treeModel = markdownTableAdapter;
    }
}
