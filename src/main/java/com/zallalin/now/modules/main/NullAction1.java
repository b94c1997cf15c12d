/*
 * Holds a shared no-argument function that returns null and does nothing; MianActivity passes it
 * to dialogs as a placeholder action.
 */
package com.zallalin.now.modules.main;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NullAction1 extends Lambda implements Function0 {
    public static final NullAction1 INSTANCE = new NullAction1();

    public NullAction1() {
        super(0);
    }

    @Override // functions.FunctionZero
    public final Object invoke() {
        return null;
    }
}
