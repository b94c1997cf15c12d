/*
 * Handles clicks for several bottom-sheet dialogs, with the constructor's int choosing which
 * behaviour onClick runs. Types 0 and 1 validate form input and pass it to a Callback2, then
 * dismiss the dialog; if validation fails they show a toast and leave the dialog open. Type 2 and
 * every other value swap the layout inside a tree dialog and persist the chosen tree type through
 * AppSettings. The other four arguments are stored untyped and cast inside each branch, so the
 * caller must pass the classes that branch expects or onClick throws ClassCastException.
 */
package app.ui.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.zallalin.now.R;
import com.zallalin.now.bean.AiModel;
import com.zallalin.now.modules.main.random.RandomFragment;
import com.zallalin.now.modules.search.SearchActivity;

import java.util.ArrayList;

import app.binding.DialogTreeBinding;
import app.binding.InputFormBinding;
import app.binding.LoginDialogBinding;
import callback.Callback2;
import hashing.AppSettings;
import androidx.appcompat.app.AppCompatDialog;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;
import androidx.viewbinding.ViewBinding;
import app.util.crypto.Prefs;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import util.ToastUtils;

public final class DialogClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick: 0 for the model form, 1 for the account form, 2 for the first
     * tree layout, and any other value for the second.
     */
    public final int type;
    public final ViewBinding binding;
    /**
     * Holds an Activity for types 0 and 1, but a Ref.ObjectRef for the tree types. There its
     * element is the layout currently shown in the dialog, and it is replaced on each switch.
     */
    public final Object context;
    public final Object listener;
    public final AppCompatDialog dialog;

    public DialogClickListener(ViewBinding binding, Object context, Object listener, AppCompatDialog dialog, int i) {
        this.type = i;
        this.binding = binding;
        this.context = context;
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        switch (type) {

            // AI model form: title is required
            case 0:
                InputFormBinding inputFormBinding = (InputFormBinding) binding;
                Activity activity = (Activity) context;
                Callback2 callback2 = (Callback2) listener;
                AppCompatDialog bottomDialog = (AppCompatDialog) dialog;

                // Only the first input decides validity, and trimming means input of only spaces
                // counts as empty. The AiModel receives the values in the order first, third,
                // second.
                String string = StringsKt.trim(inputFormBinding.firstInput.getText().toString()).toString();
                String string2 = StringsKt.trim(inputFormBinding.thirdInput.getText().toString()).toString();
                String string3 = StringsKt.trim(inputFormBinding.secondInput.getText().toString()).toString();

                if (string.length() == 0) {
                    ToastUtils.show(activity, activity.getString(R.string.ai_model_title_required));
                } else {
                    callback2.onResult(new AiModel(string, string2, string3));
                    bottomDialog.dismiss();
                }
                break;

            // Account and password form: both fields are required
            case 1:
                LoginDialogBinding loginDialogBinding = (LoginDialogBinding) binding;
                Activity activity2 = (Activity) context;
                Callback2 callback21 = (Callback2) listener;
                AppCompatDialog bottomDialog2 = (AppCompatDialog) dialog;

                EditText editText = loginDialogBinding.accountInput;
                String obj = editText.getText().toString();
                EditText editText2 = loginDialogBinding.passwordInput;
                String obj2 = editText2.getText().toString();

                // These values are not trimmed, so a single space passes the check.
                if (TextUtils.isEmpty(obj) || TextUtils.isEmpty(obj2)) {
                    ToastUtils.show(activity2, activity2.getString(R.string.pwd_empty));
                } else {
                    // The result list always has two entries, account first and password second,
                    // read again from the same fields.
                    ArrayList<String> arrayList = new ArrayList<>();
                    arrayList.add(editText.getText().toString());
                    arrayList.add(editText2.getText().toString());
                    callback21.onResult(arrayList);
                    bottomDialog2.dismiss();
                }
                break;

            // Switches the tree view to type 2 and rebuilds its layout
            case 2:
                DialogTreeBinding dialogTreeBinding = (DialogTreeBinding) binding;
                Ref.ObjectRef valueRef = (Ref.ObjectRef) context;
                RandomFragment randomFragment = (RandomFragment) listener;
                BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialog;

                // AppSettings.instance is created on first use so Prefs.getInt is never handed
                // null.
                if (AppSettings.instance == null) {
                    AppSettings.instance = new AppSettings();
                }
                // Nothing happens when the stored tree type is already 2, so repeated taps do not
                // rebuild the view. A missing value reads as 0 and triggers a rebuild.
                if (Prefs.getInt(AppSettings.instance, "tree_type", 0) != 2) {
                    ViewGroup viewGroup = (FrameLayout) dialogTreeBinding.root;
                    // The old layout is removed before the new one is built. The new one is stored
                    // back in the shared ref so the next switch can remove it in turn.
                    viewGroup.removeView((View) valueRef.element);
                    if (AppSettings.instance == null) {
                        AppSettings.instance = new AppSettings();
                    }
                    AppSettings.putInt(2, "tree_type");
                    LinearLayout createFilterLayout = randomFragment.createTreeView(bottomSheetDialog);
                    valueRef.element = createFilterLayout;
                    // Index 0 puts the new layout ahead of any other children of the root.
                    viewGroup.addView(createFilterLayout, 0);
                }
                break;

            // Switches the tree view to type 1 and rebuilds its layout
            default:
                DialogTreeBinding dialogTreeBinding2 = (DialogTreeBinding) binding;
                Ref.ObjectRef valueRef2 = (Ref.ObjectRef) context;
                SearchActivity searchActivity = (SearchActivity) listener;
                BottomSheetDialog bottomSheetDialog2 = (BottomSheetDialog) dialog;

                if (AppSettings.instance == null) {
                    AppSettings.instance = new AppSettings();
                }
                // Same switch as type 2 but to tree type 1, with the layout built by
                // SearchActivity.
                if (Prefs.getInt(AppSettings.instance, "tree_type", 0) != 1) {
                    ViewGroup viewGroup2 = (FrameLayout) dialogTreeBinding2.root;
                    viewGroup2.removeView((View) valueRef2.element);
                    if (AppSettings.instance == null) {
                        AppSettings.instance = new AppSettings();
                    }
                    AppSettings.putInt(1, "tree_type");
                    LinearLayout createAdvancedFilterUI = searchActivity.createFilterLayout(bottomSheetDialog2);
                    valueRef2.element = createAdvancedFilterUI;
                    viewGroup2.addView(createAdvancedFilterUI, 0);
                }
                break;
        }
    }
}
