/*
 * A zero-argument Kotlin function object whose invoke does nothing and returns null; INSTANCE
 * holds its single shared instance.
 */
package com.zallalin.now.modules.main.settings;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class NoOpAction extends Lambda implements Function0 {
    public static final NoOpAction INSTANCE = new NoOpAction();

    public NoOpAction() {
        super(0);
    }

    @Override
    public Object invoke() {
        return null;
    }
}
