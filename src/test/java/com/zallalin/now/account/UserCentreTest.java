package com.zallalin.now.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import app.main.handlers.LoginSubmitCallback;
import cn.bmob.v3.BmobUser;
import com.zallalin.now.modules.main.MianActivity;

/** User centre: the login dialog's submit registers and logs in through the sign-in stand-in. */
@RunWith(RobolectricTestRunner.class)
public class UserCentreTest {

    @Test
    public void registerThenLoginShowsTheUserAndAWrongPasswordIsRefused() {
        MianActivity activity = Robolectric.buildActivity(MianActivity.class).setup().get();
        LoginSubmitCallback submit = new LoginSubmitCallback(activity);

        submit.onResult(new ArrayList<>(Arrays.asList("0", "ann@example.invalid", "pw1")));
        BmobUser.logOut();
        submit.onResult(new ArrayList<>(Arrays.asList("1", "ann@example.invalid", "bad")));
        assertFalse(BmobUser.isLogin());

        submit.onResult(new ArrayList<>(Arrays.asList("1", "ann@example.invalid", "pw1")));
        assertTrue(BmobUser.isLogin());
        assertEquals("ann@example.invalid", activity.getBinding().priceView.getText().toString());
    }
}
