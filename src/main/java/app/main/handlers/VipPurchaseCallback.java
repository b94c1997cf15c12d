package app.main.handlers;

import kotlin.jvm.internal.Intrinsics;

import cn.bmob.v3.BmobUser;

import com.zallalin.now.R;
import com.zallalin.now.modules.main.MainActivity;

import callback.Callback2;

import app.dialog.DialogUtils;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import util.ToastUtils;

public final class VipPurchaseCallback implements Callback2 {
    
    public final MainActivity activity;
    
    public VipPurchaseCallback(MainActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onResult(Object obj) {
        // A null result throws NullPointerException on unboxing, and a non-Boolean throws
        // ClassCastException.
        if (((Boolean) obj).booleanValue()) {
            boolean flag = MainActivity.FLAG;
            MainActivity activity = this.activity;
            activity.getClass();
            // The login check runs only after a true result, so a false result never shows the
            // login toast.
            if (BmobUser.isLogin()) {
                
                ArrayList<String> buttonLabels = new ArrayList<>();
                buttonLabels.add(activity.getString(R.string.confirm));
                
                String string = activity.getString(R.string.buy_vip_hint);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.buy_vip_hint)");
                String string2 = activity.getString(R.string.buy_vip_hint_content);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.buy_vip_hint_content)");
                
                DialogUtils.showThreeButtonDialog(activity, string, string2, buttonLabels, new MainActivityTask(activity), NullLoginAction.INSTANCE, NullCloudAction.INSTANCE);
                
            } else {
                String string3 = activity.getString(R.string.login_first);
                Intrinsics.checkNotNullExpressionValue(string3, "getString(R.string.login_first)");
                ToastUtils.showToast(activity, string3);
            }
        }
    }
}
