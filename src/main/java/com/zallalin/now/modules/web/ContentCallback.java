/*
 * Handles page content returned to the activity. Empty content only closes the loading dialog.
 * Otherwise the image URLs in it are downloaded and replaced, and ReloadCallback then saves the
 * result as a note.
 */
package com.zallalin.now.modules.web;

import callback.Callback2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import zenvoVan.MediaPicker;

import zenvoVan.EditFileUtils;

public final class ContentCallback implements Callback2<String> {
    public final WebDetailActivity activity;

    public ContentCallback(WebDetailActivity webDetailActivity) {
        this.activity = webDetailActivity;
    }

    @Override
    public final void onResult(String str) {
        // An empty string means nothing was extracted; without the dismiss the loading dialog
        // would stay on screen.
        if (str.length() == 0) {
            this.activity.dismissLoading();
        } else {
            // The cast keeps only the low 32 bits of the millisecond clock, so the id can be
            // negative. The same value goes to both the image download and ReloadCallback, which
            // passes it on to saveAsNote.
            int currentTimeMillis = (int) System.currentTimeMillis();
            ReloadCallback reloadCallback = new ReloadCallback(this.activity, currentTimeMillis);
            EditFileUtils.INSTANCE.downloadAndReplaceImgUrls(str, this.activity, currentTimeMillis, reloadCallback);
        }
    }
}
