/*
 * Receives the File written by ImageUtils.ImageOps.saveBitmap when PhotoUploadFullAction runs. It
 * passes that file's absolute path to PhotoLinkActivity.uploadLogo on the stored activity, with
 * the code 5. A result that is not a File fails the cast with a ClassCastException.
 */
package com.zallalin.now.modules.main.settings;

import callback.Callback2;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;

public final class PhotoPathCallback implements Callback2 {
    public final PhotoLinkActivity activity;

    @Override
    public final void onResult(Object bean) {
        Intrinsics.checkNotNullParameter(bean, "bean");
        String path = ((File) bean).getAbsolutePath();
        Intrinsics.checkNotNullExpressionValue(path, "bean.absolutePath");
        PhotoLinkActivity.uploadLogo(this.activity, 5, path);
    }

    public PhotoPathCallback(PhotoLinkActivity photoLinkActivity) {
        this.activity = photoLinkActivity;
    }
}
