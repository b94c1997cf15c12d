/*
 * A zero-argument action on PhotoLinkActivity that first checks that the app package name contains
 * a keyword from StringConstants. If it does, it requires five preference rows to hold real
 * values. It then decodes the activity's Base64 placeholderLogo into a bitmap and saves it to
 * photo/upload.jpg under the files directory. When the save finishes, PhotoPathCallback passes the
 * file path to uploadLogo with code 5. If any row is missing, it shows a toast and turns
 * switchFourth off.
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

public final class PhotoUploadFullAction extends Lambda implements Function0 {
    public final PhotoLinkActivity activity;

    @Override
    public Object invoke() {
        // The package check comes before any field check; if it fails, only the MessageDialog
        // below is shown.
        if (StringsKt.contains(BaseApplication.appPackage, StringConstants.StringMatchers.getKeywordC(), false)) {
            // The checks read the displayed text. QnyFolderListener shows not_setting for an empty
            // folder, and QnyIdListener does the same for an empty id but shows asterisks
            // otherwise. So a row passes only when it is non-empty and differs from not_setting.
            if (!TextUtils.isEmpty(this.activity.getActBinding().prefSixteenth.getContentt())
                    && !TextUtils.isEmpty(this.activity.getActBinding().prefFifteenth.getContentt())
                    && !TextUtils.isEmpty(this.activity.getActBinding().prefSeventeenth.getContentt())
                    && !TextUtils.isEmpty(this.activity.getActBinding().prefEighteenth.getContentt())
                    && !TextUtils.isEmpty(this.activity.getActBinding().prefThirteenth.getContentt())
                    && !TextUtils.equals(this.activity.getString(com.zallalin.now.R.string.not_setting), this.activity.getActBinding().prefSixteenth.getContentt())
                    && !TextUtils.equals(this.activity.getString(com.zallalin.now.R.string.not_setting), this.activity.getActBinding().prefFifteenth.getContentt())
                    && !TextUtils.equals(this.activity.getString(com.zallalin.now.R.string.not_setting), this.activity.getActBinding().prefSeventeenth.getContentt())
                    && !TextUtils.equals(this.activity.getString(com.zallalin.now.R.string.not_setting), this.activity.getActBinding().prefEighteenth.getContentt())
                    && !TextUtils.equals(this.activity.getString(com.zallalin.now.R.string.not_setting), this.activity.getActBinding().prefThirteenth.getContentt())) {
                // Flag 0 is Base64.DEFAULT. If the bytes do not decode to an image, bitmap is null
                // and the not-null check below throws before anything is saved.
                byte[] decode = Base64.decode(this.activity.placeholderLogo, 0);
                Bitmap bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
                // PhotoUploadAction uses the same path, so either action overwrites the file the
                // other wrote.
                String path = this.activity.getFilesDir().getPath() + "/photo/upload.jpg";
                Intrinsics.checkNotNullExpressionValue(bitmap, "bitmap");
                ImageUtils.ImageOps.saveBitmap(bitmap, path, new PhotoPathCallback(this.activity));
            } else {
                String string = this.activity.getString(com.zallalin.now.R.string.gitee_check);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.gitee_check)");
                ToastUtils.show(this.activity, string);
                // Resetting the switch keeps it from showing as enabled while the required rows
                // are incomplete.
                this.activity.getActBinding().switchFourth.setSwitch(false);
            }
        } else {
            new MessageDialog(this.activity, StringConstants.StringMatchers.getKeywordK()).show();
        }
        return Unit.INSTANCE;
    }

    public PhotoUploadFullAction(PhotoLinkActivity photoLinkActivity) {
        super(0);
        this.activity = photoLinkActivity;
    }
}
