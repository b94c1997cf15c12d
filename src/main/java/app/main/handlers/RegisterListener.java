/*
 * Handles the result of a Bmob sign-up. Success shows the register-success dialog and puts the new
 * username into the activity's priceView; failure shows the register-fail text followed by the
 * exception message.
 */
package app.main.handlers;

import app.binding.PageLayoutBinding;
import hashing.MessageDialog;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.SaveListener;

import com.zallalin.now.R;
import com.zallalin.now.bean.UserBean;
import com.zallalin.now.modules.main.MianActivity;

/**
 * Bmob SignUp callback: shows success/failure dialog and shows the registered username.
 */
public final class RegisterListener extends SaveListener<UserBean> {

    public final MianActivity activity;

    public RegisterListener(MianActivity activity) {
        this.activity = activity;
    }

    @Override
    public void done(UserBean user, BmobException e) {
        if (e == null) {
            new MessageDialog(activity, activity.getString(R.string.register) + activity.getString(R.string.success)).show();
            PageLayoutBinding binding = (PageLayoutBinding) activity.getActBinding();
            // A null user or null username falls back to an empty string, so setText never
            // receives null.
            String username = user != null ? user.getUsername() : null;
            if (username == null) {
                username = "";
            }
            binding.priceView.setText(username);
        } else {
            new MessageDialog(activity, activity.getString(R.string.register) + activity.getString(R.string.fail) + e.getMessage()).show();
        }
    }
}
