/*
 * Dispatches the integer codes of the mind-map editor's menu to actions on the activity and its
 * bound text field. A few codes are handled before a switch: -44 opens the idea dialog, -43 clears
 * the field and -39 picks a file. The switch covers undo and redo on a local history, article,
 * link and image insertion, the new-note grid and camera or gallery picks. Codes the switch does
 * not claim go on to the activity's editorHelper. Most branches return at once, and those that
 * need editorHelper do nothing while it is null.
 */
package app.edit;

import app.util.crypto.HttpMethods;

import util.ToastUtils;

import androidx.fragment.app.FragmentManager;

import android.widget.EditText;

import app.binding.ModeSwitchBinding;
import app.chat.IdeaDialog;
import app.chat.InsertArticleDialog;
import app.chat.InsertDialogKt;
import app.dialog.DialogUtils;

import com.zallalin.now.R;
import com.zallalin.now.bean.MenuBean;
import com.zallalin.now.modules.edit.MindMapEditActivity;

import hashing.AppSettings;

import callback.Callback2;

import kotlinx.coroutines.CoroutineScope;

import java.util.ArrayList;

import zenvoVan.MediaPicker;

import app.base.BaseDialog;

import app.listener.ColorListener;

import app.edit2.TextWatcherBase;
import zenvoVan.EmptyTextWatcher;

public final class MenuActionCallback implements Callback2 {
    public final ModeSwitchBinding binding;
    public final MindMapEditActivity activity;
    /** Undo history of the bound text field (the note editor's kind), from the text it opened with. */
    public final TextWatcherBase history;

    public MenuActionCallback(ModeSwitchBinding modeSwitchBinding, MindMapEditActivity mindMapEditActivityArg) {
        this.binding = modeSwitchBinding;
        this.activity = mindMapEditActivityArg;
        // The history watches the binding's emptyView as an EditText, which is the same field that
        // code -43 clears.
        this.history = new EmptyTextWatcher((EditText) modeSwitchBinding.emptyView);
        this.history.paused = false;
    }

    @Override
    public final void onResult(Object obj) {
        // The result must be a Number. Any other type throws ClassCastException, and null throws
        // NullPointerException, before any branch runs.
        int intValue = ((Number) obj).intValue();
        MindMapEditActivity mindMapEditActivity = this.activity;
        ModeSwitchBinding modeSwitchBinding = this.binding;
        if (intValue != -44) {
            if (intValue != -43) {
                if (intValue != -39) {
                    switch (intValue) {
                        // Codes -1 and -2 step back and forward through the history built in the
                        // constructor, not through any undo stack of editorHelper.
                        case -1:
                            history.undo();
                            return;
                        case -2:
                            history.redo();
                            return;
                        // Code -33 opens the article picker, preselected on the activity's
                        // collectId when that is above zero and on the bean's collectId otherwise.
                        // For example, a collectId of 0 falls back to getBean().getCollectId(),
                        // while 12 is narrowed to the int 12. The dialog's listener is a
                        // NoteBeanConsumer for this activity.
                        case -33:
                            int i = InsertArticleDialog.DEFAULT_INDEX;
                            long j = mindMapEditActivity.collectId;
                            int collectId = j > 0 ? (int) j : mindMapEditActivity.getBean().getCollectId();
                            NoteBeanConsumer articleSelectListener = new NoteBeanConsumer(mindMapEditActivity);
                            InsertArticleDialog articleDialog = new InsertArticleDialog();
                            articleDialog.selectedCollectId = collectId;
                            articleDialog.listener = articleSelectListener;
                            FragmentManager supportFragmentManager = mindMapEditActivity.getSupportFragmentManager();
                            articleDialog.show(supportFragmentManager);
                            return;
                        // Code -32 offers five note types in a grid dialog, in this order: text,
                        // markdown, link, mind map and outline. An ActivityLauncherListener for
                        // this activity receives the pick.
                        case -32:
                            ArrayList arrayList = new ArrayList();
                            String string = mindMapEditActivity.getString(R.string.txt);
                            arrayList.add(new MenuBean(0, (int) R.drawable
                                    .note, string));
                            String string2 = mindMapEditActivity.getString(R.string.markdown);
                            arrayList.add(new MenuBean(0, (int) R.drawable
                                    .note, string2));
                            String string3 = mindMapEditActivity.getString(R.string.link);
                            arrayList.add(new MenuBean(0, (int) R.drawable
                                    .html, string3));
                            String string4 = mindMapEditActivity.getString(R.string.mindmap);
                            arrayList.add(new MenuBean(0, (int) R.drawable
                                    .mindmap, string4));
                            String string5 = mindMapEditActivity.getString(R.string.outline);
                            arrayList.add(new MenuBean(0, (int) R.drawable
                                    .lists, string5));
                            String string6 = mindMapEditActivity.getString(R.string.add_note);
                            DialogUtils.showGridDialog(mindMapEditActivity, string6, arrayList, new ActivityLauncherListener(mindMapEditActivity));
                            break;
                        // Code -31 opens the link insert dialog on editorHelper, passing 1, and
                        // nothing happens while editorHelper is null.
                        case -31:
                            ColorListener colorListener = mindMapEditActivity.editorHelper;
                            if (colorListener != null) {
                                InsertDialogKt.insertLink(mindMapEditActivity, 1, colorListener);
                            }
                            return;
                        default:
                            switch (intValue) {
                                // Code -29 picks an image through MediaPicker only when the stored
                                // gitee_open setting is true, which defaults to false when unset.
                                // Otherwise it shows the please_open_gitee toast.
                                case -29:
                                    // AppSettings.instance is created lazily here, so the setting
                                    // read below never gets a null instance.
                                    if (AppSettings.instance == null) {
                                        AppSettings.instance = new AppSettings();
                                    }
                                    if (HttpMethods.getBoolean(AppSettings.instance, "gitee_open", false)) {
                                        CoroutineScope presenter = MediaPicker.ioScope;
                                        MediaPicker.pickImage(mindMapEditActivity);
                                        return;
                                    } else {
                                        String string7 = mindMapEditActivity.getString(R.string.please_open_gitee);
                                        ToastUtils.show(mindMapEditActivity, string7);
                                        return;
                                    }
                                // Code -28 opens the image insert dialog on editorHelper and is
                                // skipped while editorHelper is null.
                                case -28:
                                    ColorListener colorListener2 = mindMapEditActivity.editorHelper;
                                    if (colorListener2 != null) {
                                        InsertDialogKt.insertImage(mindMapEditActivity, colorListener2);
                                    }
                                    return;
                                // Code -27 picks from the gallery. Code -26 launches the camera
                                // and stores the Uri returned by launchCamera in the activity's
                                // pendingImageUri.
                                case -27:
                                    CoroutineScope presenter2 = MediaPicker.ioScope;
                                    MediaPicker.pickGalleryImage(mindMapEditActivity);
                                    return;
                                case -26:
                                    CoroutineScope presenter3 = MediaPicker.ioScope;
                                    mindMapEditActivity.pendingImageUri = MediaPicker.launchCamera(mindMapEditActivity);
                                    return;
                            }
                            break;
                    }
                    // Any other code is passed on to the editor as a formatting action
                    ColorListener colorListener3 = mindMapEditActivity.editorHelper;
                    // Both editorHelper and its editText must exist; otherwise the code is dropped
                    // silently. For example, a formatting code that arrives before the editor is
                    // set up does nothing.
                    if (colorListener3 != null && ((EditText)colorListener3.editText) != null) {
                        colorListener3.onEvent(intValue);
                    }
                } else {
                    CoroutineScope presenter = MediaPicker.ioScope;
                    MediaPicker.pickFile(mindMapEditActivity);
                }
            } else {
                ((EditText) modeSwitchBinding.emptyView).setText("");
            }
        } else {
            // Code -44 shows an IdeaDialog whose listener is an IdeaTagInserter built on the same
            // binding.
            IdeaTagInserter ideaTagInserter = new IdeaTagInserter(modeSwitchBinding);
            IdeaDialog ideaDialog = new IdeaDialog();
            ideaDialog.listener = ideaTagInserter;
            FragmentManager supportFragmentManager2 = mindMapEditActivity.getSupportFragmentManager();
            ideaDialog.show(supportFragmentManager2);
        }
    }
}
