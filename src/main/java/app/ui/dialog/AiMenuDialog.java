/*
 * Shows a dialog for adding or editing an AI menu entry and hands the result to a callback.
 * showEditAiMenuDialog inflates the layout and looks up each required child view in a fixed order.
 * It throws if any view is absent. Only when all are found does it wrap them in an
 * InputFormBinding, fill the fields from bean and show the dialog. The confirm button builds a new
 * AiModel from the three inputs and passes it to the listener, while cancel only closes the
 * dialog.
 */
package app.ui.dialog;

import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zallalin.now.R;
import com.zallalin.now.bean.AiModel;
import com.zallalin.now.modules.main.settings.AiSettingActivity;

import app.binding.InputFormBinding;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import callback.Callback2;
import util.ToastUtils;
import androidx.viewbinding.ViewBindings;

public final class AiMenuDialog {
    /**
     * bean may be null to add a new entry; then the add title is shown and all three fields start
     * empty. The listener is called only from confirm, and only when the first input is not empty.
     */
    public static void showEditAiMenuDialog(AiSettingActivity activity, AiModel bean, Callback2<AiModel> listener) {
        // With a null parent and attachToRoot false, inflate returns the layout's own root view,
        // which is later cast to LinearLayout and used as the dialog content.
        View root = activity.getLayoutInflater().inflate(R.layout.dialog_editchatmenu, null, false);
        // The id of the view being looked up is kept so a missing one can be reported below
        int missingId = R.id.btn_cancel;
        // Each lookup below runs only if the previous view was found, so when control reaches the
        // throw at the end, missingId names the first view that was absent.
        TextView btnCancel = (TextView) ViewBindings.findChildViewById(root, R.id.btn_cancel);
        if (btnCancel != null) {
            missingId = R.id.btn_clearone;
            if ((ImageView) ViewBindings.findChildViewById(root, R.id.btn_clearone) != null) {
                missingId = R.id.btn_clearthree;
                if ((ImageView) ViewBindings.findChildViewById(root, R.id.btn_clearthree) != null) {
                    missingId = R.id.btn_cleartwo;
                    if ((ImageView) ViewBindings.findChildViewById(root, R.id.btn_cleartwo) != null) {
                        missingId = R.id.btn_confirm;
                        TextView btnConfirm = (TextView) ViewBindings.findChildViewById(root, R.id.btn_confirm);
                        if (btnConfirm != null) {
                            missingId = R.id.et_one;
                            EditText etOne = (EditText) ViewBindings.findChildViewById(root, R.id.et_one);
                            if (etOne != null) {
                                missingId = R.id.et_three;
                                EditText etThree = (EditText) ViewBindings.findChildViewById(root, R.id.et_three);
                                if (etThree != null) {
                                    missingId = R.id.et_two;
                                    EditText etTwo = (EditText) ViewBindings.findChildViewById(root, R.id.et_two);
                                    if (etTwo != null) {
                                        missingId = R.id.tv_title;
                                        TextView tvTitle = (TextView) ViewBindings.findChildViewById(root, R.id.tv_title);
                                        if (tvTitle != null) {
                                            // The layout root must be a LinearLayout; any other
                                            // root type makes this cast throw a
                                            // ClassCastException.
                                            LinearLayout layout = (LinearLayout) root;
                                            InputFormBinding bindingView = new InputFormBinding(layout, btnCancel,
                                                    btnConfirm, etOne, etThree, etTwo, tvTitle);
                                            MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(activity);
                                            dialogBuilder.setView(layout);
                                            // The dialog is created but not yet shown, so the
                                            // click listeners below can capture it and dismiss it
                                            // later.
                                            androidx.appcompat.app.AlertDialog dialog = dialogBuilder.create();

                                            // A null bean or an empty title selects the add-menu
                                            // title; a bean titled "Translate", for example,
                                            // selects the edit-menu title.
                                            String title = bean != null ? bean.getTitle() : null;
                                            tvTitle.setText(activity.getString(title == null || title.length() == 0 ? R.string.add_ai_menus : R.string.edit_ai_menu));
                                            // The title field is single-line and is given focus,
                                            // so it is the field that receives typing when the
                                            // keyboard set to visible below appears.
                                            etOne.setMaxLines(1);
                                            etOne.setHint(activity.getString(R.string.ai_model_title_hint));
                                            // Any null value in bean, or a null bean, falls back
                                            // to an empty string.
                                            etOne.setText(bean != null && bean.getTitle() != null ? bean.getTitle() : "");
                                            etOne.setFocusable(true);
                                            etOne.setFocusableInTouchMode(true);
                                            etOne.requestFocus();

                                            etTwo.setHint(activity.getString(R.string.ai_model_system_hint));
                                            etTwo.setText(bean != null && bean.getSystem() != null ? bean.getSystem() : "");
                                            // The system and user fields each show between three
                                            // and six lines.
                                            etTwo.setMinLines(3);
                                            etTwo.setMaxLines(6);

                                            etThree.setHint(activity.getString(R.string.ai_model_user_hint));
                                            etThree.setText(bean != null && bean.getUser() != null ? bean.getUser() : "");
                                            etThree.setMinLines(3);
                                            etThree.setMaxLines(6);

                                            btnCancel.setOnClickListener(v -> dialog.dismiss());
                                            btnConfirm.setOnClickListener(v -> {
                                                // An empty title only shows a toast and keeps the
                                                // dialog open, so the text already typed into the
                                                // other two fields stays in place.
                                                if (!TextUtils.isEmpty(bindingView.firstInput.getText().toString())) {
                                                    // Every confirm makes a new AiModel, even when
                                                    // editing, so the listener receives a separate object.
                                                    AiModel menu = new AiModel(bindingView.firstInput.getText().toString(),
                                                            bindingView.thirdInput.getText().toString(),
                                                            bindingView.secondInput.getText().toString());

                                                    // The dialog is dismissed before the listener is
                                                    // called, so the listener runs after the close has
                                                    // been requested.
                                                    dialog.dismiss();

                                                    listener.onResult(menu);
                                                } else {
                                                    ToastUtils.show(activity, activity.getString(R.string.tip_name_notnull));
                                                }
                                            });

                                            // getWindow can return null, so the soft input mode is
                                            // set only when a window exists;
                                            // SOFT_INPUT_STATE_VISIBLE asks for the keyboard when
                                            // the dialog gains focus.
                                            Window window = dialog.getWindow();
                                            if (window != null) {
                                                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                                            }

                                            dialog.show();
                                            // Returning here skips the throw, so the exception
                                            // below is reached only through a failed lookup.
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns missingId into its full resource name, so the message names the
        // view; it ends in id/et_two, for example, when that EditText is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }
}
