/*
 * Dispatches the note editor's action menu. onResult receives the picked menu index and runs one
 * action on the activity's current note and its two text fields, reading the content from
 * searchInput and the title from replaceInput. Indices 0 to 3 open note info, tag selection,
 * save-as export and format transform. Indices 4 to 7 are AI actions, and each first passes the
 * same two gates: a check on the application context and the "ai_enabled" setting. A failed gate
 * only picks a message and breaks out of the switch, so the single toast after the switch shows
 * it, while every action that proceeds returns before reaching it.
 */
package app.edit;

import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ActionClickListener3;
import app.adapter.AiModelAdapter;
import app.adapter.ChatMessageAdapter;
import app.ai.ProviderFactory;
import application.BaseApplication;
import app.binding.ChatDialogBinding;
import callback.Callback2;
import app.chat.AiChatDialog;
import app.chat.AiReplyCallback;
import app.chat.AiModelListener;
import app.chat.ScrollOnChangeObserver;
import app.chat.SendOnEnterListener;
import app.clicks.ClickDispatcher;
import app.dialog.DialogUtils;
import zenvoVan.MediaPicker;
import zenvoVan.ScrollViewExporter;
import app.folder.NoteInfoDialog;
import app.folder.TagSelectDialog;
import app.base.BaseDialog;
import app.util.crypto.HttpMethods;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Lazy;
import app.common.AppInfo;
import util.ToastUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zallalin.now.R;
import com.zallalin.now.bean.AiModel;
import com.zallalin.now.bean.MenuBean;
import com.zallalin.now.bean.TagBean;
import com.zallalin.now.widget.NotAutoNestedScrollView;

import hashing.AppSettings;
import hashing.StringConstants;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class NoteEditActivity$ActionClickListener implements Callback2 {

    public final NoteEditActivity activity;

    public NoteEditActivity$ActionClickListener(NoteEditActivity noteEditActivity) {
        this.activity = noteEditActivity;
    }

    @Override
    public final void onResult(Object idObj) {
        // The index arrives boxed as a Number; any index outside 0 to 7 falls to default and
        // returns without a toast.
        int menuId = ((Number) idObj).intValue();
        NoteEditActivity activity = this.activity;

        String message;
        switch (menuId) {
            case 0: {
                long createTime = activity.getNote().getCreateTime();
                long editTime = activity.getNote().getEditTime();
                // The length given to the info dialog is of content and title joined, so content
                // "abc" and title "de" give 5.
                int length = ("" + activity.getBinding().searchInput.getText() + activity.getBinding().replaceInput.getText()).length();
                int action2 = activity.getNote().getAction();

                Integer appFolderId;
                // A folder id is passed only when the activity was opened with a "bean" extra;
                // otherwise the dialog receives null.
                if (activity.getIntent().hasExtra("bean")) {
                    int collectId2 = activity.getNote().getCollectId();
                    appFolderId = collectId2;
                } else {
                    appFolderId = null;
                }
                String obj = activity.getBinding().searchInput.getText().toString();
                String shortcut = activity.getNote().getShortcut();
                new NoteInfoDialog(activity, createTime, editTime, length, action2, appFolderId, obj, shortcut).bindData();
                return;
            }
            case 1: {
                activity.getClass();
                int initialState = TagSelectDialog.INITIAL_STATE;
                ArrayList<TagBean> selectTags2 = activity.getSelectTags2();
                // The dialog starts from the currently selected tags, and TagListUpdater receives
                // the result.
                BaseDialog dialog = TagSelectDialog.Factory.Companion.newInstance(new TagListUpdater(activity), selectTags2);
                FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
                dialog.show(supportFragmentManager);
                // Both text fields lose focus so neither keeps the cursor while the tag dialog is
                // open.
                activity.getBinding().searchInput.clearFocus();
                activity.getBinding().replaceInput.clearFocus();
                return;
            }
            case 2: {
                Lazy storageSource = AppInfo.appName;
                // Without storage access the branch requests it and returns, so no toast appears
                // and the user has to choose save again.
                if (!AppInfo.Helper.hasStorageAccess(activity)) {
                    activity.requestStorageAccess();
                    return;
                }
                // Notes with action 2 are not exported; they only produce the link_cannot_save
                // toast.
                if (activity.getNote().getAction() == 2) {
                    message = activity.getString(R.string.link_cannot_save);
                    Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.link_cannot_save)");
                    break;
                }
                // While the editor is showing, initMenu switches to the preview, so the exported
                // scroll view holds the rendered note rather than the edit fields.
                if (activity.getBinding().mainFrame.getVisibility() == View.VISIBLE) {
                    activity.initMenu();
                }
                CoroutineScope presenter = MediaPicker.ioScope;
                int action4 = activity.getNote().getAction();
                String title = activity.getBinding().replaceInput.getText().toString();
                String content = activity.getBinding().searchInput.getText().toString();
                NotAutoNestedScrollView scrollView = activity.getBinding().scrollContainer;
                Intrinsics.checkNotNullExpressionValue(scrollView, "binding.scrollview");
                Intrinsics.checkNotNullParameter(title, "title");
                Intrinsics.checkNotNullParameter(content, "content");
                String dir = AppInfo.Helper.getBasePath() + "/";
                // Action 1 saves with the "markdown" extension and any other action with "txt";
                // the same value is also handed to the exporter.
                String extension = action4 == 1 ? "markdown" : "txt";
                String saveTitle = activity.getString(R.string.saveas);
                Intrinsics.checkNotNullExpressionValue(saveTitle, "activity.getString(R.string.saveas)");
                // The path dialog offers three targets under the base path: images, PDF and the
                // text file. ScrollViewExporter carries out the one picked, using the title and
                // content read above.
                DialogUtils.showPathDialog(activity, saveTitle,
                        new String[]{HttpMethods.concat(dir, "img"), HttpMethods.concat(dir, "pdf"),
                        HttpMethods.concat(dir, extension)},
                        new ScrollViewExporter(title, activity, scrollView, action4, content, extension));
                return;
            }
            case 3: {
                ArrayList arrayList2 = new ArrayList();
                // The first option converts to the other text format: a note with action 1 is
                // offered txt, and any other note is offered markdown. Mind map and outline follow
                // in that order, and TransformOptionHandler receives the chosen index.
                if (activity.getNote().getAction() == 1) {
                    arrayList2.add(new MenuBean(0, R.drawable.transform, activity.getString(R.string.txt)));
                } else {
                    arrayList2.add(new MenuBean(0, R.drawable.transform, activity.getString(R.string.markdown)));
                }
                arrayList2.add(new MenuBean(0, R.drawable.transform, activity.getString(R.string.mindmap)));
                String outline = activity.getString(R.string.outline);
                Intrinsics.checkNotNullExpressionValue(outline, "getString(R.string.outline)");
                arrayList2.add(new MenuBean(0, R.drawable.transform, outline));
                String transformTitle = activity.getString(R.string.transfrom_note);
                Intrinsics.checkNotNullExpressionValue(transformTitle, "getString(R.string.transfrom_note)");
                DialogUtils.showListDialog(activity, transformTitle, -1, arrayList2, new TransformOptionHandler(activity));
                return;
            }
            case 4: {
                Lazy settingsSource4 = StringConstants.digestAlgorithm;
                BaseApplication.Companion.getClass();
                // First gate, shared by cases 4 to 7: if the check on the application context
                // fails, the message from getKeywordK is toasted.
                if (!StringConstants.StringMatchers.containsSeparatorA(BaseApplication.appContext)) {
                    message = StringConstants.StringMatchers.getKeywordK();
                    break;
                }
                // AppSettings is created on first use, before its "ai_enabled" flag is read; with
                // the flag off (default false), the ai_open_hint toast is shown.
                if (AppSettings.instance == null) {
                    AppSettings.instance = new AppSettings();
                }
                Intrinsics.checkNotNull(AppSettings.instance);
                if (!AppSettings.getBoolean("ai_enabled", false)) {
                    message = activity.getString(R.string.ai_open_hint);
                    Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.ai_open_hint)");
                    break;
                }
                int collectId3 = activity.getNote().getCollectId();
                String obj3 = activity.getBinding().searchInput.getText().toString();
                SetContentAction setContentAction = new SetContentAction(activity);
                AiChatDialog aiChatDialog = new AiChatDialog(activity, collectId3, obj3, setContentAction);
                // Saved messages are loaded first. A fixed system greeting is added only when
                // there are none and the note has content, so an empty note opens an empty chat.
                List<AiChatDialog.AiMessage> loadMessages = aiChatDialog.loadMessages();
                if (loadMessages.isEmpty() && aiChatDialog.noteContent.length() > 0) {
                    loadMessages.add(new AiChatDialog.AiMessage("系统", "我是您的智能助手，让我们开始对话吧。", AiChatDialog.MessageType.SYSTEM));
                }
                // A non-empty draft is appended as an AI message, and the list is saved right away
                // with it.
                if (aiChatDialog.draft.length() > 0) {
                    loadMessages.add(new AiChatDialog.AiMessage("AI助手", aiChatDialog.draft, AiChatDialog.MessageType.AI));
                    aiChatDialog.saveMessages(loadMessages);
                }
                ChatMessageAdapter chatMessageAdapter = new ChatMessageAdapter(aiChatDialog.activity, loadMessages, new AiModelListener(aiChatDialog));
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, 1, false);
                // The list fills from the bottom, so the latest messages sit next to the input
                // row.
                linearLayoutManager.setStackFromEnd(true);
                ChatDialogBinding chatdialogBinding = aiChatDialog.binding;
                chatdialogBinding.messageList.setLayoutManager(linearLayoutManager);
                chatdialogBinding.messageList.setAdapter(chatMessageAdapter);
                chatMessageAdapter.registerAdapterDataObserver(new ScrollOnChangeObserver(aiChatDialog));

                // The send button, the option button and the keyboard's editor action are all
                // bound to this dialog; the send listener is also given the loaded message list.
                chatdialogBinding.sendButton.setOnClickListener(new ActionClickListener3(aiChatDialog, 7, loadMessages));
                chatdialogBinding.optionButton.setOnClickListener(new ClickDispatcher(1, aiChatDialog));
                chatdialogBinding.input.setOnEditorActionListener(new SendOnEnterListener(aiChatDialog));


                if (AppSettings.instance == null) {
                    AppSettings.instance = new AppSettings();
                }
                Intrinsics.checkNotNull(AppSettings.instance);
                // Models are stored as a JSON array under "ai_chat_models", default "[]". A null
                // parse result or any parse exception leaves an empty list rather than stopping
                // the dialog.
                String modelsJson = AppSettings.getString("ai_chat_models", "[]");
                ArrayList arrayList4;
                try {
                    Type type = TypeToken.getParameterized(ArrayList.class, AiModel.class).getType();
                    Gson gson = new Gson();
                    arrayList4 = (ArrayList) gson.fromJson(modelsJson, type);
                    if (arrayList4 == null) {
                        arrayList4 = new ArrayList();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    arrayList4 = new ArrayList();
                }
                String string = aiChatDialog.activity.getString(R.string.note_content);
                Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.note_content)");
                // An entry for the note content is inserted at index 0 in every case, so the model
                // row has at least one item even when no models are stored.
                arrayList4.add(0, new AiModel(string, aiChatDialog.noteContent, ""));
                // Orientation 0 makes the model row horizontal, unlike the vertical message list
                // above it.
                LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(activity, 0, false);
                RecyclerView recyclerView = chatdialogBinding.modelList;
                recyclerView.setLayoutManager(linearLayoutManager2);
                recyclerView.setAdapter(new AiModelAdapter(arrayList4, new AiReplyCallback(aiChatDialog)));
                // The dialog is shown only after both lists and all listeners are set up.
                aiChatDialog.scrollToBottom();
                aiChatDialog.dialog.show();
                return;
            }
            case 5: {
                Lazy settingsSource = StringConstants.digestAlgorithm;
                BaseApplication.Companion.getClass();
                if (!StringConstants.StringMatchers.containsSeparatorA(BaseApplication.appContext)) {
                    message = StringConstants.StringMatchers.getKeywordK();
                    break;
                }
                if (AppSettings.instance == null) {
                    AppSettings.instance = new AppSettings();
                }
                Intrinsics.checkNotNull(AppSettings.instance);
                if (!AppSettings.getBoolean("ai_enabled", false)) {
                    message = activity.getString(R.string.ai_open_hint);
                    Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.ai_open_hint)");
                    break;
                }
                // Case 5 switches to the edit panel and shows a loading indicator, then sends the
                // content with request type 1. The format label is "Markdown" for action 1 and
                // "Txt" otherwise, and ResultCallback handles the reply.
                activity.showEditPanel();
                String loading = activity.getString(R.string.ai_loading);
                Intrinsics.checkNotNullExpressionValue(loading, "getString(R.string.ai_loading)");
                activity.showLoading(loading, true);
                int noteAction = activity.getNote().getAction();
                ProviderFactory.createProvider().sendChat(1, (noteAction == 1 ? "Markdown" : "Txt"), activity.getBinding().searchInput.getText().toString(), new ResultCallback(activity));
                return;
            }
            case 6: {
                Lazy settingsSource2 = StringConstants.digestAlgorithm;
                BaseApplication.Companion.getClass();
                if (!StringConstants.StringMatchers.containsSeparatorA(BaseApplication.appContext)) {
                    message = StringConstants.StringMatchers.getKeywordK();
                    break;
                }
                if (AppSettings.instance == null) {
                    AppSettings.instance = new AppSettings();
                }
                Intrinsics.checkNotNull(AppSettings.instance);
                if (!AppSettings.getBoolean("ai_enabled", false)) {
                    message = activity.getString(R.string.ai_open_hint);
                    Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.ai_open_hint)");
                    break;
                }
                // Unlike cases 5 and 7, this case leaves the current panel as it is; request type
                // 2 is paired with OutlineResultCallback.
                String loading = activity.getString(R.string.ai_loading);
                Intrinsics.checkNotNullExpressionValue(loading, "getString(R.string.ai_loading)");
                activity.showLoading(loading, true);
                int action3 = activity.getNote().getAction();
                ProviderFactory.createProvider().sendChat(2, (action3 == 1 ? "Markdown" : "Txt"), activity.getBinding().searchInput.getText().toString(), new OutlineResultCallback(activity));
                return;
            }
            case 7: {
                Lazy settingsSource3 = StringConstants.digestAlgorithm;
                BaseApplication.Companion.getClass();
                if (!StringConstants.StringMatchers.containsSeparatorA(BaseApplication.appContext)) {
                    message = StringConstants.StringMatchers.getKeywordK();
                    break;
                }
                if (AppSettings.instance == null) {
                    AppSettings.instance = new AppSettings();
                }
                Intrinsics.checkNotNull(AppSettings.instance);
                if (!AppSettings.getBoolean("ai_enabled", false)) {
                    message = activity.getString(R.string.ai_open_hint);
                    Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.ai_open_hint)");
                    break;
                }
                // Same flow as case 5, but with request type 3, and HtmlBackupListener takes the
                // reply.
                activity.showEditPanel();
                String loading = activity.getString(R.string.ai_loading);
                Intrinsics.checkNotNullExpressionValue(loading, "getString(R.string.ai_loading)");
                activity.showLoading(loading, true);
                int noteAction4 = activity.getNote().getAction();
                ProviderFactory.createProvider().sendChat(3, (noteAction4 == 1 ? "Markdown" : "Txt"), activity.getBinding().searchInput.getText().toString(), new HtmlBackupListener(activity));
                return;
            }
            default:
                return;
        }
        // Reached only through a break, with message set by a failed gate or by the link check in
        // case 2.
        ToastUtils.showToast(activity, message);
    }
}
