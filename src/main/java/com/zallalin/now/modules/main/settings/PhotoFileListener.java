/*
 * Receives a picked File and hands its absolute path to PhotoLinkActivity.uploadLogo, along with
 * the activity and the constant 3.
 */
package com.zallalin.now.modules.main.settings;

import callback.Callback2;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class PhotoFileListener implements Callback2 {
    public final PhotoLinkActivity activity;

    @Override
    public final void onResult(Object data) {
        File bean = (File)data;
        // A null file throws here, so uploadLogo is only reached with a real path.
        Intrinsics.checkNotNullParameter(bean, "bean");
        String absolutePath = bean.getAbsolutePath();
        Intrinsics.checkNotNullExpressionValue(absolutePath, "bean.absolutePath");
        PhotoLinkActivity.uploadLogo(this.activity, 3, absolutePath);
    }

    public PhotoFileListener(PhotoLinkActivity activity) {
        this.activity = activity;
    }
}
