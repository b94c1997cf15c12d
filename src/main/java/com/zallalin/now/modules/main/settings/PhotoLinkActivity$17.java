package com.zallalin.now.modules.main.settings;

import runtime.BaseCallable;

import functions.FunctionZero;

/**
 * A shared no-op callback with no arguments that returns null.
 */
public final class PhotoLinkActivity$17 extends BaseCallable implements FunctionZero {
    public static final PhotoLinkActivity$17 INSTANCE = new PhotoLinkActivity$17();

    public PhotoLinkActivity$17() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return null;
    }
}
