/*
 * Handles the confirm click of a type editing dialog. It checks the name field, writes the chosen
 * color and the name into the TypeBean, passes the bean to the listener and then closes the
 * dialog.
 */
package app.ui.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.zallalin.now.R;
import com.zallalin.now.bean.TypeBean;
import com.zallalin.now.modules.main.settings.TypeTreeManagerActivity;
import kotlin.jvm.internal.Ref;
import androidx.appcompat.app.AlertDialog;

import app.binding.SearchBinding;
import callback.Callback2;
import util.ToastUtils;

/**
 * All collaborators come in through the constructor and are final, so one instance serves a single
 * dialog and a single bean.
 */
public final class TypeEditConfirmListener implements View.OnClickListener {
    public final SearchBinding binding;
    public final Activity context;
    public final TypeBean bean;
    public final Ref.ObjectRef selectColor;
    public final Callback2 listener;
    public final AlertDialog dialog;

    @Override
    public final void onClick(View view) {
        // The fields are copied into locals; the behaviour is the same as reading the fields
        // directly.
        SearchBinding binding = this.binding;
        Activity context = this.context;
        TypeBean bean = this.bean;
        Ref.ObjectRef selectColor = this.selectColor;
        Callback2 listener = this.listener;
        AlertDialog dialog = this.dialog;

        // An empty name shows a toast and still closes the dialog, leaving bean unchanged and the
        // listener not called.
        if (TextUtils.isEmpty(binding.etTipname.getText().toString())) {
            ToastUtils.show(context, context.getString(R.string.tip_name_notnull));
            dialog.dismiss();
        } else {
            // The bean is changed before the listener is called, so the listener sees the new
            // color and name. selectColor.element must hold a String, or this cast fails.
            bean.setColorId((String) selectColor.element);
            bean.setTypeName(binding.etTipname.getText().toString());

            // The listener receives the same bean object that was passed in, so any other holder
            // of that reference sees the new name and color.
            listener.onResult(bean);

            // Dismissing comes after the listener returns, so the dialog stays open while the
            // listener runs.
            dialog.dismiss();
        }
    }

    public TypeEditConfirmListener(SearchBinding binding, Activity context, TypeBean bean, Ref.ObjectRef selectColor, TypeTreeManagerActivity.TypeSaveCallback listener, AlertDialog dialog) {
        this.binding = binding;
        this.context = context;
        this.bean = bean;
        this.selectColor = selectColor;
        this.listener = listener;
        this.dialog = dialog;
    }
}
