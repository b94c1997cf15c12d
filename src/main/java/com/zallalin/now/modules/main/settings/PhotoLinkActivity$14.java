/*
 * Decides what happens for the switchFirst option. It first requires BaseApplication.userState to
 * contain a keyword, then requires four preference rows to hold real values. If both hold, it
 * decodes the bundled placeholder logo, writes it to a file and hands control to
 * PhotoSourcePathCallback. A missing value reverts the switch with a toast, and a missing keyword
 * opens a message dialog instead.
 */
package com.zallalin.now.modules.main.settings;

import util.ToastUtils;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;

import com.zallalin.now.R;

import app.common.ImageUtils;

import hashing.MessageDialog;
import hashing.StringConstants;

import kotlin.Unit;
import kotlin.Lazy;

import application.BaseApplication;

import app.binding.SettingsBinding4;

import kotlin.text.StringsKt;

import kotlin.jvm.functions.Function0;

public final class PhotoLinkActivity$14 extends Lambda implements Function0 {
    public final PhotoLinkActivity activity;

    public PhotoLinkActivity$14(PhotoLinkActivity photoLinkActivity) {
        super(0);
        this.activity = photoLinkActivity;
    }

    @Override
    public final Object invoke() {
        BaseApplication.Companion.getClass();
        String str = BaseApplication.userState;
        Lazy settingsSource = StringConstants.digestAlgorithm;
        // The match against userState is case-sensitive because ignoreCase is false. Without the
        // keyword, the dialog built from getKeywordK() is shown and no rows are checked.
        if (StringsKt.contains(str, StringConstants.StringMatchers.getKeywordC(), false)) {
            PhotoLinkActivity photoLinkActivity = this.activity;
            // Each of prefFirst, prefThird, prefSecond and cosSecret must be non-empty and must
            // differ from the not_setting text that the edit callbacks display for an empty entry.
            // Masked rows showing "******" still pass, since only presence is tested.
            if (!TextUtils.isEmpty(((SettingsBinding4) photoLinkActivity.getActBinding()).prefFirst.getContentt()) && !TextUtils.isEmpty(((SettingsBinding4) photoLinkActivity.getActBinding()).prefThird.getContentt()) && !TextUtils.isEmpty(((SettingsBinding4) photoLinkActivity.getActBinding()).prefSecond.getContentt()) && !TextUtils.isEmpty(((SettingsBinding4) photoLinkActivity.getActBinding()).cosSecret.getContentt()) && !TextUtils.equals(photoLinkActivity.getString(R.string.not_setting), ((SettingsBinding4) photoLinkActivity.getActBinding()).prefFirst.getContentt()) && !TextUtils.equals(photoLinkActivity.getString(R.string.not_setting), ((SettingsBinding4) photoLinkActivity.getActBinding()).prefThird.getContentt()) && !TextUtils.equals(photoLinkActivity.getString(R.string.not_setting), ((SettingsBinding4) photoLinkActivity.getActBinding()).prefSecond.getContentt()) && !TextUtils.equals(photoLinkActivity.getString(R.string.not_setting), ((SettingsBinding4) photoLinkActivity.getActBinding()).cosSecret.getContentt())) {
                // placeholderLogo is decoded from Base64 with default flags. If the bytes do not
                // form an image, decodeByteArray returns null and the null check below throws
                // before anything is saved.
                byte[] bytes = Base64.decode(photoLinkActivity.placeholderLogo, 0);
                Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                // The target is photo/upload.jpg under the app's private files directory. The save
                // result is delivered to PhotoSourcePathCallback, which is bound to this activity.
                String path = photoLinkActivity.getFilesDir().getPath().concat("/photo/upload.jpg");
                int i = ImageUtils.thumbSize;
                Intrinsics.checkNotNullExpressionValue(bitmap, "bitmap");
                ImageUtils.ImageOps.saveBitmap(bitmap, path, new PhotoSourcePathCallback(photoLinkActivity));
            } else {
                // On an incomplete configuration the user sees the gitee_check message, and
                // switchFirst is set back to off so it does not stay on.
                String string = photoLinkActivity.getString(R.string.gitee_check);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.gitee_check)");
                ToastUtils.showToast(photoLinkActivity, string);
                ((SettingsBinding4) photoLinkActivity.getActBinding()).switchFirst.setSwitch(false);
            }
        } else {
            new MessageDialog(this.activity, StringConstants.StringMatchers.getKeywordK()).show();
        }
        // Function0 requires a return value, so Unit.INSTANCE is returned on every path.
        return Unit.INSTANCE;
    }
}
