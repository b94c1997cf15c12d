/*
 * Acts as one View.OnClickListener shared by many screens: the type code chosen at construction
 * picks the handler that runs, and owner and payload are cast to the types that handler expects.
 * Handlers cover adapter row clicks that forward an item to a callback, a dialog's negative
 * action, toggling edit mode in the mind-map editor, and settings screens that open edit dialogs,
 * a document picker or a theme check. Each instance is fixed to one behaviour, and a type that
 * doesn't match its objects fails with ClassCastException on click.
 */
package app.adapter;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.zallalin.now.R;
import com.zallalin.now.bean.BookBean;
import com.zallalin.now.bean.DocumentInfo;
import com.zallalin.now.bean.TreeFileNode;
import com.zallalin.now.bean.TreeNode;
import com.zallalin.now.modules.edit.MindMapEditActivity;
import com.zallalin.now.modules.main.settings.AiSettingActivity;
import com.zallalin.now.modules.main.settings.CloudActivity;
import com.zallalin.now.modules.main.settings.WebdavUserListener;
import com.zallalin.now.modules.main.settings.SelectThemeActivity;

import app.binding.SettingsBinding2;
import app.binding.TreeViewBinding;
import app.callback.WebDavConfig;
import app.common.AppInfo;
import app.dialog.DialogUtils;
import app.settings.handlers.AiCreationCallback;

import hashing.AppSettings;
import hashing.MessageDialog;
import hashing.StringConstants;

import callback.ItemOneCallback;
import callback.Callback2;

import kotlin.Lazy;

import java.io.File;

import application.BaseApplication;

import util.ToastUtils;

import com.zallalin.now.widget.treeview.model.NodeModel;

import kotlin.reflect.KProperty;

import androidx.documentfile.provider.DocumentFile;

public final class NotePresenter implements View.OnClickListener {
    /**
     * Values 0 to 9 select a case; any other value runs the default (theme) branch.
     */
    public final int type;
    /**
     * The object the handler acts on, except in the default case, where it holds the listener and
     * payload holds the activity.
     */
    public final Object owner;
    public final Object payload;

    @Override
    public final void onClick(View view) {
        int mode = this.type;
        switch (mode) {
            case 0: {
                DocumentListAdapter documentListAdapter = (DocumentListAdapter)this.owner;
                DocumentInfo item = (DocumentInfo)this.payload;
                Intrinsics.checkNotNullParameter(documentListAdapter, "this$0");
                Intrinsics.checkNotNullParameter(item, "$item");
                // No null check on callback here, unlike cases 1 to 3.
                documentListAdapter.callback.onItemOne(item);
                return;
            }
            case 1: {
                BookAdapter bookAdapter = (BookAdapter)this.owner;
                BookBean bean = (BookBean)this.payload;
                Intrinsics.checkNotNullParameter(bookAdapter, "this$0");
                Intrinsics.checkNotNullParameter(bean, "$bean");
                Callback2<BookBean> callback = bookAdapter.listener;
                if (callback != null) {
                    callback.onResult(bean);
                    return;
                }
                return;
            }
            case 2: {
                // Cases 2 and 3 skip the non-null checks that the other cases make on owner and
                // payload.
                MarkdownTableAdapter tableAdapter = (MarkdownTableAdapter)this.owner;
                NodeModel node = (NodeModel)this.payload;
                com.zallalin.now.adapter.ItemCallback<NodeModel<TreeNode>> aliyunCloudService = tableAdapter.actionListener;
                if (aliyunCloudService != null) {
                    aliyunCloudService.onItemOne(node);
                    return;
                }
                return;
            }
            case 3: {
                TreeAdapter treeAdapter = (TreeAdapter)this.owner;
                NodeModel node = (NodeModel)this.payload;
                TreeAdapter.TreeItemListener treeItemListener = treeAdapter.listener;
                if (treeItemListener != null) {
                    // This presenter always passes 0 as the first argument.
                    treeItemListener.onItemClick(0, node);
                    return;
                }
                return;
            }
            case 4: {
                TreeFileAdapter treeFileAdapter = (TreeFileAdapter)this.owner;
                TreeFileNode node = (TreeFileNode)this.payload;
                Intrinsics.checkNotNullParameter(treeFileAdapter, "this$0");
                Intrinsics.checkNotNullParameter(node, "$node");
                treeFileAdapter.toggleNode(node);
                return;
            }
            case 5: {
                AlertDialog dialog = (AlertDialog)this.owner;
                Function0 neg = (Function0)this.payload;
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                Intrinsics.checkNotNullParameter(neg, "$neg");
                // The dialog is dismissed before the negative callback runs, so the callback sees
                // it already closed.
                dialog.dismiss();
                neg.invoke();
                return;
            }
            case 6: {
                MindMapEditActivity mindMapEditActivity = (MindMapEditActivity)this.owner;
                MarkdownTableAdapter tableAdapter = (MarkdownTableAdapter)this.payload;
                KProperty<?>[] kPropertyArray = MindMapEditActivity.properties;
                Intrinsics.checkNotNullParameter(mindMapEditActivity, "this$0");
                Intrinsics.checkNotNullParameter(tableAdapter, "$adapter");
                int imageRes;
                // Flips fromBean: true becomes false with the ok icon, and false becomes true with
                // the edit icon. Starting from false, for example, the table ends with readOnly
                // true and the edit icon showing.
                if (mindMapEditActivity.fromBean) {
                    mindMapEditActivity.fromBean = false;
                    imageRes = R.drawable.ok;
                    ((TreeViewBinding)mindMapEditActivity.getActBinding()).removeButton.setImageResource(imageRes);
                } else {
                    mindMapEditActivity.fromBean = true;
                    imageRes = R.drawable.edit;
                    ((TreeViewBinding)mindMapEditActivity.getActBinding()).removeButton.setImageResource(imageRes);
                }
                // The table's readOnly follows the new flag, then both the table and the tree view
                // redraw to show it.
                tableAdapter.readOnly = mindMapEditActivity.fromBean;
                tableAdapter.refresh();
                ((TreeViewBinding)mindMapEditActivity.getActBinding()).treeView.refresh();
                return;
            }
            case 7: {
                AiSettingActivity aiSettingActivity = (AiSettingActivity)this.owner;
                ObjectRef creationSystem = (ObjectRef)this.payload;
                int apiType = AiSettingActivity.DEFAULT_API_TYPE;
                Intrinsics.checkNotNullParameter(aiSettingActivity, "this$0");
                Intrinsics.checkNotNullParameter(creationSystem, "$creationSystem");
                String title = aiSettingActivity.getString(R.string.system_prompt);
                Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.system_prompt)");
                // The dialog starts from the current value in creationSystem, and
                // AiCreationCallback receives the activity and that same ObjectRef.
                DialogUtils.showEditDialog(aiSettingActivity, title, (String)creationSystem.element, new AiCreationCallback(aiSettingActivity, creationSystem));
                return;
            }
            case 8: {
                CloudActivity cloudActivity = (CloudActivity)this.owner;
                String uriTree = (String)this.payload;
                int defaultMode = CloudActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(cloudActivity, "this$0");
                Intrinsics.checkNotNullParameter(uriTree, "$uriTree");
                // If uriTree equals the not_setting text, no backup location is configured, so
                // only a message dialog is shown.
                if (TextUtils.equals(cloudActivity.getString(R.string.not_setting), uriTree)) {
                    String message = cloudActivity.getString(R.string.hasnot_backup);
                    Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.hasnot_backup)");
                    new MessageDialog(cloudActivity, message);
                } else {
                    // AppSettings.instance is created on first use, before any setting is read.
                    if (AppSettings.instance == null) {
                        AppSettings.instance = new AppSettings();
                    }
                    Intrinsics.checkNotNull(AppSettings.instance);
                    String savedUri = AppSettings.getString("uriTree");
                    DocumentFile backupFile;
                    // Above API 29, a non-empty saved tree URI is used; otherwise, including when
                    // it is empty, the Documents folder under external storage is used.
                    if (Build.VERSION.SDK_INT > 29 && !TextUtils.isEmpty(savedUri)) {
                        backupFile = DocumentFile.fromTreeUri(cloudActivity, Uri.parse(savedUri));
                    } else {
                        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Documents/";
                        File file = new File(path);
                        backupFile = DocumentFile.fromFile(file);
                    }
                    Lazy appName = AppInfo.appName;
                    // A missing root folder is created, but rootFolder stays null, so the picker
                    // then gets a null INITIAL_URI; the picker starts in the folder only when it
                    // already existed.
                    DocumentFile rootFolder = backupFile.findFile(AppInfo.Helper.getRootFolder());
                    if (rootFolder == null) {
                        backupFile.createDirectory(AppInfo.Helper.getRootFolder());
                    }
                    // Opens the system document picker for any openable file type; the result
                    // returns to CloudActivity with request code 0.
                    Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT");
                    intent.addCategory("android.intent.category.OPENABLE");
                    intent.setType("*/*");
                    intent.putExtra("android.provider.extra.INITIAL_URI", rootFolder != null ? rootFolder.getUri() : null);
                    cloudActivity.startActivityForResult(intent, 0);
                }
                return;
            }
            case 9: {
                CloudActivity cloudActivity = (CloudActivity)this.owner;
                WebDavConfig config = (WebDavConfig)this.payload;
                int defaultMode = CloudActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(cloudActivity, "this$0");
                Intrinsics.checkNotNullParameter(config, "$config");
                String account = ((SettingsBinding2)cloudActivity.getActBinding()).logoutPref.getContentt();
                String title = cloudActivity.getString(R.string.wevdavuser);
                Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.wevdavuser)");
                // A saved account equal to the not_setting text is shown as an empty field rather
                // than as that text.
                DialogUtils.showEditDialog(cloudActivity, title, cloudActivity.getString(R.string.not_setting).equals(account) ? "" : account, new WebdavUserListener(cloudActivity, config));
                return;
            }
            default: {
                // This case reverses the roles: owner holds the listener and payload holds the
                // activity.
                Callback2 listener = (Callback2)this.owner;
                SelectThemeActivity selectThemeActivity = (SelectThemeActivity)this.payload;
                int defaultMode = SelectThemeActivity.defaultMode;
                Intrinsics.checkNotNullParameter(listener, "$listener");
                Intrinsics.checkNotNullParameter(selectThemeActivity, "this$0");
                Lazy digestAlgorithm = StringConstants.digestAlgorithm;
                // The listener gets "superThemeblack" only when containsKeywordB accepts the
                // application name; otherwise a toast shows the text from getKeywordK and the
                // listener is not called.
                if (StringConstants.StringMatchers.containsKeywordB(BaseApplication.appName)) {
                    listener.onResult("superThemeblack");
                } else {
                    ToastUtils.showToast(selectThemeActivity, StringConstants.StringMatchers.getKeywordK());
                }
                return;
            }
        }
    }

    /**
     * Arguments come in the order owner, type, payload, and the fields keep them unchanged.
     */
    public NotePresenter(Object owner, int type, Object payload) {
        this.type = type;
        this.owner = owner;
        this.payload = payload;
    }
}
