/*
 * Deletes the current user's record through BmobUser with an UpdateListener. The reply arrives in
 * done(), which either signs out and resets the user centre or shows the error.
 */
package com.zallalin.now.modules.main;

import app.binding.PageLayoutBinding;

import cn.bmob.v3.BmobUser;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.UpdateListener;

import com.zallalin.now.R;
import com.zallalin.now.bean.MessBean;
import com.zallalin.now.bean.UserBean;

import hashing.MessageDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.greenrobot.eventbus.EventBus;

/**
 * Confirm action of the user centre's "delete account" dialog: deletes the signed-in user's row on
 * the sign-in service, then signs out the way the logout entry does.
 */
public final class DeleteAccountAction extends Lambda implements Function0 {
    public final MianActivity activity;

    public DeleteAccountAction(MianActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        BmobUser.getCurrentUser(UserBean.class).delete(new UpdateListener() {
            @Override
            public void done(BmobException e) {
                if (e == null) {
                    BmobUser.logOut();
                    ((PageLayoutBinding) activity.getActBinding()).priceView.setText(activity.getString(R.string.has_not_user));
                    activity.refreshVipStatus("");
                    // Other screens learn of the sign-out through MessBean(12, 0).
                    EventBus.getDefault().post(new MessBean(12, 0));
                } else {
                    // On failure the user stays signed in and sees the error message after the
                    // failure text.
                    new MessageDialog(activity, activity.getString(R.string.logoff) + activity.getString(R.string.fail) + e.getMessage()).show();
                }
            }
        });
        // Function0 must return a value, and Unit.INSTANCE is Kotlin's empty result.
        return Unit.INSTANCE;
    }
}
