/*
 * Last step after the images in the content were replaced. It closes the loading dialog and saves
 * the returned text as a note, titled from the activity's bean and tagged with the id that
 * ContentCallback created.
 */
package com.zallalin.now.modules.web;

import callback.Callback2;

public final class ReloadCallback implements Callback2<String> {
    public final WebDetailActivity activity;
    public final int timestamp;

    public ReloadCallback(WebDetailActivity webDetailActivity, int i) {
        this.activity = webDetailActivity;
        this.timestamp = i;
    }

    @Override
    public final void onResult(String str) {
        this.activity.dismissLoading();
        WebDetailActivity.saveAsNote(this.activity, this.activity.getBean().getTitle(), str, this.timestamp, 4);
    }
}
