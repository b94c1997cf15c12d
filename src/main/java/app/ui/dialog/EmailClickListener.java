/*
 * Validates the login dialog's email and password on click and hands them to a Callback2 when both
 * pass. Empty fields and a malformed email each show their own toast and leave the dialog open. A
 * valid entry is delivered first, and then the dialog is dismissed.
 */
package app.ui.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.zallalin.now.R;
import com.zallalin.now.modules.main.MianActivity;

import app.binding.LoginDialogBinding;
import app.main.handlers.LoginSubmitCallback;
import callback.Callback2;
import util.ToastUtils;

import java.util.ArrayList;
import java.util.regex.Pattern;

public final class EmailClickListener implements View.OnClickListener {

    public final Activity context;
    public final LoginDialogBinding binding;
    /**
     * Zero sends "0" as the first result entry; any other value sends "1".
     */
    public final int mode;
    public final Callback2 listener;
    public final androidx.appcompat.app.AppCompatDialog dialog;

    public EmailClickListener(LoginDialogBinding loginDialogBinding, MianActivity mianActivity, int i, LoginSubmitCallback loginSubmitCallback, androidx.appcompat.app.AppCompatDialog iLil) {
        this.binding = loginDialogBinding;
        this.context = mianActivity;
        this.mode = i;
        this.listener = loginSubmitCallback;
        this.dialog = iLil;
    }

    @Override
    public void onClick(View v) {
        LoginDialogBinding loginDialogBinding = binding;
        Activity activity = context;
        Callback2 callback2 = listener;
        androidx.appcompat.app.AppCompatDialog bottomDialog = dialog;

        String obj = loginDialogBinding.accountInput.getText().toString();
        String obj2 = loginDialogBinding.passwordInput.getText().toString();

        if (TextUtils.isEmpty(obj) || TextUtils.isEmpty(obj2)) {
            ToastUtils.show(activity, activity.getString(R.string.emailpwd_empty));
            return;
        }

        Pattern compile = Pattern.compile("^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$");
        if (compile.matcher(obj).matches()) {
            // Result is [mode flag, email, password]
            ArrayList arrayList = new ArrayList();
            arrayList.add(mode == 0 ? "0" : "1");
            arrayList.add(obj);
            arrayList.add(obj2);
            callback2.onResult(arrayList);
            bottomDialog.dismiss();
            return;
        }

        ToastUtils.show(activity, activity.getString(R.string.input_right_email));
    }
}
