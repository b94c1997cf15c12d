/*
 * One click listener class serves four uses. kind picks the branch, and each branch casts the
 * three Object slots to its own types. Kind 0 deletes an AI model row and saves the remaining list
 * as JSON. Kind 1 returns the login account and password to a callback and closes the dialog. Kind
 * 2 puts the picked color at the front of a recent-colors list, saves the list as one joined
 * string, reports the color and closes the dialog. Any other kind opens the editor for a new blank
 * AI model. Both saving branches create the AppSettings instance on first use before writing.
 */
package app.adapter;

import com.google.gson.Gson;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import app.binding.ColorPickerBinding;
import app.binding.FooterBinding;
import app.binding.LoginDialogBinding;
import app.chat.ColorPickerDialog;
import app.settings.handlers.AiModelAddAction;
import app.settings.handlers.AiModelSaveCallback;

import com.zallalin.now.bean.AiModel;
import com.zallalin.now.modules.main.settings.AiSettingActivity;
import com.zallalin.now.weight.colorpicker.ColorPickerView;

import hashing.AppSettings;

import app.util.crypto.HttpMethods;

import callback.Callback2;

import java.util.ArrayList;
import java.util.List;

import androidx.viewbinding.ViewBindings;

import app.ui.dialog.AiMenuDialog;

public final class MultiClickListener implements View.OnClickListener {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Arguments are stored as first, second and third in the order given. Their real types are
     * checked only by the casts in onClick, so a mismatched combination throws ClassCastException
     * when the view is clicked.
     */
    public MultiClickListener(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        Object obj = this.third;
        Object obj2 = this.second;
        Object obj3 = this.first;
        // str accumulates the joined color list in branch 2, starting from empty.
        String str = "";
        switch (i) {
            case 0:
                BindingViewHolder holder = (BindingViewHolder) obj3;
                AiModelAdapter2 adapter = (AiModelAdapter2) obj2;
                FooterBinding binding = (FooterBinding) obj;
                Intrinsics.checkNotNullParameter(holder, "$holder");
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(binding, "$binding");
                // The holder's position is read at click time because earlier deletions shift
                // rows. -1 (RecyclerView.NO_POSITION) means the row is no longer bound, and the
                // tap is ignored.
                int adapterPosition = holder.getAdapterPosition();
                if (adapterPosition != -1) {
                    List<AiModel> list = adapter.models;
                    // The entry is removed from models before notifying. A range change is then
                    // sent for the rows below, so they rebind and their root tags get the new
                    // positions. For example, deleting index 2 of 5 leaves 4 items and rebinds 4 -
                    // 2 = 2 rows, positions 2 and 3.
                    list.remove(adapterPosition);
                    adapter.notifyItemRemoved(adapterPosition);
                    adapter.notifyItemRangeChanged(adapterPosition, list.size() - adapterPosition);
                    Intrinsics.checkNotNullExpressionValue(binding.rootLayout.getContext(), "binding.root.context");
                    // The whole remaining list replaces the value stored under ai_chat_models. An
                    // emptied list is saved as an empty JSON array.
                    String json = new Gson().toJson(list);
                    // The singleton is created lazily so that the not-null check that follows
                    // passes.
                    if (AppSettings.instance == null) {
                        AppSettings.instance = new AppSettings();
                    }
                    Intrinsics.checkNotNull(AppSettings.instance);
                    Intrinsics.checkNotNullExpressionValue(json, "json");
                    AppSettings.putString("ai_chat_models", json);
                    return;
                }
                return;
            case 1:
                Callback2 listener = (Callback2) obj3;
                LoginDialogBinding binding2 = (LoginDialogBinding) obj2;
                AppCompatDialog dialog = (AppCompatDialog) obj;
                Intrinsics.checkNotNullParameter(listener, "$listener");
                Intrinsics.checkNotNullParameter(binding2, "$binding");
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                // The callback receives a two-element list: account first, then password, taken as
                // typed, including empty text. The dialog is dismissed only after the callback
                // returns.
                listener.onResult(kotlin.collections.CollectionsKt.arrayListOf(new String[]{binding2.accountInput.getText().toString(), binding2.passwordInput.getText().toString()}));
                dialog.dismiss();
                return;
            case 2:
                ArrayList list2 = (ArrayList) obj3;
                ColorPickerDialog dialog2 = (ColorPickerDialog) obj2;
                ColorPickerBinding binding3 = (ColorPickerBinding) obj;
                int i3 = ColorPickerDialog.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(list2, "$list");
                Intrinsics.checkNotNullParameter(dialog2, "this$0");
                Intrinsics.checkNotNullParameter(binding3, "$binding");
                // The drop happens only when the list holds exactly 20 entries. The last entry is
                // removed before the new color goes to index 0, so a full list stays at 20. A
                // repeated color is not deduplicated and appears twice.
                if (list2.size() == 20) {
                    list2.remove(19);
                }
                ColorPickerView colorPickerView = binding3.colorPicker;
                list2.add(0, ColorPickerDialog.toHexColor(colorPickerView.getColor()));
                int size = list2.size();
                // Index 0 starts the string from the first entry. Each later entry is appended
                // after a ',' separator via appendSeparator, keeping the list order with the
                // newest color first.
                for (int i4 = 0; i4 < size; i4++) {
                    if (i4 == 0) {
                        Object obj4 = list2.get(i4);
                        Intrinsics.checkNotNullExpressionValue(obj4, "list[index]");
                        str = (String) obj4;
                    } else {
                        StringBuilder appendSeparator = HttpMethods.appendSeparator(str, ',');
                        appendSeparator.append((String) list2.get(i4));
                        str = appendSeparator.toString();
                    }
                }
                if (AppSettings.instance == null) {
                    AppSettings.instance = new AppSettings();
                }
                Intrinsics.checkNotNull(AppSettings.instance);
                AppSettings.putString("select_colors", str);
                // The color is reported only after the joined list has been saved under
                // select_colors. The dialog is dismissed last.
                dialog2.getColorCallback().onResult(ColorPickerDialog.toHexColor(colorPickerView.getColor()));
                dialog2.dismiss();
                return;
            default:
                AiSettingActivity activity = (AiSettingActivity) obj3;
                List aiModels = (List) obj;
                AiModelAdapter2 adapter2 = (AiModelAdapter2) obj2;
                int i5 = AiSettingActivity.DEFAULT_API_TYPE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(aiModels, "$aiModels");
                Intrinsics.checkNotNullParameter(adapter2, "$adapter");
                // A blank model with three empty strings opens in the edit dialog. Its save
                // callback wraps an AiModelAddAction built from the adapter, the activity and the
                // model list.
                AiModelAddAction listener2 = new AiModelAddAction(adapter2, activity, aiModels);
                AiModel aiModel = new AiModel("", "", "");
                AiModelSaveCallback aiModelSaveCallback = new AiModelSaveCallback(listener2, activity);
                AiMenuDialog.showEditAiMenuDialog(activity, aiModel, aiModelSaveCallback);
                return;
        }
    }

    /**
     * Constructor for the add-model button. It fixes kind 3, so onClick takes the default branch,
     * and stores activity in first, adapter in second and list in third to match the casts in that
     * branch.
     */
    public MultiClickListener(AiModelAdapter2 adapter, AiSettingActivity activity, ArrayList list) {
        this.kind = 3;
        this.first = activity;
        this.third = list;
        this.second = adapter;
    }
}
