/*
 * Checks a code entered in MianActivity against the current Bmob user's username. The code's first
 * character is dropped, and the rest must equal one of the two DigestUtils.hashWithSuffix forms of
 * the username. A match starts a user-info fetch handled by ActivationCheckListener. A mismatch
 * shows a MessageDialog with a StringConstants text.
 */
package app.main.handlers;

import kotlin.jvm.internal.Intrinsics;

import android.text.TextUtils;

import cn.bmob.v3.BmobUser;

import com.zallalin.now.bean.UserBean;
import com.zallalin.now.modules.main.MianActivity;

import hashing.DigestUtils;
import hashing.MessageDialog;
import hashing.StringConstants;

import callback.Callback2;

import kotlin.Lazy;

import kotlin.jvm.internal.Intrinsics;

public final class UsernameCodeVerifier implements Callback2 {
    public final MianActivity activity;

    public UsernameCodeVerifier(MianActivity activity) {
        this.activity = activity;
    }

    @Override // callback.Callback2
    public final void onResult(Object code) {
        Intrinsics.checkNotNullParameter((String) code, "code");
        // An empty code is ignored with no dialog. The current user is used without a null check,
        // so a user must be logged in.
        if (!TextUtils.isEmpty((String) code)) {
            UserBean userBean = (UserBean) BmobUser.getCurrentUser(UserBean.class);
            String username = userBean.getUsername();
            String str = (String) code;
            // substring(1) removes only the first character, so "Xabc" is compared as "abc"; a
            // one-character code leaves an empty string.
            String substring = str.substring(1);
            Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String).substring(startIndex)");
            Intrinsics.checkNotNullExpressionValue(username, "name");
            if (!TextUtils.equals(substring, DigestUtils.hashWithSuffix(username, false))) {
                String substring2 = str.substring(1);
                Intrinsics.checkNotNullExpressionValue(substring2, "this as java.lang.String).substring(startIndex)");
                if (!TextUtils.equals(substring2, DigestUtils.hashWithSuffix(username, true))) {
                    Lazy algorithm = StringConstants.digestAlgorithm;
                    MianActivity mianActivity = this.activity;
                    new MessageDialog(mianActivity, (String) StringConstants.keywordL.getValue()).show();
                    return;
                }
            }
            // The full code, first character included, is handed to ActivationCheckListener.
            BmobUser.fetchUserInfo(new ActivationCheckListener(this.activity, userBean, str));
        }
    }
}
