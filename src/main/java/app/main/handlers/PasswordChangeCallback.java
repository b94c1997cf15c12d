/*
 * Takes a list of two password strings and asks Bmob to change the current user's password,
 * reporting the outcome to a PasswordUpdateListener bound to MianActivity.
 */
package app.main.handlers;

import kotlin.jvm.internal.Intrinsics;

import cn.bmob.v3.BmobUser;

import com.zallalin.now.modules.main.MianActivity;

import callback.Callback2;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class PasswordChangeCallback implements Callback2 {
    public final MianActivity activity;

    public PasswordChangeCallback(MianActivity activity) {
        this.activity = activity;
    }

    @Override // callback.Callback2
    public final void onResult(Object pwd) {
        Intrinsics.checkNotNullParameter((ArrayList) pwd, "pwd");
        // Element 0 is passed as the old password and element 1 as the new one; a list shorter
        // than two throws IndexOutOfBoundsException.
        BmobUser.updateCurrentUserPassword((String) ((ArrayList) pwd).get(0), (String) ((ArrayList) pwd).get(1), new PasswordUpdateListener(this.activity));
    }
}
