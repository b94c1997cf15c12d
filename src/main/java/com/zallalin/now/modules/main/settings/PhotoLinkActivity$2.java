package com.zallalin.now.modules.main.settings;

import runtime.BaseCallable;

import functions.FunctionZero;

/**
 * A shared no-op callback with no arguments that returns null.
 */
public final class PhotoLinkActivity$2 extends BaseCallable implements FunctionZero {
    public static final PhotoLinkActivity$2 INSTANCE = new PhotoLinkActivity$2();

    public PhotoLinkActivity$2() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return null;
    }
}
