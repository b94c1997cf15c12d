package app.main.handlers;

import application.BaseApplication;

import com.zallalin.now.bean.MessBean;
import com.zallalin.now.modules.main.MianActivity;

import callback.Callback2;

import org.greenrobot.eventbus.EventBus;

public final class UserInfoFetchCallback implements Callback2 {
    
    public final MianActivity activity;
    
    public UserInfoFetchCallback(MianActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onResult(Object obj) {
        BaseApplication application = BaseApplication.instance;
        String VIP = BaseApplication.vipTag;
        int i = MianActivity.stability;
        // vipTag is read at callback time, so it holds whatever the application set before this
        // point.
        activity.refreshVipStatus(VIP);
        EventBus.getDefault().post(new MessBean<>(12, 1));
    }
}
