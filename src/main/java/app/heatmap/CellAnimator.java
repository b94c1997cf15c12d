/*
 * Per-frame callback for a pressed heat-map cell. It takes a progress fraction and runs it through
 * the drawable's overshoot interpolator. It then rebuilds the cell's bounds, color and vertical
 * offset from the saved resting state, so frames never compound. When both a shadow delegate and a
 * saved shadow end state exist, it also recolors the shadow and raises its elevation.
 * DayTapHandler builds it with the cell, its resting state, an expansion equal to the corner
 * radius and a 4dp lift.
 */
package app.heatmap;

import Lu4e281ILIu4e28I.lIu4e28lii_2;

import animation.AnimationConfig;

import elevation.ShadowLayer;

import shape.Bounds;
import shape.MutableColor;

public final class CellAnimator extends Lu4e28i.Llu4e281_2<iLu4e28.u4e28il_2>
        implements lIu4e28lii_2<AnimationConfig, Long, Float, iLu4e28.u4e28il_2> {
    public final ElevationShadowDrawable shadow;
    public final iLu4e28.Lu4e281u4e281u4e28I_2<Float, Bounds, MutableColor> transition;
    public final float expansion;
    public final float lift;

    @Override
    public final Object lIi丨I(u4e28L1I.I1I_2 ia, Object obj, Object obj2) {
        AnimationConfig animationConfig = (AnimationConfig) (Object) ia;
        long longValue = ((Number) obj).longValue();
        float floatValue = ((Number) obj2).floatValue();
        ElevationShadowDrawable elevationShadowDrawable = this.shadow;
        // An overshoot curve can briefly exceed 1 before settling, so the cell grows and lifts
        // slightly past its final size before easing back.
        float interpolation = elevationShadowDrawable.overshootInterpolator.getInterpolation(floatValue);
        Bounds bounds = elevationShadowDrawable.bounds;
        iLu4e28.Lu4e281u4e281u4e28I_2<Float, Bounds, MutableColor> start = this.transition;
        Bounds bounds2 = start.l丨Li1LL;
        // The same offset moves every edge outward. For example, expansion 6 and interpolation 0.5
        // give f2 = 3, so the width and height each grow by 6. Bounds are always recomputed from
        // the start bounds rather than the current ones.
        float f2 = this.expansion * interpolation;
        bounds.left = bounds2.left - f2;
        bounds.right = bounds2.right + f2;
        bounds.top = bounds2.top - f2;
        bounds.bottom = bounds2.bottom + f2;
        MutableColor mutableColor = start.iI丨LLL1;
        // The brightness factor runs from 1.0 at rest to 1.2 at full interpolation, and it is
        // applied to the saved resting color, not to the current color.
        float f3 = (interpolation * 0.2f) + 1.0f;
        elevationShadowDrawable.color = mutableColor.scale(f3);
        // The lift is added to the resting translationY, so a cell that already had an offset
        // keeps it as the base.
        elevationShadowDrawable.translationY = (this.lift * interpolation) + ((Number) start.Ilil).floatValue();
        ShadowLayer shadowLayer = elevationShadowDrawable.shadowDelegate;
        if (shadowLayer != null) {
            iLu4e28.lu4e28Li1LL endState = elevationShadowDrawable.endState;
            if (endState != null) {
                // Light cells get a shadow scaled slightly down, to 0.95 at full interpolation.
                // Dark cells get a shadow scaled up by the same 1.0 to 1.2 factor as the cell.
                float f4 = -0.05f * interpolation;
                shadowLayer.color = mutableColor.isLight() ? ((MutableColor) endState.l丨Li1LL).scale(f4 + 1.0f) : ((MutableColor) endState.l丨Li1LL).scale(f3);
                // The elevation rises by the same amount as each edge moves out, keeping the
                // shadow size in step with the cell's growth.
                shadowLayer.setElevation(((Number) endState.Ilil).floatValue() + f2);
                return iLu4e28.u4e28il_2.IL1Iii;
            }
        }
        return iLu4e28.u4e28il_2.IL1Iii;
    }

    public CellAnimator(ElevationShadowDrawable elevationShadowDrawable, iLu4e28.Lu4e281u4e281u4e28I_2 start, float f, float f2) {
        super(3);
        this.shadow = elevationShadowDrawable;
        this.transition = start;
        this.expansion = f;
        this.lift = f2;
    }
}
