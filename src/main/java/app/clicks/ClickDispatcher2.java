/*
 * Routes clicks for many unrelated screens through one listener class: each instance stores an
 * integer action id and an untyped target, and onClick casts the target to the type that id
 * expects before acting on it. Actions include dismissing dialogs, clearing login or editor
 * fields, stepping through a guide pager, opening a date-time picker, a sync dialog or a browser
 * page, saving menu settings as JSON and toggling select-all in the trash list. Every branch
 * except id 0 passes the cast target to Kotlin's non-null parameter check, so a null target throws
 * there. The id and target are set once in the constructor and never change.
 */
package app.clicks;

import app.folder.NoteActionsHelper;
import app.folder.NoteInfoDialog;
import app.folder.TypeSelectDialog;
import app.dialog.DialogUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import app.binding.NoteEditorBinding;
import app.binding.LoginDialogBinding;
import app.binding.PagerBinding;
import app.chat.EditorSettingsDialogs;
import app.edit.CreateTimeCallback;
import com.zallalin.now.widget.treeview.TreeViewEditor;
import app.util.ClipboardUtilsKt;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.FragmentActivity;

import com.zallalin.now.R;
import com.zallalin.now.modules.edit.MindMapEditActivity;
import com.zallalin.now.modules.insert.InputActivity;
import com.zallalin.now.modules.main.GuideActivity;
import com.zallalin.now.modules.main.MianActivity;
import com.zallalin.now.modules.main.documents.DocumentsFragment;
import com.zallalin.now.modules.main.random.RandomFragment;
import com.zallalin.now.modules.main.settings.AiSettingActivity;
import com.zallalin.now.modules.main.settings.EditorSettingsActivity;
import kotlin.Unit;
import app.settings.handlers.NoopCallback;
import app.sync.gitee.SyncGiteeTask;
import com.zallalin.now.modules.main.time.TimesFragment;
import com.zallalin.now.modules.others.MenuSettingsActivity;
import com.zallalin.now.modules.trash.TrashActivity;
import com.zallalin.now.modules.web.AutoDownWebActivity;

import java.util.Locale;

import hashing.AppSettings;

import com.google.gson.Gson;
import util.ToastUtils;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.ArraysKt;

import kotlin.reflect.KProperty;

/**
 * Shared click listener; {@code id} selects the action performed on {@code target}.
 */
public final class ClickDispatcher2 implements View.OnClickListener {

    /**
     * Action selector: 0 to 17 pick a specific case below, and any other value, negatives
     * included, falls through to the default branch that finishes an AutoDownWebActivity.
     */
    public final int id;

    @Override
    public final void onClick(View v) {
        // Each case ends with return, so exactly one action runs per click.
        switch (this.id) {
            // Id 0 forwards the same clicked view to a wrapped listener, so an existing listener
            // can be stored as the target.
            case 0:
                ((View.OnClickListener) this.target).onClick(v);
                return;
            // Ids 1 and 4 both only dismiss a dialog; they differ just in the dialog type the
            // target is cast to.
            case 1:
                BottomSheetDialog dialog = (BottomSheetDialog) this.target;
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                dialog.dismiss();
                return;
            case 2:
                NoteInfoDialog this$0 = (NoteInfoDialog) this.target;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // Copies the dialog's shortcut text to the clipboard, then confirms with a toast
                // showing the localized copy_success string.
                ClipboardUtilsKt.copyToClipboard(this$0.context, this$0.getShortCut());
                Context context = this$0.context;
                String message = context.getString(R.string.copy_success);
                Intrinsics.checkNotNullExpressionValue(message, "context.getString(R.string.copy_success)");
                ToastUtils.show(context, message);
                return;
            case 3:
                TypeSelectDialog this$02 = (TypeSelectDialog) this.target;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                TreeViewEditor treeEditor = this$02.getTreeEditor();
                // A missing tree editor is ignored, so the click then does nothing.
                if (treeEditor != null) {
                    treeEditor.refresh();
                    return;
                }
                return;
            case 4:
                AppCompatDialog dialog2 = (AppCompatDialog) this.target;
                Intrinsics.checkNotNullParameter(dialog2, "$dialog");
                dialog2.dismiss();
                return;
            // Ids 5 and 6 act on the same login dialog binding, clearing the account field and the
            // password field respectively.
            case 5:
                LoginDialogBinding binding = (LoginDialogBinding) this.target;
                Intrinsics.checkNotNullParameter(binding, "$binding");
                binding.accountInput.setText("");
                return;
            case 6:
                LoginDialogBinding binding2 = (LoginDialogBinding) this.target;
                Intrinsics.checkNotNullParameter(binding2, "$binding");
                binding2.passwordInput.setText("");
                return;
            case 7:
                MindMapEditActivity this$03 = (MindMapEditActivity) this.target;
                KProperty<?>[] kPropertyArr = MindMapEditActivity.delegatedProperties;
                Intrinsics.checkNotNullParameter(this$03, "this$0");
                // Opens a date-time picker for the mind-map screen; the picked value goes to a
                // CreateTimeCallback bound to this activity.
                NoteActionsHelper.showDateTimePicker(this$03, new CreateTimeCallback(this$03));
                return;
            case 8:
                InputActivity this$04 = (InputActivity) this.target;
                KProperty<Object>[] kPropertyArr2 = null;
                // Resets the note editor by emptying the content text and hiding the image view; 8
                // is View.GONE, so the image also stops taking layout space.
                Intrinsics.checkNotNullParameter(this$04, "this$0");
                ((NoteEditorBinding) this$04.getActBinding()).contentEdit.setText("");
                ((NoteEditorBinding) this$04.getActBinding()).imageView.setVisibility(8);
                return;
            case 9:
                GuideActivity this$05 = (GuideActivity) this.target;
                int i = 0;
                Intrinsics.checkNotNullParameter(this$05, "this$0");
                PagerBinding binding3 = this$05.binding;
                // binding is a late-initialized property; reading it before it is set throws
                // UninitializedPropertyAccessException instead of yielding null, and the same
                // guard repeats before the page change.
                if (binding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                int currentItem = binding3.pager.getCurrentItem();
                // Advances while a later page exists, otherwise leaves the guide: with 3 guides,
                // clicks on pages 0 and 1 move to pages 1 and 2, and a click on page 2 calls
                // enterMain.
                if (currentItem < this$05.guides.size() - 1) {
                    PagerBinding binding4 = this$05.binding;
                    if (binding4 != null) {
                        binding4.pager.setCurrentItem(currentItem + 1);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                this$05.enterMain();
                return;
            case 10:
                MianActivity this$06 = (MianActivity) this.target;
                int i2 = MianActivity.stability;
                Intrinsics.checkNotNullParameter(this$06, "this$0");
                this$06.finish();
                return;
            case 11:
                DocumentsFragment this$07 = (DocumentsFragment) this.target;
                DocumentsFragment.Companion companion = DocumentsFragment.Companion;
                Intrinsics.checkNotNullParameter(this$07, "this$0");
                FragmentActivity activity = this$07.requireActivity();
                String title = this$07.getString(R.string.file_cloud);
                Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.file_cloud)");
                String tip = this$07.getString(R.string.file_cloud_tip);
                Intrinsics.checkNotNullExpressionValue(tip, "getString(R.string.file_cloud_tip)");
                String confirm = this$07.getString(R.string.confirm);
                Intrinsics.checkNotNullExpressionValue(confirm, "getString(R.string.confirm)");
                // The dialog gets a one-element button label list holding only the confirm text, a
                // SyncGiteeTask bound to this fragment, and NoopCallback.INSTANCE for both of the
                // last two arguments.
                String[] elements = {confirm};
                DialogUtils.showThreeButtonDialog(activity, title, tip, ArraysKt.asList(elements), new SyncGiteeTask(this$07), NoopCallback.INSTANCE, NoopCallback.INSTANCE);
                return;
            case 12:
                RandomFragment this$08 = (RandomFragment) this.target;
                RandomFragment.Companion companion2 = RandomFragment.Companion;
                Intrinsics.checkNotNullParameter(this$08, "this$0");
                // Reloads random notes filtered by the type and book ids held in RandomFragment's
                // static fields.
                this$08.getRandomViewModel().loadRandomNotes(RandomFragment.selectedTypeId, RandomFragment.selectedBookId);
                return;
            case 13:
                AiSettingActivity this$09 = (AiSettingActivity) this.target;
                int i3 = AiSettingActivity.DEFAULT_API_TYPE;
                Intrinsics.checkNotNullParameter(this$09, "this$0");
                String url = this$09.getString(R.string.ai_service_url);
                Intrinsics.checkNotNullExpressionValue(url, "getString(R.string.ai_service_url)");
                // Builds an ACTION_VIEW intent whose data is the ai_service_url string resource,
                // letting the system pick an app able to open that URL.
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri uri = Uri.parse(url);
                Intrinsics.checkNotNullExpressionValue(uri, "parse(url)");
                intent.setData(uri);
                this$09.startActivity(intent);
                return;
            case 14:
                EditorSettingsActivity this$010 = (EditorSettingsActivity) this.target;
                int i4 = EditorSettingsActivity.STABILITY;
                Intrinsics.checkNotNullParameter(this$010, "this$0");
                // The lambda reloads this activity's editor values through the static
                // loadEditorValues and returns Unit, as a Kotlin function type requires.
                EditorSettingsDialogs.showEditorSettings(this$010, () -> { EditorSettingsActivity.loadEditorValues(this$010); return Unit.INSTANCE; });
                return;
            case 15:
                TimesFragment this$011 = (TimesFragment) this.target;
                TimesFragment.Companion companion3 = TimesFragment.Companion;
                Intrinsics.checkNotNullParameter(this$011, "this$0");
                this$011.getBinding().calendarView.scrollToCurrent();
                return;
            case 16:
                MenuSettingsActivity this$012 = (MenuSettingsActivity) this.target;
                KProperty<Object>[] kPropertyArr3 = MenuSettingsActivity.$$delegatedProperties;
                Intrinsics.checkNotNullParameter(this$012, "this$0");
                // Menu settings are stored per language: the key is menu_setting followed by the
                // default locale's language code, so for English it becomes menu_settingen and
                // each language keeps its own list.
                String language = Locale.getDefault().getLanguage();
                // Creates the AppSettings singleton on first use so it exists before the write
                // below.
                if (AppSettings.instance == null) {
                    AppSettings.instance = new AppSettings();
                }
                Intrinsics.checkNotNull(AppSettings.instance);
                StringBuilder sb = new StringBuilder();
                sb.append("menu_setting");
                sb.append(language);
                // Serializes the activity's list with Gson and stores the JSON before finish, so
                // the list is saved by the time the screen closes.
                String json = new Gson().toJson(this$012.getList());
                Intrinsics.checkNotNullExpressionValue(json, "Gson().toJson(list)");
                AppSettings.putString(sb.toString(), json);
                this$012.finish();
                return;
            case 17:
                TrashActivity this$013 = (TrashActivity) this.target;
                KProperty<Object>[] kPropertyArr4 = TrashActivity.delegatedProperties;
                Intrinsics.checkNotNullParameter(this$013, "this$0");
                boolean z = true;
                // The title text doubles as the selection state: if it reads the localized
                // select_all text, it switches to cancel_select_all and the adapter's selectAll
                // gets true; otherwise it switches back to select_all and selectAll gets false.
                if (Intrinsics.areEqual(this$013.getString(R.string.select_all), this$013.getBaseBinding().titleText.getText().toString())) {
                    this$013.getBaseBinding().titleText.setText(this$013.getString(R.string.cancel_select_all));
                } else {
                    this$013.getBaseBinding().titleText.setText(this$013.getString(R.string.select_all));
                    z = false;
                }
                this$013.getRvAdapter().selectAll(z);
                return;
            // Reached by any id outside 0 to 17.
            default:
                AutoDownWebActivity this$014 = (AutoDownWebActivity) this.target;
                KProperty<Object>[] kPropertyArr5 = AutoDownWebActivity.delegates;
                Intrinsics.checkNotNullParameter(this$014, "this$0");
                this$014.finish();
                return;
        }
    }

    /**
     * No type check happens here; a target whose type does not match its id, such as id 1 with a
     * non-BottomSheetDialog, fails with ClassCastException only when clicked.
     */
    public ClickDispatcher2(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    /**
     * Declared as Object so one class can carry dialogs, bindings, activities and fragments as
     * targets.
     */
    public final Object target;
}
