/*
 * Callback that writes each numeric result into a shared IntRef, so code holding the same ref sees
 * the latest value.
 */
package app.dialog;

import callback.Callback2;

import kotlin.jvm.internal.Ref.IntRef;

public final class IntValueSetter implements Callback2 {
    public final IntRef ref;

    public IntValueSetter(IntRef ref) {
        this.ref = ref;
    }

    @Override // callback.Callback2
    public final void onResult(Object obj) {
        int intValue = ((Number) obj).intValue();
        this.ref.element = intValue;
    }
}
