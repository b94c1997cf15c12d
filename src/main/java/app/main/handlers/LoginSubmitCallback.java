package app.main.handlers;

import android.text.TextUtils;

import com.zallalin.now.bean.UserBean;
import com.zallalin.now.modules.main.MianActivity;

import callback.Callback2;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class LoginSubmitCallback implements Callback2 {
    
    public final MianActivity activity;
    
    public LoginSubmitCallback(MianActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onResult(Object obj) {
        // data: [0] mode ("0" = sign up), [1] username, [2] password
        ArrayList<String> data = (ArrayList<String>) obj;
        // The list must hold at least three entries; with fewer, the get calls below throw
        // IndexOutOfBoundsException.
        Intrinsics.checkNotNullParameter(data, "data");
        
        UserBean userBean = new UserBean();
        userBean.setUsername((data.get(1)));
        userBean.setPassword((data.get(2)));
        
        // TextUtils.equals returns false for a null mode, so any mode other than "0", null
        // included, takes the login path.
        if (TextUtils.equals(data.get(0), "0")) {
            userBean.signUp(new RegisterListener(activity));
        } else {
            userBean.login(new LoginListener(userBean, activity));
        }
    }
}
