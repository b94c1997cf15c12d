/*
 * Drives the user centre screen through the real activities. Each test starts the app with its
 * first-run flag set, opens the centre from the drawer, and acts through the account row's menu
 * dialog and its two-field form. The helpers run in a fixed order: account() opens the menu and
 * picks an entry, form() fills and confirms the dialog that entry opened, and shown() reads the
 * message dialog that follows. A form call therefore only makes sense right after an account call.
 * The sign-in, the member tag, the user key and the service's setting row are shared statics,
 * cleared around every test.
 */
package com.zallalin.now.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.binding.PageLayoutBinding;
import application.BaseApplication;
import cn.bmob.v3.BmobUser;
import cn.bmob.v3.ServiceRows;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.UpdateListener;
import com.zallalin.now.AppStart;
import com.zallalin.now.R;
import com.zallalin.now.bean.Setting;
import com.zallalin.now.bean.UserBean;
import com.zallalin.now.modules.main.MainActivity;
import com.zallalin.now.modules.main.MianActivity;
import hashing.AppSettings;
import hashing.StringConstants;

/** User centre from the drawer: account, member state and prices through the sign-in stand-in. */
@RunWith(RobolectricTestRunner.class)
public class UserCentreTest {

    /**
     * Runs both before and after each test, so the sign-in, BaseApplication.vipTag,
     * MainActivity.userKey and the stored setting row are cleared even when a test fails midway.
     * No test inherits another test's user or prices.
     */
    @Before
    @After
    public void signedOut() throws Exception {
        AppStart.settle();
        BmobUser.logOut();
        BaseApplication.vipTag = "";
        MainActivity.userKey = "";
        ServiceRows.remove(Setting.class, MainActivity.SETTING_ID);
    }

    private static MainActivity start() throws Exception {
        // Set before AppStart.launch() so it is in place when the app starts; the cast on the next
        // line expects the launch to reach MainActivity.
        AppSettings.putBoolean("accept_ysxynew", true);
        AppStart.launch();
        return (MainActivity) AppStart.next();
    }

    private static MianActivity centre(MainActivity main) throws Exception {
        // The drawer's user entry starts a new activity, and AppStart.next() hands it back. Every
        // call gives a fresh MianActivity built from the current sign-in and setting row, which
        // the member test relies on when it reopens the centre.
        AppStart.click(main, "drawer_user");
        return (MianActivity) AppStart.next();
    }

    /** The account row's menu (register/login, or password/logout/logoff) and its entry at index. */
    private static void account(MianActivity centre, int index) {
        AppStart.click(centre, "ly_user");
        // The menu is a RecyclerView inside the dialog the row click just opened, and index is an
        // adapter position. Signed out, 0 registers and 1 logs in; signed in, 0 changes the
        // password, 1 logs out and 2 deletes the account.
        RecyclerView list = (RecyclerView) AppStart.dialog().findViewById(R.id.rv);
        list.findViewHolderForAdapterPosition(index).itemView.performClick();
        // Idles so the dialog the picked entry opens is showing before form() looks up its fields.
        AppStart.idle();
    }

    /** Fills the two fields of the dialog showing, confirms, and gives the message shown then. */
    private static String form(MianActivity centre, String one, String two) {
        ((EditText) AppStart.find(centre, "et_one")).setText(one);
        // Checks that the second field masks its text before filling it. The same check covers the
        // login password and the change-password new password.
        assertTrue(((EditText) AppStart.find(centre, "et_two")).getTransformationMethod() instanceof PasswordTransformationMethod);  // dots
        ((EditText) AppStart.find(centre, "et_two")).setText(two);
        // Confirming leads to a message dialog, whose text shown() returns for comparison with the
        // success or failure strings.
        AppStart.click(centre, "btn_confirm");
        return shown();
    }

    /** The text of the message dialog shown last. */
    private static String shown() {
        // The latest dialog is the message only if this runs right after the action that raised
        // it, before any other dialog opens.
        Dialog message = ShadowDialog.getLatestDialog();
        // The message is read as the first child of the dialog's content view, cast to TextView; a
        // dialog laid out otherwise fails this cast.
        return ((TextView) ((ViewGroup) message.findViewById(android.R.id.content)).getChildAt(0)).getText().toString();
    }

    private static boolean memberIcon(TextView goods) {
        // Index 2 of the relative compound drawables is the end drawable. It counts only when
        // Robolectric records it as created from R.mipmap.img_vip, and a missing drawable gives
        // false.
        Drawable icon = goods.getCompoundDrawablesRelative()[2];
        return icon != null && shadowOf(icon).getCreatedFromResId() == R.mipmap.img_vip;
    }

    private static void signUpAndIn(MianActivity centre, String name, String password) {
        // While signed out, entry 0 registers, then entry 1 logs in with the same name and
        // password. The messages are not checked here; the first test covers them.
        account(centre, 0);
        form(centre, name, password);
        account(centre, 1);
        form(centre, name, password);
    }

    @Test
    public void registerLoginNonMemberPasswordChangeLogoutLoginWithTheNewPasswordAndDelete() throws Exception {
        // One user goes through the whole account cycle: register, log in, one wrong and one right
        // password change, log out, log in with the old password (refused) and the new one
        // (accepted), then delete. After that, the same name can be registered again.
        MianActivity centre = centre(start());
        PageLayoutBinding page = centre.getBinding();
        String user = "ann@example.com";

        account(centre, 0);
        assertEquals(centre.getString(R.string.register) + centre.getString(R.string.success), form(centre, user, "pw1"));
        account(centre, 1);
        assertEquals(centre.getString(R.string.login) + centre.getString(R.string.success), form(centre, user, "pw1"));
        // After login, the price view carries the account name; after logout it shows
        // R.string.has_not_user.
        assertEquals(user, page.priceView.getText().toString());
        // no end date: the member goods show no member icon and the pay section stays
        assertFalse(memberIcon(page.warningView) || memberIcon(page.footnoteView) || memberIcon(page.extraView));
        assertEquals(View.VISIBLE, page.sectionFive.getVisibility());

        account(centre, 0);
        // While signed in, entry 0 is the password change and et_one takes the old password, so
        // pw0 fails and pw1 succeeds.
        assertTrue(form(centre, "pw0", "pw2").startsWith(centre.getString(R.string.edit_pwd_fail)));
        account(centre, 0);
        assertEquals(centre.getString(R.string.edit_pwd_ok), form(centre, "pw1", "pw2"));
        // While signed in, index 1 logs out at once, with no form to fill.
        account(centre, 1);
        assertFalse(BmobUser.isLogin());
        assertEquals(centre.getString(R.string.has_not_user), page.priceView.getText().toString());

        account(centre, 1);
        // The old password pw1 is refused after the change; only pw2 signs in.
        assertTrue(form(centre, user, "pw1").startsWith(centre.getString(R.string.login) + centre.getString(R.string.fail)));
        assertFalse(BmobUser.isLogin());
        account(centre, 1);
        form(centre, user, "pw2");
        assertTrue(BmobUser.isLogin());

        // Entry 2 deletes the account once its confirm button is pressed; registering the same
        // name again then succeeds.
        account(centre, 2);
        AppStart.click(centre, "btn_confirm");
        assertFalse(BmobUser.isLogin());
        account(centre, 0);
        assertEquals(centre.getString(R.string.register) + centre.getString(R.string.success), form(centre, user, "pw3"));
    }

    @Test
    public void eachClearButtonOfThePasswordDialogEmptiesOnlyItsField() throws Exception {
        MianActivity centre = centre(start());
        signUpAndIn(centre, "cy@example.com", "pw1");
        // While signed in, entry 0 opens the password-change dialog, whose two fields each have
        // their own clear button.
        account(centre, 0);
        ((EditText) AppStart.find(centre, "et_one")).setText("pw1");
        ((EditText) AppStart.find(centre, "et_two")).setText("pw2");
        AppStart.click(centre, "btn_cleartwo");
        assertEquals("", ((EditText) AppStart.find(centre, "et_two")).getText().toString());
        assertEquals("pw1", ((EditText) AppStart.find(centre, "et_one")).getText().toString());
        AppStart.click(centre, "btn_clearone");
        assertEquals("", ((EditText) AppStart.find(centre, "et_one")).getText().toString());
    }

    /** The service's row as after a purchase on this device: only this test's own call sets it. */
    private static void endDate(long millis) {
        // Changes the current user's row and sends it with update(); the listener fails the test
        // on any error. millis is stored as its decimal string, and the device field is
        // MANUFACTURER-PRODUCT of the running build.
        UserBean row = BmobUser.getCurrentUser(UserBean.class);
        row.setEndDate(String.valueOf(millis));
        row.setDevice(Build.MANUFACTURER + "-" + Build.PRODUCT);
        row.update(new UpdateListener() {
            @Override
            public void done(BmobException e) {
                assertNull(e);
            }
        });
    }

    @Test
    public void anActivationCodeIsRefusedAFutureEndDateShowsTheMemberStateAPastOneDoesNot() throws Exception {
        // One MainActivity serves three centres. Each centre(main) starts a fresh MianActivity
        // that reads the row endDate() has just written.
        MainActivity main = start();
        MianActivity first = centre(main);
        signUpAndIn(first, "bob@example.com", "pw");
        AppStart.click(first, "tb_rtv1");
        ((EditText) AppStart.find(first, "field")).setText("x");
        AppStart.click(first, "btn_confirm");
        // The code x is refused with the message held in StringConstants.keywordL, and no keys are
        // stored on the user.
        assertEquals(StringConstants.keywordL.getValue(), shown());
        assertNull(BmobUser.getCurrentUser(UserBean.class).getKeys());

        // 86,400,000 ms is one day: an end date one day back shows no member icon, and one day
        // ahead shows it.
        endDate(System.currentTimeMillis() - 86_400_000L);
        assertFalse(memberIcon(centre(main).getBinding().extraView));

        endDate(System.currentTimeMillis() + 86_400_000L);
        MianActivity centre = centre(main);
        assertEquals("bob@example.com", centre.getBinding().priceView.getText().toString());
        assertTrue(memberIcon(centre.getBinding().extraView));
    }

    private static void settingRow(String version, String promotion) {
        // Each price field holds two values split by a semicolon. The next test reads 12 from the
        // first half of price1, 45 from the second half of price2 and 60 from the first half of
        // price3.
        Setting row = new Setting();
        row.setPrice1("12;18");
        row.setPrice2("30;45");
        row.setPrice3("60;99");
        row.setVersion(version);
        row.setVersioninfo("faster sync");
        row.setPromotion(promotion);
        // Stored under MainActivity.SETTING_ID, the row signedOut() removes, so it lasts for one
        // test only.
        ServiceRows.put(row, MainActivity.SETTING_ID);
    }

    @Test
    public void pricesAndVersionComeFromTheServicesSettingRow() throws Exception {
        // Put before start(): the version offered in the starting page's dialog and the centre's
        // prices are both read from this row.
        settingRow("5.3.0", "");

        MainActivity main = start();
        TextView hint = (TextView) AppStart.find(main, "tv_title");
        assertTrue(hint.getText().toString().contains("5.3.0"));
        // Cancelling the version dialog records the offered version under version_update.
        AppStart.click(main, "btn_cancel");
        assertEquals("5.3.0", AppSettings.getString("version_update"));

        PageLayoutBinding page = centre(main).getBinding();
        // Three different views show the prices, each taking a different half of its pair.
        assertEquals("12", page.nameView.getText().toString());
        assertEquals("45", page.errorView.getText().toString());
        assertEquals("60", page.buttonLabel.getText().toString());
    }

    @Test
    public void buyingFromThePromotionOpensThePaymentLinkAndTheUserStaysUnpaid() throws Exception {
        MainActivity main = start();
        signUpAndIn(centre(main), "cy@example.com", "pw");
        // The stored promotion_version (spring) differs from the row's promotion (summer), and the
        // MainActivity started next is driven from that state.
        AppSettings.putString("promotion_version", "spring");
        settingRow("5.2.2", "summer");

        MainActivity again = (MainActivity) AppStart.start(new Intent(main, MainActivity.class));
        AppStart.frames(again);
        // Two confirm clicks lead to a started intent whose data is the payment link checked
        // below.
        AppStart.click(again, "btn_confirm");
        AppStart.click(again, "btn_confirm");
        Intent pay = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(pay.getDataString().startsWith("alipays://"));
        // Opening the link changes nothing on the user: no end date is stored, and the centre
        // shows no member icon.
        assertNull(BmobUser.getCurrentUser(UserBean.class).getEndDate());
        assertFalse(memberIcon(centre(again).getBinding().extraView));
    }
}
