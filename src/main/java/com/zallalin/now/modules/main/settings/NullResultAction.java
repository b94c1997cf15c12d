/*
 * A zero-argument Kotlin function object whose invoke does nothing and returns null, with one
 * shared instance held in INSTANCE.
 */
package com.zallalin.now.modules.main.settings;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class NullResultAction extends Lambda implements Function0 {
    public static final NullResultAction INSTANCE = new NullResultAction();

    public NullResultAction() {
        super(0);
    }

    @Override
    public Object invoke() {
        return null;
    }
}
