/*
 * Holds a shared no-argument function returning null without side effects; MianActivity hands it
 * to three-button dialogs as the final action.
 */
package com.zallalin.now.modules.main;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NullAction2 extends Lambda implements Function0 {
    public static final NullAction2 INSTANCE = new NullAction2();

    public NullAction2() {
        super(0);
    }

    @Override // functions.FunctionZero
    public final Object invoke() {
        return null;
    }
}
