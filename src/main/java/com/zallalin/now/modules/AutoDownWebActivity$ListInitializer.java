/*
 * Shared zero-argument function that returns a new empty ArrayList on every call, used to build
 * the activity's note queue each time its cache is empty.
 */
package com.zallalin.now.modules;

import functions.Function0;

import java.util.ArrayList;

import runtime.LambdaBase;

public final class AutoDownWebActivity$ListInitializer extends LambdaBase implements Function0 {
    public static final AutoDownWebActivity$ListInitializer INSTANCE = new AutoDownWebActivity$ListInitializer();

    public AutoDownWebActivity$ListInitializer() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new ArrayList<>();
    }
}
