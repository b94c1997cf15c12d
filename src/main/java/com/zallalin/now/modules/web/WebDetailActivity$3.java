/*
 * Passes the typed text of the new idea input, unchanged, to the callback WebDetailActivity
 * builds.
 */
package com.zallalin.now.modules.web;

import callback.Callback2;

/**
 * The reader's "new idea" input result (opened by the create-idea click): saves the typed text as
 * an idea of this page through WebDetailActivity.createIdeaCallback().
 */
public final class WebDetailActivity$3 implements Callback2<String> {
    public final WebDetailActivity activity;

    public WebDetailActivity$3(WebDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(String text) {
        // createIdeaCallback is asked again for every result, so no callback is kept here.
        activity.createIdeaCallback().onResult(text);
    }
}
