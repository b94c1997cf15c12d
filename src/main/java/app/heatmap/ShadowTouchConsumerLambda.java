/*
 * Adapts a nine-argument callback into a call on the HeatMapDrawable's animator. It unboxes the
 * action, sizes and offsets it receives and forwards them, together with a captured ContextHolder,
 * to dispatchTouch.
 */
package app.heatmap;

import shape.Bounds;

import kotlin.Unit;
import kotlin.jvm.functions.Function9;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import render.ShadowTouchConsumer;

import style.ContextHolder;

public final class ShadowTouchConsumerLambda extends Lambda<Unit> implements Function9<ShadowTouchConsumer, Integer, Bounds, Float, Float, Float, Float, Float, Float, Unit> {
    public final HeatMapDrawable drawable;

    /**
     * Captured at construction and passed to dispatchTouch on every call.
     */
    public final ContextHolder $borderColor;

    @Override
    public final Unit invoke(ShadowTouchConsumer touchConsumer, Integer action, Bounds bounds, Float width, Float height, Float offsetLeft, Float offsetRight, Float offsetTop, Float offsetBottom) {
        // The boxed arguments are unboxed first, so a null Integer or Float throws
        // NullPointerException, even before the touchConsumer check below.
        int intValue = action.intValue();
        float floatValue = width.floatValue();
        float floatValue2 = height.floatValue();
        float floatValue3 = offsetLeft.floatValue();
        float floatValue4 = offsetRight.floatValue();
        float floatValue5 = offsetTop.floatValue();
        float floatValue6 = offsetBottom.floatValue();
        Intrinsics.checkNotNullParameter(touchConsumer, "touchConsumer");
        // The Bounds argument is not forwarded. The captured ContextHolder is passed in its
        // position instead.
        this.drawable.animator.dispatchTouch(touchConsumer, intValue, this.$borderColor, floatValue, floatValue2, floatValue3, floatValue4, floatValue5, floatValue6);
        return Unit.INSTANCE;
    }

    public ShadowTouchConsumerLambda(HeatMapDrawable drawable, ContextHolder contextHolder) {
        // 9 is the arity reported to the Kotlin Lambda base class, matching Function9.
        super(9);
        this.drawable = drawable;
        this.$borderColor = contextHolder;
    }
}
