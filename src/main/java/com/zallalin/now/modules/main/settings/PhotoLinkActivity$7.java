/*
 * A shared, stateless no-argument function object; every invoke returns null.
 */
package com.zallalin.now.modules.main.settings;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class PhotoLinkActivity$7 extends Lambda implements Function0 {
    public static final PhotoLinkActivity$7 INSTANCE = new PhotoLinkActivity$7();

    public PhotoLinkActivity$7() {
        super(0);
    }

    @Override
    public final Object invoke() {
        // Every call yields null because there is no work to perform.
        return null;
    }
}
