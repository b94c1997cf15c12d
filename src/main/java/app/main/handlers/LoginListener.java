package app.main.handlers;

import cn.bmob.v3.BmobUser;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.SaveListener;

import app.binding.PageLayoutBinding;

import com.zallalin.now.R;
import com.zallalin.now.bean.UserBean;
import com.zallalin.now.modules.main.MianActivity;

import hashing.MessageDialog;

public final class LoginListener extends SaveListener<UserBean> {
    
    public final MianActivity activity;
    /**
     * The UserBean that was submitted; the username shown on success comes from here rather than
     * from the returned s.
     */
    public final UserBean bean;
    
    public LoginListener(UserBean userBean, MianActivity activity) {
        this.activity = activity;
        this.bean = userBean;
    }
    
    @Override
    public final void done(UserBean s, BmobException e) {
        MianActivity activity = this.activity;
        
        // Bmob signals success with a null exception, so any non-null e takes the failure branch.
        if (e == null) {
            String string = activity.getString(R.string.login);
            String successString = activity.getString(R.string.success);
            MessageDialog messageDialog = new MessageDialog(activity, string + successString);
            messageDialog.show();
            
            // The cast requires getActBinding to return a PageLayoutBinding; any other binding
            // type throws ClassCastException.
            PageLayoutBinding pageLayoutBinding = (PageLayoutBinding) activity.getActBinding();
            pageLayoutBinding.priceView.setText(bean.getUsername());
            
            int i2 = MianActivity.stability;
            
            UserInfoFetchCallback userInfoFetchCallback = new UserInfoFetchCallback(activity);
            UserInfoFetchListener userInfoFetchListener = new UserInfoFetchListener(userInfoFetchCallback);
            BmobUser.fetchUserJsonInfo(userInfoFetchListener);
        } else {
            String description = e.getMessage();
            String string = activity.getString(R.string.login);
            String failureString = activity.getString(R.string.fail);
            // The three parts are joined with no separator, and a null message is appended as the
            // text "null".
            MessageDialog messageDialog = new MessageDialog(activity, string + failureString + description);
            messageDialog.show();
        }
    }
}
