/*
 * Forwards a choice from the sheet's more row to WebDetailActivity's callback for the title given
 * when this object was built.
 */
package com.zallalin.now.modules.web;

import callback.Callback2;

/**
 * Choice made in the "more" row of the reader's action sheet (save ideas as note, page source,
 * user agent), handled by WebDetailActivity.createMoreMenuCallback(title).
 */
public final class MoreMenuCallback implements Callback2<Integer> {
    public final WebDetailActivity activity;
    public final String title;

    public MoreMenuCallback(WebDetailActivity activity, String title) {
        this.activity = activity;
        this.title = title;
    }

    @Override
    public final void onResult(Integer which) {
        // createMoreMenuCallback is called on each choice, with the index passed through as is.
        activity.createMoreMenuCallback(title).onResult(which);
    }
}
