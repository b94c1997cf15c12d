/*
 * A no-argument Kotlin function object, kept as one shared INSTANCE, whose invoke always returns
 * null.
 */
package com.zallalin.now.modules.main.settings;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class PhotoLinkActivity$5 extends Lambda implements Function0 {
    public static final PhotoLinkActivity$5 INSTANCE = new PhotoLinkActivity$5();

    public PhotoLinkActivity$5() {
        super(0);
    }

    @Override
    public final Object invoke() {
        // There is nothing to compute, so null is returned on each call.
        return null;
    }
}
