/*
 * Forwards an action sheet choice to the callback WebDetailActivity builds for the title fixed at
 * construction.
 */
package com.zallalin.now.modules.web;

import callback.Callback2;

/**
 * Choice made in the reader's action sheet (refresh, share, copy link, get content, PDF, system
 * browser, AI summary), handled by WebDetailActivity.createMenuCallback(title).
 */
public final class MenuActionCallback implements Callback2<Integer> {
    public final WebDetailActivity activity;
    public final String title;

    public MenuActionCallback(WebDetailActivity activity, String title) {
        this.activity = activity;
        this.title = title;
    }

    @Override
    public final void onResult(Integer which) {
        // The callback is requested anew for every choice, and the index is passed on unchanged.
        activity.createMenuCallback(title).onResult(which);
    }
}
