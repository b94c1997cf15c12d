/*
 * Routes click events for many screens through one View.OnClickListener. Each instance holds an
 * integer selector and an owner object, and onClick casts the owner to the type that selector
 * expects, then runs that screen's action. Selectors 0 to 18 have their own cases, and any other
 * value is handled as a SwitchPreference toggle. Several cases write through the static
 * AppSettings store and create its shared instance first when it is still null. The owner passed
 * at construction must match the selected case, or the cast throws ClassCastException when the
 * view is clicked.
 */
package app.clicks;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.zallalin.now.AppConfig;
import com.zallalin.now.R;
import com.zallalin.now.bean.KNoteBean;
import com.zallalin.now.bean.MenuBean;
import com.zallalin.now.bean.NoteBean;
import com.zallalin.now.bean.TagBean;
import com.zallalin.now.bean.TreeFileNode;
import com.zallalin.now.modules.edit.EditActivity;
import com.zallalin.now.modules.edit.MindMapEditActivity;
import com.zallalin.now.modules.insert.InputActivity;
import com.zallalin.now.modules.main.settings.AiSettingActivity;
import com.zallalin.now.modules.main.settings.EditorSettingsActivity;
import com.zallalin.now.modules.main.settings.OhterSettingsActivity;
import com.zallalin.now.modules.main.settings.OhterSettingsActivity$2;
import com.zallalin.now.modules.main.settings.SelectThemeActivity;
import com.zallalin.now.modules.main.settings.TypeTreeManagerActivity;
import com.zallalin.now.modules.tiptypehost.TipTypeHostActivity;
import com.zallalin.now.modules.trash.TrashActivity;
import com.zallalin.now.modules.trash.TrashActivity$RestoreCallback;
import kotlin.Unit;
import com.zallalin.now.modules.web.AutoDownWebActivity;
import com.zallalin.now.modules.web.WebDetailActivity;
import com.zallalin.now.widget.preference.SwitchPreference;

import app.adapter.ChatMessageAdapter;
import app.adapter.FolderListAdapter;
import app.ai.AiClient;
import app.binding.ChatDialogBinding;
import app.binding.LoginDialogBinding;
import app.binding.NoteEditorBinding;
import app.binding.ReadWebBinding;
import app.binding.SettingsBinding;
import callback.Callback2;
import app.chat.AiChatDialog;
import app.chat.AiStreamCallback;
import app.chat.EditorSettingsDialogs;
import kotlin.collections.CollectionsKt;
import app.common.AppInfo;
import application.BaseApplication;
import app.dialog.DialogUtils;
import app.edit.NoteEditActivity;
import app.edit.NoteEditActivity$ActionClickListener;
import app.edit.NoteEditActivity$ShareOptionListener;
import app.edit.SearchReplaceFragment;
import app.folder.ActionSheet;
import app.note.dao.NoteQuery;
import io.reactivex.rxjava3.disposables.Disposable;
import kotlin.text.StringsKt;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.Lazy;
import androidx.documentfile.provider.DocumentFile;
import sync.SyncFinisher;
import app.util.crypto.HttpMethods;
import app.util.crypto.Prefs;
import app.trash.TrashViewModel;
import app.ui.dialog.FontPickerListener;
import app.ui.dialog.ShareDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import util.ToastUtils;
import hashing.AppSettings;
import hashing.MessageDialog;
import hashing.StringConstants;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * One listener class serves every screen below, so adding a screen means adding a case and
 * creating instances with the new selector. Any selector without a case falls into the default
 * branch, which casts the owner to SwitchPreference.
 */
public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Selector chosen at construction. Values 0 through 18 pick a matching case, and every other
     * value goes to the default case.
     */
    private final int id;
    /**
     * Owner object the selected case acts on. It is stored as Object, and each case casts it to
     * the one type that case expects.
     */
    private final Object target;

    @Override
    public final void onClick(View view) {
        // Both fields are read into locals once, so each case works on the pair this listener was
        // built with.
        int selector = this.id;
        Object owner = this.target;
        switch (selector) {
            case 0: {
                // Clears the text field and drops its focus. This case only runs the clear and
                // unfocus steps when the owner is not null.
                EditText handler = (EditText) owner;
                EditText field = handler;
                if (field != null) {
                    Editable text = field.getText();
                    // getText can return null, so clear() is only called on a non-null Editable.
                    if (text != null) text.clear();
                    handler.clearFocus();
                }
                return;
            }
            case 1: {
                // Sends the trimmed input as a user chat message and streams an AI reply into the
                // same list. Whitespace-only input does nothing, because the trimmed length must
                // be greater than zero.
                AiChatDialog dialog = (AiChatDialog) owner;
                // Kotlin's checkNotNullParameter throws NullPointerException on a null owner, so
                // the cases fail fast instead of later on a field access.
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                ChatDialogBinding binding = dialog.binding;
                String normalized = StringsKt.trim((CharSequence) binding.input.getText().toString()).toString();
                if (normalized.length() > 0) {
                    RecyclerView recycler = binding.recycler;
                    RecyclerView.Adapter adapter = recycler.getAdapter();
                    ChatMessageAdapter chatAdapterCast = adapter instanceof ChatMessageAdapter
                            ? (ChatMessageAdapter) adapter : null;
                    List list = null;
                    if (chatAdapterCast != null) {
                        List listCopy = chatAdapterCast.getList();
                        if (listCopy != null) {
                            // The adapter's list is copied into a mutable list, so the additions
                            // below go to a new list that setList then installs, rather than to
                            // the adapter's current one.
                            list = CollectionsKt.toMutableList(listCopy);
                        }
                    }
                    if (list == null) {
                        // If no ChatMessageAdapter is attached or it has no list, the history is
                        // rebuilt from the dialog's stored messages instead.
                        list = dialog.loadMessages();
                    }
                    list.add(new AiChatDialog.AiMessage("我", normalized, AiChatDialog.MessageType.USER));
                    RecyclerView.Adapter adapter2 = recycler.getAdapter();
                    ChatMessageAdapter chatAdapterCast2 = adapter2 instanceof ChatMessageAdapter
                            ? (ChatMessageAdapter) adapter2 : null;
                    if (chatAdapterCast2 != null) {
                        chatAdapterCast2.setList(list);
                    }
                    if (chatAdapterCast2 != null) {
                        // Only the newly appended user row is announced, at index size minus one.
                        // For example, with 3 earlier messages the user message sits at index 3.
                        chatAdapterCast2.notifyItemInserted(list.size() - 1);
                    }
                    // The list is saved right after the user message is added and before the
                    // placeholder row below, so the placeholder is not part of this save.
                    dialog.saveMessages(list);
                    binding.input.setText("");
                    if (chatAdapterCast2 != null) {
                        // The placeholder's index is captured before it is appended. With 4
                        // messages after the user entry, assistantIndex is 4, which is the
                        // position of the placeholder added next, and the callback gets this index
                        // so it knows which row to update.
                        int assistantIndex = list.size();
                        list.add(new AiChatDialog.AiMessage(
                                "系统", "正在思考...", AiChatDialog.MessageType.SYSTEM));
                        chatAdapterCast2.notifyItemInserted(list.size() - 1);
                        // BooleanRef gives the callback a mutable flag it shares with this scope.
                        // The callback, the list, the index and the adapter are all handed to
                        // AiStreamCallback together.
                        BooleanRef state = new BooleanRef();
                        AiStreamCallback callback = new AiStreamCallback(
                                dialog, state, list, assistantIndex, chatAdapterCast2);
                        AiClient client = dialog.helper;
                        client.getClass();
                        try {
                            // The request is built from the whole list, including the placeholder
                            // just appended. The model parameters are applied before stream is set
                            // to true, and then the body is posted with the streaming callback.
                            JsonArray messagesArray = AiClient.buildMessages(list);
                            JsonObject requestBody = new JsonObject();
                            requestBody.add("messages", messagesArray);
                            client.applyModelParams(requestBody);
                            requestBody.addProperty("stream", Boolean.TRUE);
                            client.postStream(requestBody, callback);
                        } catch (Exception e) {
                            // A failure while building or sending is passed to the same callback
                            // with the exception message and false. That way the placeholder row
                            // is finished through the normal path instead of being left in place.
                            callback.onFinish("" + e.getMessage(), false);
                        }
                    }
                }
                return;
            }
            case 2: {
                // Empties the password field of the login dialog binding held as owner.
                LoginDialogBinding dialogBinding = (LoginDialogBinding) owner;
                Intrinsics.checkNotNullParameter(dialogBinding, "$binding");
                dialogBinding.passwordInput.setText("");
                return;
            }
            case 3: {
                ActionSheet sheet = (ActionSheet) owner;
                Intrinsics.checkNotNullParameter(sheet, "this$0");
                // Closes the action sheet's dialog.
                sheet.dialog.dismiss();
                return;
            }
            case 4: {
                // Validates the share dialog's fields, builds a NoteBean from them and returns it
                // through the dialog's callback. Each failed check shows a toast and returns
                // early, leaving the dialog open.
                ShareDialog shareDialog = (ShareDialog) owner;
                int publicFlag = ShareDialog.defaultMode;
                Intrinsics.checkNotNullParameter(shareDialog, "this$0");
                // pendingId is reset to -1 before any validation. That means it is cleared even
                // when a check below returns early, while the other pending fields are cleared
                // only on success.
                AppConfig.pendingId = -1;
                if (shareDialog.getBinding().radioFirst.isChecked()) {
                    if (TextUtils.isEmpty(shareDialog.getBinding().editSecond.getText().toString())) {
                        String emptyTitle = shareDialog.getString(R.string.input_title);
                        Intrinsics.checkNotNullExpressionValue(emptyTitle, "getString(R.string.input_title)");
                        ToastUtils.showFragmentToast(shareDialog, emptyTitle);
                        return;
                    }
                    if (!StringsKt.startsWith(
                            shareDialog.getBinding().editFirst.getText().toString(), "http", false)) {
                        String notWeb = shareDialog.getString(R.string.txt_not_web);
                        Intrinsics.checkNotNullExpressionValue(notWeb, "getString(R.string.txt_not_web)");
                        ToastUtils.showFragmentToast(shareDialog, notWeb);
                        return;
                    }
                }
                Iterator<TagBean> tagIterator = shareDialog.selectedTags.iterator();
                String tagText = "";
                int tagIndex = 0;
                // Folds the selected tags into one string. The first tag is formatted against
                // prefixFor of the accumulator, and each later tag against the accumulator with a
                // comma appended by appendSeparated. With no tags selected, tagText stays at its
                // initial value.
                while (tagIterator.hasNext()) {
                    TagBean tag = tagIterator.next();
                    int index = tagIndex + 1;
                    tagText = Prefs.formatTag(tag,
                            tagIndex == 0 ? Prefs.prefixFor(tagText) : HttpMethods.appendSeparated(tagText, ','));
                    tagIndex = index;
                }
                boolean isWeb = shareDialog.getBinding().radioSecond.isChecked();
                NoteBean noteBean;
                if (isWeb) {
                    // In the radioSecond branch, first-field text longer than 500 characters is
                    // refused. Exactly 500 is accepted.
                    if (shareDialog.getBinding().editFirst.getText().toString().length() > 500) {
                        String tooLong = shareDialog.getString(R.string.select_other_type);
                        Intrinsics.checkNotNullExpressionValue(tooLong, "getString(R.string.select_other_type)");
                        ToastUtils.showFragmentToast(shareDialog, tooLong);
                        return;
                    }
                    String content = shareDialog.getBinding().editFirst.getText().toString();
                    // This note is built with type 1 and the first field's text in the argument
                    // position the other branch uses for the title. All other fields are empty or
                    // zero, and the tags are not included.
                    noteBean = new NoteBean(1, content, "", "", 0L, 0L, 0L, 0, 0,
                            false, false, 0L, "");
                } else {
                    // Maps the radio choice to a visibility code: radioFourth gives 0, radioThird
                    // gives 1, and anything else gives 2.
                    int visibility = shareDialog.getBinding().radioFourth.isChecked() ? 0
                            : (shareDialog.getBinding().radioThird.isChecked() ? 1 : 2);
                    int dialogType = shareDialog.dialogType;
                    String title = shareDialog.getBinding().editSecond.getText().toString();
                    String content = shareDialog.getBinding().editFirst.getText().toString();
                    long createTime = System.currentTimeMillis();
                    // Creation, edit and top times are each read from separate currentTimeMillis
                    // calls, so they can differ by a millisecond or so.
                    long editTime = System.currentTimeMillis();
                    int selectedTypeId = shareDialog.selectedType.getTypeId();
                    long topTime = System.currentTimeMillis();
                    noteBean = new NoteBean(dialogType, title, content, "", createTime, editTime, 0L,
                            selectedTypeId, visibility, false, false, topTime, tagText);
                }
                // The pending book id, title and content are reset only after the callback has
                // received the note, and then the dialog is closed.
                shareDialog.getCallback().onResult(noteBean);
                AppConfig.pendingBookId = -1;
                AppConfig.pendingTitle = "";
                AppConfig.pendingContent = "";
                shareDialog.dismiss();
                return;
            }
            case 5: {
                // Builds and shows the note's action sheet. It has two menus: four action items
                // handled by ActionClickListener and five share items handled by
                // ShareOptionListener.
                NoteEditActivity activity = (NoteEditActivity) owner;
                int twoPane = NoteEditActivity.INITIAL_MODE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                String content = activity.getContentBinding().contentInput.getText().toString();
                String title = activity.getContentBinding().titleInput.getText().toString();
                // The count shown is the total character length of title plus content, not a word
                // count. For example, title "Hi" and content "Hello" give 7.
                int wordCount = title.length() + content.length();
                ArrayList<MenuBean> actionItems = new ArrayList<>();
                String infoText = activity.getString(R.string.note_info);
                Intrinsics.checkNotNullExpressionValue(infoText, "getString(R.string.note_info)");
                actionItems.add(new MenuBean(0, R.drawable.info, infoText));
                String tagText = activity.getString(R.string.note_tag);
                Intrinsics.checkNotNullExpressionValue(tagText, "getString(R.string.note_tag)");
                actionItems.add(new MenuBean(0, R.drawable.addtag, tagText));
                String saveText = activity.getString(R.string.other_save);
                Intrinsics.checkNotNullExpressionValue(saveText, "getString(R.string.other_save)");
                actionItems.add(new MenuBean(0, R.drawable.save, saveText));
                String transformText = activity.getString(R.string.transfrom_note);
                Intrinsics.checkNotNullExpressionValue(transformText, "getString(R.string.transfrom_note)");
                actionItems.add(new MenuBean(0, R.drawable.transform, transformText));
                // Action items carry only an icon and a label with id 0, so the listener must tell
                // them apart some other way than by id, such as by position.
                NoteEditActivity$ActionClickListener actionListener = new NoteEditActivity$ActionClickListener(activity);
                ArrayList<MenuBean> shareItems = new ArrayList<>();
                String shareText = activity.getString(R.string.share_note);
                Intrinsics.checkNotNullExpressionValue(shareText, "getString(R.string.share_note)");
                shareItems.add(new MenuBean(0, R.drawable.share, shareText));
                String copyText = activity.getString(R.string.copy_note);
                Intrinsics.checkNotNullExpressionValue(copyText, "getString(R.string.copy_note)");
                shareItems.add(new MenuBean(0, R.drawable.copy, copyText));
                String searchText = activity.getString(R.string.base_four);
                Intrinsics.checkNotNullExpressionValue(searchText, "getString(R.string.base_four)");
                shareItems.add(new MenuBean(0, R.drawable.search, searchText));
                String sortText = activity.getString(R.string.sort_p);
                Intrinsics.checkNotNullExpressionValue(sortText, "getString(R.string.sort_p)");
                shareItems.add(new MenuBean(0, R.drawable.sort, sortText));
                String ttsText = activity.getString(R.string.tts);
                Intrinsics.checkNotNullExpressionValue(ttsText, "getString(R.string.tts)");
                shareItems.add(new MenuBean(0, R.drawable.tts, ttsText));
                // The share listener gets the title and content as they were when clicked, so
                // edits made while the sheet is open are not reflected.
                NoteEditActivity$ShareOptionListener shareOptionListener = new NoteEditActivity$ShareOptionListener(
                        activity, title, content);
                int action = activity.getNote().getAction();
                long editTime = activity.getNote().getEditTime();
                // The note's action code and edit time are passed in alongside the title and count
                // for display in the sheet header.
                new ActionSheet(activity, action, title, editTime, wordCount,
                        actionItems, actionListener, shareItems, shareOptionListener).show();
                return;
            }
            case 6: {
                SearchReplaceFragment fragment = (SearchReplaceFragment) owner;
                int cloudSyncCode = SearchReplaceFragment.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Sets up the search bar at the top of the search-and-replace fragment.
                fragment.initTopSearch();
                return;
            }
            case 7: {
                EditActivity activity2 = (EditActivity) owner;
                KProperty<Object>[] propertyTable = EditActivity.kProperties;
                Intrinsics.checkNotNullParameter(activity2, "this$0");
                // Opens the type picker of the edit screen.
                activity2.showTypePicker();
                return;
            }
            case 8: {
                MindMapEditActivity activity3 = (MindMapEditActivity) owner;
                KProperty<?>[] properties = MindMapEditActivity.properties;
                Intrinsics.checkNotNullParameter(activity3, "this$0");
                // Opens the overflow popup of the mind map editor.
                activity3.showMorePopup();
                return;
            }
            case 9: {
                // Toggles select-all on the folder list and rebuilds the adapter's selection to
                // match. The select button's selected state is kept equal to isAllSelected.
                InputActivity activity4 = (InputActivity) owner;
                KProperty<Object>[] propertyTable = null;
                Intrinsics.checkNotNullParameter(activity4, "this$0");
                if (activity4.isAllSelected) {
                    activity4.isAllSelected = false;
                    ((NoteEditorBinding) activity4.getActBinding()).selectButton.setSelected(false);
                } else {
                    activity4.isAllSelected = true;
                    ((NoteEditorBinding) activity4.getActBinding()).selectButton.setSelected(true);
                }
                FolderListAdapter adapter = activity4.getRvAdapter();
                boolean selectAll = activity4.isAllSelected;
                ArrayList selectedItems = adapter.selectedItems;
                // The selection is always cleared first, so deselecting leaves it empty and
                // selecting rebuilds it without duplicates.
                selectedItems.clear();
                if (selectAll) {
                    int index = 0;
                    while (true) {
                        List<DocumentFile> entries = adapter.itemList;
                        if (index >= entries.size()) {
                            break;
                        }
                        DocumentFile entry = entries.get(index);
                        // Only entries whose names end with .md, .txt or .mht are selected. For
                        // example, from a.md, b.pdf and c.txt only a.md and c.txt are added. The
                        // check is case-sensitive, so A.MD is skipped.
                        if (entry.getName().endsWith(".md") || entry.getName().endsWith(".txt")
                                || entry.getName().endsWith(".mht")) {
                            selectedItems.add(entry);
                        }
                        index++;
                    }
                }
                // A full data-set refresh redraws every row's selected state.
                adapter.notifyDataSetChanged();
                return;
            }
            case 10: {
                // Restores the default AI formatting prompts. The same system text and content
                // template are written both to the two preference rows on screen and to the stored
                // settings, so the view and storage stay in step.
                AiSettingActivity activity5 = (AiSettingActivity) owner;
                int defaultApiType = AiSettingActivity.DEFAULT_API_TYPE;
                Intrinsics.checkNotNullParameter(activity5, "this$0");
                ((SettingsBinding) activity5.getActBinding()).textPreferenceEighth.setContent(
                        "你是一个专业的笔记编辑助手。你的任务是帮助用户优化笔记的段落结构和Txt/Markdown格式效果。\n\n请遵循以下原则：\n1. 优化段落结构，使内容清晰\n2. 规范Txt/Markdown格式\n3. 保持原有信息，只改进格式和结构\n4. 请直接返回优化后的完整内容，无需额外解释");
                ((SettingsBinding) activity5.getActBinding()).textPreferenceSeventh.setContent(
                        "请优化以下笔记的段落结构和Txt/Markdown格式：{笔记内容}");
                activity5.prefs.getClass();
                // The stored keys ai_format_system and ai_format_content are what get reset here.
                // The content template keeps its brace placeholder, which is left for the code
                // that uses the template to fill.
                AppSettings.putString("ai_format_system",
                        "你是一个专业的笔记编辑助手。你的任务是帮助用户优化笔记的段落结构和Txt/Markdown格式效果。\n\n请遵循以下原则：\n1. 优化段落结构，使内容清晰\n2. 规范Txt/Markdown格式\n3. 保持原有信息，只改进格式和结构\n4. 请直接返回优化后的完整内容，无需额外解释");
                AppSettings.putString("ai_format_content",
                        "请优化以下笔记的段落结构和Txt/Markdown格式：{笔记内容}");
                return;
            }
            case 11: {
                EditorSettingsActivity activity6 = (EditorSettingsActivity) owner;
                int isFirstLaunchFlag = EditorSettingsActivity.STABILITY;
                Intrinsics.checkNotNullParameter(activity6, "this$0");
                // Opens the editor settings dialog with a callback that reloads the editor values
                // on this activity once the dialog reports back.
                EditorSettingsDialogs.showEditorSettings(activity6, () -> { EditorSettingsActivity.loadEditorValues(activity6); return Unit.INSTANCE; });
                return;
            }
            case 12: {
                // Collects font file names ending in .ttf or .otf from the app's font folder and
                // hands the list to the font picker.
                OhterSettingsActivity activity7 = (OhterSettingsActivity) owner;
                int removeTitle = OhterSettingsActivity.zeroValue;
                Intrinsics.checkNotNullParameter(activity7, "this$0");
                OhterSettingsActivity$2 selectCallback = new OhterSettingsActivity$2();
                FontPickerListener picker = new FontPickerListener(activity7, selectCallback);
                if (AppSettings.instance == null) {
                    AppSettings.instance = new AppSettings();
                }
                Intrinsics.checkNotNull(AppSettings.instance);
                // uriTree holds the saved document-tree permission URI. When it is empty, the
                // legacy file path below is used even on newer systems.
                String treeUri = AppSettings.getString("uriTree");
                ArrayList<String> fontNames = new ArrayList<>();
                // Use the granted document tree on newer systems, the shared Documents folder otherwise
                if (Build.VERSION.SDK_INT > 29 && !TextUtils.isEmpty(treeUri)) {
                    DocumentFile uriTreeFile = DocumentFile.fromTreeUri(activity7, Uri.parse(treeUri));
                    Lazy keyBuilder = AppInfo.appName;
                    // Walks from the granted tree into the app's root folder and then its font
                    // subfolder. A missing root or font folder leaves the list empty.
                    DocumentFile fontParent = uriTreeFile.findFile(AppInfo.Helper.getRootDirName());
                    if (fontParent != null) {
                        DocumentFile fontDir = fontParent.findFile("font");
                        if (fontDir != null && fontDir.isDirectory()) {
                            DocumentFile[] fontEntries = fontDir.listFiles();
                            Intrinsics.checkNotNullExpressionValue(fontEntries, "font.listFiles()");
                            if (fontEntries.length != 0) {
                                for (DocumentFile entry : fontEntries) {
                                    String fontEntryName = entry.getName();
                                    Intrinsics.checkNotNull(fontEntryName);
                                    // An entry is kept if its name ends with .ttf; otherwise it is
                                    // kept only if it ends with .otf. For example, Sans.ttf and
                                    // Mono.otf are added and readme.txt is skipped.
                                    if (!StringsKt.endsWith(fontEntryName, ".ttf", false)) {
                                        String fontEntryNameOtf = entry.getName();
                                        Intrinsics.checkNotNull(fontEntryNameOtf);
                                        if (!StringsKt.endsWith(fontEntryNameOtf, ".otf", false)) {
                                            continue;
                                        }
                                    }
                                    String fontName = entry.getName();
                                    if (fontName != null) fontNames.add(fontName);
                                }
                            }
                        }
                    }
                } else {
                    // The legacy path is external storage, then Documents, then the app root, then
                    // font. For example, with root dir "N" it resolves to the storage root plus
                    // /Documents/N/font.
                    StringBuilder fontPath = new StringBuilder();
                    String externalPath = fontPath.append(Environment.getExternalStorageDirectory().getAbsolutePath())
                            .append(File.separator).toString();
                    Lazy keyBuilder2 = AppInfo.appName;
                    String appDocPath = externalPath + "Documents" + File.separator
                            + AppInfo.Helper.getRootDirName() + File.separator + "font";
                    File font = new File(appDocPath);
                    if (font.exists() && font.isDirectory()) {
                        File[] fontEntriesLegacy = font.listFiles();
                        Intrinsics.checkNotNullExpressionValue(fontEntriesLegacy, "files");
                        for (File entryLegacy : fontEntriesLegacy) {
                            String absPathLegacy = entryLegacy.getAbsolutePath();
                            Intrinsics.checkNotNullExpressionValue(absPathLegacy, "font.absolutePath");
                            // Legacy entries are matched on the full absolute path, but only the
                            // bare file name is added to the list.
                            if (StringsKt.endsWith(absPathLegacy, ".ttf", false)) {
                                fontNames.add(entryLegacy.getName());
                            } else {
                                String absPathLegacyOtf = entryLegacy.getAbsolutePath();
                                Intrinsics.checkNotNullExpressionValue(absPathLegacyOtf, "font.absolutePath");
                                if (StringsKt.endsWith(absPathLegacyOtf, ".otf", false)) {
                                    fontNames.add(entryLegacy.getName());
                                }
                            }
                        }
                    }
                }
                // The picker always receives the list, possibly empty, so the picker must cope
                // with zero fonts.
                picker.onResult(fontNames);
                return;
            }
            case 13: {
                // Saves the chosen night and day theme models and any custom background image
                // URIs, then runs SyncFinisher.finishSync.
                SelectThemeActivity activity8 = (SelectThemeActivity) owner;
                int defaultMode = SelectThemeActivity.defaultMode;
                Intrinsics.checkNotNullParameter(activity8, "this$0");
                if (AppSettings.instance == null) {
                    AppSettings.instance = new AppSettings();
                }
                Intrinsics.checkNotNull(AppSettings.instance);
                AppSettings.putInt(activity8.nightModel, "night_model");
                if (AppSettings.instance == null) {
                    AppSettings.instance = new AppSettings();
                }
                Intrinsics.checkNotNull(AppSettings.instance);
                AppSettings.putInt(activity8.dayModel, "day_model");
                // A background URI is saved only for night model 5 or day model 6, and only when
                // an image was picked. Other models keep any previously stored URI.
                if (activity8.nightModel == 5) {
                    Uri picked = activity8.nightImageUri;
                    if (picked != null) {
                        if (AppSettings.instance == null) {
                            AppSettings.instance = new AppSettings();
                        }
                        Intrinsics.checkNotNull(AppSettings.instance);
                        String pickedStr = picked.toString();
                        Intrinsics.checkNotNullExpressionValue(pickedStr, "it.toString()");
                        AppSettings.putString("supertheme_night_day", pickedStr);
                    }
                }
                if (activity8.dayModel == 6) {
                    Uri picked = activity8.dayImageUri;
                    if (picked != null) {
                        if (AppSettings.instance == null) {
                            AppSettings.instance = new AppSettings();
                        }
                        Intrinsics.checkNotNull(AppSettings.instance);
                        String pickedStr = picked.toString();
                        Intrinsics.checkNotNullExpressionValue(pickedStr, "it.toString()");
                        AppSettings.putString("supertheme_bg_day", pickedStr);
                    }
                }
                SyncFinisher.finishSync();
                return;
            }
            case 14: {
                // Moves the selected tree node up one place among its siblings and writes new
                // order numbers for all of them.
                TypeTreeManagerActivity activity9 = (TypeTreeManagerActivity) owner;
                KProperty<Object>[] properties = TypeTreeManagerActivity.properties;
                Intrinsics.checkNotNullParameter(activity9, "this$0");
                TreeFileNode selected = activity9.selectedNode;
                if (selected != null) {
                    // The root node cannot be reordered, so it triggers a message dialog instead.
                    if (Intrinsics.areEqual(selected, activity9.rootNode)) {
                        String addSubDenied = activity9.getString(R.string.cannot_add_sub_items);
                        Intrinsics.checkNotNullExpressionValue(addSubDenied, "getString(R.string.cannot_add_sub_items)");
                        new MessageDialog(activity9, addSubDenied).show();
                    } else {
                        List<TreeFileNode> siblings = activity9.getSiblingFolders(selected);
                        int position = siblings.indexOf(selected);
                        // Move the selected node one place up and renumber its siblings
                        if (position > 0) {
                            int prevPos = position - 1;
                            TreeFileNode prev = siblings.get(prevPos);
                            // Directories swap only with a neighbour that also has a book bean,
                            // and non-directories only with a neighbour that has a type bean.
                            // After the swap every sibling is renumbered from 0. For example, with
                            // A, B, C and C selected, the order becomes A, C, B with orders 0, 1,
                            // 2.
                            if (selected.isDirectory() && selected.getBookBean() != null
                                    && prev.getBookBean() != null) {
                                Collections.swap(siblings, position, prevPos);
                                int order = 0;
                                for (TreeFileNode node : siblings) {
                                    int cur = order++;
                                    if (node.getBookBean() != null) {
                                        node.getBookBean().setOrder(cur);
                                        // Each renumbered sibling is written through its DAO one
                                        // by one, including ones whose order did not change.
                                        activity9.getBookDao().update(node.getBookBean());
                                    }
                                }
                            } else if (!selected.isDirectory() && selected.getTypeBean() != null
                                    && prev.getTypeBean() != null) {
                                Collections.swap(siblings, position, prevPos);
                                int order = 0;
                                for (TreeFileNode node : siblings) {
                                    int cur = order++;
                                    if (node.getTypeBean() != null) {
                                        node.getTypeBean().setOrder(cur);
                                        activity9.getTypeDao().updateType(node.getTypeBean());
                                    }
                                }
                            }
                            // The tree is refreshed whenever position is above 0, even if neither
                            // branch swapped anything.
                            activity9.refreshTree();
                        }
                    }
                }
                return;
            }
            case 15: {
                TipTypeHostActivity activity10 = (TipTypeHostActivity) owner;
                KProperty<Object>[] delegates = null;
                Intrinsics.checkNotNullParameter(activity10, "this$0");
                // Closes this host screen.
                activity10.finish();
                return;
            }
            case 16: {
                // Restores the selected trash items as notes, removes them from the trash list,
                // and reports the items that could not be restored.
                TrashActivity activity11 = (TrashActivity) owner;
                KProperty<Object>[] delegates = TrashActivity.delegatedProperties;
                Intrinsics.checkNotNullParameter(activity11, "this$0");
                TrashViewModel viewModel = activity11.getViewModel();
                ArrayList<KNoteBean> selectedItems = activity11.getRvAdapter().getSelectedNotes();
                TrashActivity$RestoreCallback restoreCallback = new TrashActivity$RestoreCallback(activity11);
                viewModel.getClass();
                Intrinsics.checkNotNullParameter(selectedItems, "dellist");
                ArrayList<KNoteBean> skipList = new ArrayList<>();
                for (KNoteBean item : selectedItems) {
                    // Items of type -1 are not restored. They are collected into skipList and
                    // handed to the restore callback.
                    if (item.getType() != -1) {
                        NoteQuery noteDao = viewModel.getCollectDao();
                        int collectId = item.getCollectId();
                        String title = item.getTitle();
                        String content = item.getContent();
                        String shortcut = item.getShortcut();
                        long createTime = item.getCreateTime();
                        long editTime = item.getEditTime();
                        int type = item.getType();
                        int action = item.getAction();
                        boolean isTop = item.isTop();
                        long topTime = item.getTopTime();
                        String host = item.getHost();
                        // The new note is built field by field from the trash item, with the
                        // seventh argument forced to 0 and the tenth to false, and is inserted
                        // through the view model's collect DAO.
                        noteDao.insertNote(new NoteBean(collectId, title, content, shortcut, createTime,
                                editTime, 0L, type, action, false, isTop, topTime, host));
                        ArrayList<KNoteBean> current = (ArrayList) viewModel.notes.getValue();
                        // The restored item is removed in place from the LiveData's current list,
                        // which alone does not notify observers.
                        if (current != null) current.remove(item);
                    } else {
                        skipList.add(item);
                    }
                }
                if (skipList.size() == 0) {
                    // Observers are told only when nothing was skipped, by setting the same list
                    // again. When any item was skipped, the refresh is left to the restore
                    // callback.
                    viewModel.notes.setValue(viewModel.notes.getValue());
                }
                restoreCallback.onResult(skipList);
                // The title text is cleared and hidden after every restore, which ends the
                // selection display.
                activity11.getBaseBinding().titleText.setText("");
                activity11.getBaseBinding().titleText.setVisibility(View.GONE);
                return;
            }
            case 17: {
                // Starts or stops the automatic article loop. Storage access is required first,
                // and without it the click only asks for access and returns.
                AutoDownWebActivity activity12 = (AutoDownWebActivity) owner;
                KProperty<Object>[] delegatesObj = AutoDownWebActivity.delegates;
                Intrinsics.checkNotNullParameter(activity12, "this$0");
                Lazy keyBuilder = AppInfo.appName;
                if (!AppInfo.Helper.hasStorageAccess(activity12)) {
                    activity12.requestStorageAccess();
                    return;
                }
                int interval;
                try {
                    String timeText = activity12.getBinding().searchInput.getText().toString();
                    // The interval comes from the input field and is stored under auto_web_time.
                    // Any parse failure, such as empty or "abc", falls back to 20, which is stored
                    // too. For example, "35" gives 35 seconds.
                    int parsed = Integer.parseInt(timeText);
                    if (AppSettings.instance == null) {
                        AppSettings.instance = new AppSettings();
                    }
                    Intrinsics.checkNotNull(AppSettings.instance);
                    AppSettings.putInt(parsed, "auto_web_time");
                    interval = parsed;
                } catch (Exception ignored) {
                    if (AppSettings.instance == null) {
                        AppSettings.instance = new AppSettings();
                    }
                    Intrinsics.checkNotNull(AppSettings.instance);
                    interval = 20;
                    AppSettings.putInt(20, "auto_web_time");
                }
                activity12.intervalSeconds = interval;
                activity12.getBinding().contentLayout.setVisibility(View.GONE);
                // Each click flips autoRunning, so the same button both starts and stops the loop,
                // and its icon is set to match the new state.
                activity12.autoRunning = !activity12.autoRunning;
                activity12.getBinding().fabFirst.setBackgroundResource(R.drawable.bg_add);
                ReadWebBinding bind = activity12.getBinding();
                int iconRes = activity12.autoRunning ? R.drawable.stop : R.drawable.start;
                bind.toggleFab.setImageResource(iconRes);
                if (!activity12.autoRunning) {
                    KNoteBean pending = activity12.currentBean;
                    // On stop, the article in progress is put back at the front of the queue so it
                    // is loaded first on the next start. The timer subscription is then disposed.
                    if (pending != null) activity12.getList().add(0, pending);
                    Disposable timerSubscription = activity12.disposable;
                    if (timerSubscription != null) timerSubscription.dispose();
                    // Window flag 128 is Android's keep-screen-on flag. It is set while the loop
                    // runs and cleared when it stops.
                    activity12.getWindow().clearFlags(128);
                } else {
                    activity12.loadNextArticle();
                    activity12.getWindow().addFlags(128);
                }
                return;
            }
            case 18: {
                WebDetailActivity activity13 = (WebDetailActivity) owner;
                WebDetailActivity.Companion companionObj = WebDetailActivity.Companion;
                Intrinsics.checkNotNullParameter(activity13, "this$0");
                // Opens an edit dialog prefilled with the current search query. Confirming goes to
                // the callback from createIdeaCallback.
                String title = activity13.getString(R.string.create_pencel);
                Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.create_pencel)");
                DialogUtils.showEditDialog(activity13, title, activity13.searchQuery,
                        activity13.createIdeaCallback());
                return;
            }
            default: {
                // Toggles the switch preference, stores the new value under the preference key and
                // tells the listener. A non-empty type that is not contained in
                // BaseApplication.prefsName blocks the toggle and shows a message dialog instead.
                SwitchPreference preference = (SwitchPreference) owner;
                int defaultFlag = 0;
                Intrinsics.checkNotNullParameter(preference, "this$0");
                // Toggling is allowed without a dependency key or when the key is unlocked
                unlocked: {
                    // An empty type means no check is done, and the toggle goes ahead.
                    if (!TextUtils.isEmpty(preference.type)) {
                        if (StringsKt.contains(BaseApplication.prefsName, preference.type, false)) {
                            // A type contained in prefsName leaves the labeled block, which skips
                            // the dialog and goes straight to the toggle.
                            break unlocked;
                        }
                    }
                    if (!TextUtils.isEmpty(preference.type)) {
                        Context context = preference.getContext();
                        Intrinsics.checkNotNullExpressionValue(context, "context");
                        Lazy selfSubstExpert = StringConstants.digestAlgorithm;
                        String selfSubst = StringConstants.StringMatchers.getKeywordK();
                        new MessageDialog(context, selfSubst).show();
                        return;
                    }
                }
                // The field, the switch widget and the stored setting are updated in this order,
                // so all three hold the same value before the listener is called.
                preference.checked = !preference.checked;
                preference.getSwitch().setChecked(preference.checked);
                if (AppSettings.instance == null) {
                    AppSettings.instance = new AppSettings();
                }
                Intrinsics.checkNotNull(AppSettings.instance);
                AppSettings.putBoolean(preference.getKey(), preference.checked);
                Callback2<Boolean> onChange = preference.getListener();
                if (onChange != null) {
                    // The listener is optional and receives the new checked value only after it
                    // has been saved.
                    onChange.onResult(preference.checked);
                }
                return;
            }
        }
    }

    /**
     * Creates a listener for one screen action. The selector decides how owner will be cast when
     * the view is clicked, so the pair must match.
     */
    public ClickDispatcher(int action, Object owner) {
        this.id = action;
        this.target = owner;
    }
}
