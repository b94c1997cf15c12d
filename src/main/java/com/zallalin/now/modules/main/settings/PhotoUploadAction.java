/*
 * A zero-argument action on PhotoLinkActivity that first checks that the app package name contains
 * a keyword from StringConstants. If it does, it requires four preference rows to hold real
 * values, then decodes the activity's Base64 placeholderLogo into a bitmap and saves it for
 * PhotoFileListener to handle. If any row is missing, it shows a toast and resets switchThird.
 */
package com.zallalin.now.modules.main.settings;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;

import kotlin.Unit;

import application.BaseApplication;

import app.common.ImageUtils;

import hashing.MessageDialog;

import hashing.StringConstants;

import util.ToastUtils;

import kotlin.jvm.functions.Function0;

public final class PhotoUploadAction extends Lambda implements Function0 {
    public final PhotoLinkActivity activity;

    @Override
    public Object invoke() {
        // The package check comes before any field check; if it fails, only the MessageDialog
        // below is shown.
        if (StringsKt.contains(BaseApplication.appPackage, StringConstants.StringMatchers.getKeywordC(), false)) {
            // The rows are checked by their displayed text rather than by stored settings.
            // OssFolderListener and OssSecretListener show not_setting for an empty value, so both
            // the isEmpty and the equality tests are needed to catch rows that are blank or were
            // never filled.
            if (!TextUtils.isEmpty(this.activity.getActBinding().prefNinth.getContentt())
                    && !TextUtils.isEmpty(this.activity.getActBinding().prefEleventh.getContentt())
                    && !TextUtils.isEmpty(this.activity.getActBinding().prefTenth.getContentt())
                    && !TextUtils.isEmpty(this.activity.getActBinding().prefTwelfth.getContentt())
                    && !TextUtils.equals(this.activity.getString(com.zallalin.now.R.string.not_setting), this.activity.getActBinding().prefNinth.getContentt())
                    && !TextUtils.equals(this.activity.getString(com.zallalin.now.R.string.not_setting), this.activity.getActBinding().prefEleventh.getContentt())
                    && !TextUtils.equals(this.activity.getString(com.zallalin.now.R.string.not_setting), this.activity.getActBinding().prefTenth.getContentt())
                    && !TextUtils.equals(this.activity.getString(com.zallalin.now.R.string.not_setting), this.activity.getActBinding().prefTwelfth.getContentt())) {
                // Flag 0 is Base64.DEFAULT. decodeByteArray returns null for bytes that are not an
                // image, and then the not-null check below throws.
                byte[] decode = Base64.decode(this.activity.placeholderLogo, 0);
                Bitmap bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
                // PhotoUploadFullAction writes to this same path, so whichever action runs last
                // replaces the file.
                String path = this.activity.getFilesDir().getPath() + "/photo/upload.jpg";
                Intrinsics.checkNotNullExpressionValue(bitmap, "bitmap");
                ImageUtils.ImageOps.saveBitmap(bitmap, path, new PhotoFileListener(this.activity));
            } else {
                String string = this.activity.getString(com.zallalin.now.R.string.gitee_check);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.gitee_check)");
                ToastUtils.show(this.activity, string);
                // Resetting the switch keeps it from showing as enabled when the required rows are
                // incomplete.
                this.activity.getActBinding().switchThird.setSwitch(false);
            }
        } else {
            new MessageDialog(this.activity, StringConstants.StringMatchers.getKeywordK()).show();
        }
        // Every branch returns Unit, as the Function0 contract expects from this action.
        return Unit.INSTANCE;
    }

    public PhotoUploadAction(PhotoLinkActivity photoLinkActivity) {
        super(0);
        this.activity = photoLinkActivity;
    }
}
