/*
 * Guards the switchSecond option. When BaseApplication.userState passes
 * StringMatchers.containsKeywordC, it requires prefSixth, prefEighth and prefSeventh to hold real
 * values, then hands the placeholder logo to PhotoLinkActivity.uploadLogo. Otherwise it either
 * reverts the switch with a toast or opens a message dialog.
 */
package com.zallalin.now.modules.main.settings;

import util.ToastUtils;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import android.text.TextUtils;

import com.zallalin.now.R;

import kotlin.Unit;
import kotlin.Lazy;

import application.BaseApplication;

import hashing.MessageDialog;
import hashing.StringConstants;

import app.binding.SettingsBinding4;

import kotlin.jvm.functions.Function0;

public final class PhotoLinkActivity$16 extends Lambda implements Function0 {
    public final PhotoLinkActivity activity;

    public PhotoLinkActivity$16(PhotoLinkActivity photoLinkActivity) {
        super(0);
        this.activity = photoLinkActivity;
    }

    @Override
    public final Object invoke() {
        Lazy settingsSource = StringConstants.digestAlgorithm;
        BaseApplication.Companion.getClass();
        // The user-state test runs first. Without the keyword, no preference row is examined and
        // only the getKeywordK() dialog appears.
        if (StringConstants.StringMatchers.containsKeywordC(BaseApplication.userState)) {
            PhotoLinkActivity photoLinkActivity = this.activity;
            // A row counts as set only if its content is non-empty and not equal to the
            // not_setting text. The edit callbacks, such as PhotoLinkActivity$15 for prefSixth,
            // write that text for an empty entry.
            if (!TextUtils.isEmpty(((SettingsBinding4) photoLinkActivity.getActBinding()).prefSixth.getContentt()) && !TextUtils.isEmpty(((SettingsBinding4) photoLinkActivity.getActBinding()).prefEighth.getContentt()) && !TextUtils.isEmpty(((SettingsBinding4) photoLinkActivity.getActBinding()).prefSeventh.getContentt()) && !TextUtils.equals(photoLinkActivity.getString(R.string.not_setting), ((SettingsBinding4) photoLinkActivity.getActBinding()).prefSixth.getContentt()) && !TextUtils.equals(photoLinkActivity.getString(R.string.not_setting), ((SettingsBinding4) photoLinkActivity.getActBinding()).prefEighth.getContentt()) && !TextUtils.equals(photoLinkActivity.getString(R.string.not_setting), ((SettingsBinding4) photoLinkActivity.getActBinding()).prefSeventh.getContentt())) {
                // Unlike PhotoLinkActivity$14, this path passes the logo string straight to
                // uploadLogo with the argument 2, without decoding it or saving it to a file
                // first.
                PhotoLinkActivity.uploadLogo(photoLinkActivity, 2, photoLinkActivity.placeholderLogo);
            } else {
                // With any row unset, the toast explains the problem and switchSecond is turned
                // back off, so the switch does not remain on over an incomplete configuration.
                String string = photoLinkActivity.getString(R.string.gitee_check);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.gitee_check)");
                ToastUtils.showToast(photoLinkActivity, string);
                ((SettingsBinding4) photoLinkActivity.getActBinding()).switchSecond.setSwitch(false);
            }
        } else {
            // The dialog is built from getKeywordK() and tied to this activity.
            new MessageDialog(this.activity, StringConstants.StringMatchers.getKeywordK()).show();
        }
        return Unit.INSTANCE;
    }
}
