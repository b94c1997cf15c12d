package com.zallalin.now.modules.main.settings;

import runtime.BaseCallable;

import functions.FunctionZero;

/**
 * A shared no-op callback with no arguments that returns null.
 */
public final class PhotoLinkActivity$5 extends BaseCallable implements FunctionZero {
    public static final PhotoLinkActivity$5 INSTANCE = new PhotoLinkActivity$5();

    public PhotoLinkActivity$5() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return null;
    }
}
