package app.main.handlers;

import kotlin.jvm.internal.Intrinsics;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.UpdateListener;

import com.zallalin.now.R;
import com.zallalin.now.modules.main.MianActivity;

import hashing.MessageDialog;

import kotlin.jvm.internal.Intrinsics;

public final class PasswordUpdateListener extends UpdateListener {
    
    public final MianActivity activity;
    
    public PasswordUpdateListener(MianActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void done(BmobException bmobException) {
        MianActivity activity = this.activity;
        // Bmob reports success with a null exception, so only a non-null one takes the failure
        // branch.
        if (bmobException == null) {
            String string = activity.getString(R.string.edit_pwd_ok);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.edit_pwd_ok)");
            MessageDialog messageDialog = new MessageDialog(activity, string);
            messageDialog.show();
        } else {
            // No separator is added, and a null message is appended as the text "null".
            String string2 = activity.getString(R.string.edit_pwd_fail) + bmobException.getMessage();
            MessageDialog messageDialog2 = new MessageDialog(activity, string2);
            messageDialog2.show();
        }
    }
}
