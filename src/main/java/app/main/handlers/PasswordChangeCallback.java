package app.main.handlers;

import kotlin.jvm.internal.Intrinsics;

import cn.bmob.v3.BmobUser;

import com.zallalin.now.modules.main.MianActivity;

import callback.ItemHandler;

import java.util.ArrayList;

import runtime.Intrinsics;

public final class PasswordChangeCallback implements ItemHandler {
    public final MianActivity activity;

    public PasswordChangeCallback(MianActivity activity) {
        this.activity = activity;
    }

    @Override // callback.ItemHandler
    public final void handle(Object pwd) {
        Intrinsics.checkNotNullParameter((ArrayList) pwd, "pwd");
        BmobUser.updateCurrentUserPassword((String) ((ArrayList) pwd).get(0), (String) ((ArrayList) pwd).get(1), new PasswordUpdateListener(this.activity));
    }
}
