package com.zallalin.now.modules.web;

import callback.Callback2;

import kotlinx.coroutines.BuildersKt;

import zenvoVan.MediaPicker;

import zenvoVan.ReplaceImgUrlsCoroutine;

/**
 * Receives extracted page content; an empty string only ends the loading state, otherwise image
 * URLs are rewritten off the main thread before the note is saved.
 */
public final class ContentCallback implements Callback2<String> {
    public final WebDetailActivity activity;

    public ContentCallback(WebDetailActivity webDetailActivity) {
        this.activity = webDetailActivity;
    }

    @Override
    public final void accept(String str) {
        if (str.length() == 0) {
            this.activity.dismissLoading();
        } else {
            // The same truncated millis value goes to the coroutine and to ReloadCallback so both
            // refer to one save.
            int currentTimeMillis = (int) System.currentTimeMillis();
            ReloadCallback reloadCallback = new ReloadCallback(this.activity, currentTimeMillis);
            BuildersKt.launch(MediaPicker.ioScope, null, new ReplaceImgUrlsCoroutine(str, this.activity, currentTimeMillis, reloadCallback, null), 3);
        }
    }
}
