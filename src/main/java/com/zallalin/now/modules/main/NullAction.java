/*
 * Holds a shared no-argument function whose invoke does nothing and returns null; MianActivity
 * passes it as an inert dialog action.
 */
package com.zallalin.now.modules.main;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NullAction extends Lambda implements Function0 {
    public static final NullAction INSTANCE = new NullAction();

    public NullAction() {
        super(0);
    }

    @Override // functions.FunctionZero
    public final Object invoke() {
        return null;
    }
}
