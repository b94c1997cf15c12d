/*
 * Applies the result of a photo link setup to the screen and to settings. When the message type is
 * 1, it records 'gitee_open' as true and stores the photo type under 'photo_type'. It then turns
 * on the one switch that matches that type and turns the other three off. For any other message
 * type nothing is stored. In both cases the message data is shown as a toast.
 */
package app.settings.handlers;

import com.zallalin.now.bean.MessBean;
import com.zallalin.now.modules.main.settings.PhotoLinkActivity;

import app.binding.SettingsBinding4;
import util.ToastUtils;
import hashing.AppSettings;
import kotlin.jvm.internal.Intrinsics;

// PhotoLinkActivity 回调UI更新
public final class PhotoLinkMessageRunnable implements Runnable {
    public final PhotoLinkActivity activity;
    public final MessBean bean;
    /**
     * Photo type chosen by the caller. Values 2 to 5 map to a switch; any other value is stored
     * but changes no switch.
     */
    public final int photoType;
    public PhotoLinkMessageRunnable(MessBean messBean, int i, PhotoLinkActivity photoLinkActivity) {
        this.bean = messBean;
        this.photoType = i;
        this.activity = photoLinkActivity;
    }
    @Override
    public final void run() {
        MessBean messBean = this.bean;
        int i = this.photoType;
        PhotoLinkActivity photoLinkActivity = this.activity;
        Intrinsics.checkNotNullParameter(messBean, "$bean");
        Intrinsics.checkNotNullParameter(photoLinkActivity, "this$0");
        if (messBean.getType() == 1) {
            if (AppSettings.instance == null) {
                AppSettings.instance = new AppSettings();
            }
            Intrinsics.checkNotNull(AppSettings.instance);
            AppSettings.putBoolean("gitee_open", true);
            if (AppSettings.instance == null) {
                AppSettings.instance = new AppSettings();
            }
            Intrinsics.checkNotNull(AppSettings.instance);
            // This call takes the value first and the key second.
            AppSettings.putInt(i, "photo_type");
            // One switch is turned on and the other three off, using this mapping: 2 to
            // switchSecond, 3 to switchThird, 4 to switchFirst, 5 to switchFourth. For example,
            // type 4 sets switchFirst and clears the rest. Other values leave all four untouched.
            switch (i) {
                case 2:
                    ((SettingsBinding4) photoLinkActivity.getActBinding()).switchSecond.setSwitch(true);
                    ((SettingsBinding4) photoLinkActivity.getActBinding()).switchFourth.setSwitch(false);
                    ((SettingsBinding4) photoLinkActivity.getActBinding()).switchThird.setSwitch(false);
                    ((SettingsBinding4) photoLinkActivity.getActBinding()).switchFirst.setSwitch(false);
                    break;
                case 3:
                    ((SettingsBinding4) photoLinkActivity.getActBinding()).switchThird.setSwitch(true);
                    ((SettingsBinding4) photoLinkActivity.getActBinding()).switchSecond.setSwitch(false);
                    ((SettingsBinding4) photoLinkActivity.getActBinding()).switchFourth.setSwitch(false);
                    ((SettingsBinding4) photoLinkActivity.getActBinding()).switchFirst.setSwitch(false);
                    break;
                case 4:
                    ((SettingsBinding4) photoLinkActivity.getActBinding()).switchFirst.setSwitch(true);
                    ((SettingsBinding4) photoLinkActivity.getActBinding()).switchThird.setSwitch(false);
                    ((SettingsBinding4) photoLinkActivity.getActBinding()).switchSecond.setSwitch(false);
                    ((SettingsBinding4) photoLinkActivity.getActBinding()).switchFourth.setSwitch(false);
                    break;
                case 5:
                    ((SettingsBinding4) photoLinkActivity.getActBinding()).switchFourth.setSwitch(true);
                    ((SettingsBinding4) photoLinkActivity.getActBinding()).switchThird.setSwitch(false);
                    ((SettingsBinding4) photoLinkActivity.getActBinding()).switchSecond.setSwitch(false);
                    ((SettingsBinding4) photoLinkActivity.getActBinding()).switchFirst.setSwitch(false);
                    break;
            }
            // getData is cast to String, so message data of any other non-null type throws
            // ClassCastException here.
            ToastUtils.showToast(photoLinkActivity, (String) messBean.getData());
            return;
        }
        // Any type other than 1 only shows the text and leaves switches and stored settings
        // unchanged.
        ToastUtils.showToast(photoLinkActivity, (String) messBean.getData());
    }
}
