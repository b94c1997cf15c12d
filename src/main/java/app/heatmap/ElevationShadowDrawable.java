/*
 * Draws a shape shadow and passes drawing and elevation changes on to an optional ShadowState
 * delegate. prepareShadowAnimation snapshots the current bounds and the delegate's elevation into
 * boundsAnimation and collapses the bounds to zero size. interpolateBounds(progress) then regrows
 * them around the snapshot's centre while raising the delegate's elevation. createAnimation builds
 * an AnimationConfig whose per-frame updater moves bounds, color and elevation from an inflated
 * state back onto startState, and whose end action clears animating.
 */
package app.heatmap;

import animation.AnimationConfig;
import base.ExtraPair;
import base.ExtraTriple;
import base.KUnit;
import shape.Bounds;
import shape.MutableColor;
import effects.ShadowTouchConsumer;
import functions.AnimationUpdate;
import functions.FunctionZero;
import functions.ShadowDrawCallback;
import shadow.ShadowState;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;

// Shape drawable with an optional shadow delegate; its bounds, color and elevation
// can be animated from a stored start state.
public final class ElevationShadowDrawable extends shadow.ShadowDrawable implements effects.ShadowTouchConsumer, effects.ShadowAnimatable {

    // callbacks
    @Override
    public final void notifyDrawCallback(int callId, shape.Bounds bounds, float left, float top,
                                         float alpha, float interpolatedTop, float interpolatedAlpha, float progress) {
        // Callbacks reach drawCallback only while enabled is true, which the constructor sets and
        // which is final; a null callback drops the call.
        if (enabled && drawCallback != null) {
            drawCallback.invoke(this, callId, bounds, left, top, alpha, interpolatedTop, interpolatedAlpha, progress);
        }
    }

    /**
     * The drawable draws its own shadow first, then copies its drawPending flag to the delegate so
     * that the delegate draws with the same pending state.
     */
    @Override
    public final void drawShadow(Canvas canvas, Paint paint, Path shapePath, Path shadowPath) {
        runtime.Intrinsics.checkNotNullParameter(canvas, "canvas");
        runtime.Intrinsics.checkNotNullParameter(paint, "paint");
        runtime.Intrinsics.checkNotNullParameter(shapePath, "shapePath");
        runtime.Intrinsics.checkNotNullParameter(shadowPath, "shadowPath");
        super.drawShadow(canvas, paint, shapePath, shadowPath);
        if (shadowDelegate != null) {
            shadowDelegate.drawPending = this.drawPending;
        }
        if (shadowDelegate != null) {
            shadowDelegate.drawShadow(canvas, paint, shapePath, shadowPath);
        }
    }

    /**
     * Reports drawPending, which prepareShadowAnimation sets to true.
     */
    @Override
    public final boolean shouldDraw() {
        return drawPending;
    }

    @Override
    public final void interpolateBounds(float progress) {
        // These are the live bounds, edited in place; animData.second holds the snapshot taken by
        // prepareShadowAnimation.
        shape.Bounds targetBounds = this.currentBounds;
        base.ExtraTriple<Integer, shape.Bounds, Float> animData = this.boundsAnimation;
        shape.Bounds sourceBounds = animData.second;

        // center the bounds relative to source
        float centerX = (sourceBounds.left + sourceBounds.right) * 0.5F;
        // Centring keeps the current size. A source of 0..100 gives centerX 50, and a 20-wide box
        // becomes 40..60.
        float halfWidth = (targetBounds.right - targetBounds.left) / 2;
        targetBounds.left = centerX - halfWidth;
        targetBounds.right = centerX + halfWidth;

        float centerY = (sourceBounds.top + sourceBounds.bottom) * 0.5F;
        float halfHeight = (targetBounds.bottom - targetBounds.top) / 2;
        targetBounds.top = centerY - halfHeight;
        targetBounds.bottom = centerY + halfHeight;

        // Right and bottom are recomputed by util.Prefs.lerp from the source edges, progress and
        // the centred left and top.
        targetBounds.right = util.Prefs.lerp(sourceBounds.right, sourceBounds.left, progress, targetBounds.left);
        targetBounds.bottom = util.Prefs.lerp(sourceBounds.bottom, sourceBounds.top, progress, targetBounds.top);
        // The delegate's elevation rises linearly from 0 toward the snapshot value: a snapshot of
        // 8 at progress 0.5 gives 4. A null snapshot counts as 0.
        if (shadowDelegate != null) {
            Float sourceScale = animData.third;
            shadowDelegate.setElevation((sourceScale != null ? sourceScale.floatValue() : 0.0F) * progress);
        }
    }

    @Override
    public final void prepareShadowAnimation() {
        ShadowState shadowState;
        this.boundsAnimation = new base.ExtraTriple<>(
                ShadowIds.SHADOW_ID,
                Bounds.copy(this.currentBounds, 0.0F, 0.0F, 0.0F, 0.0F, 15),
                (shadowState = this.shadowDelegate) != null ? Float.valueOf(shadowState.elevation) : null);
        shape.Bounds targetBounds = this.currentBounds;
        // Adding 0 collapses width and height to zero at the top-left corner, so interpolateBounds
        // grows the box from an empty one.
        targetBounds.right = targetBounds.left + 0.0F;
        targetBounds.bottom = targetBounds.top + 0.0F;
        this.drawPending = true;
        ShadowState shadowState2 = this.shadowDelegate;
        if (shadowState2 != null) {
            shadowState2.drawPending = true;
        }
        // The delegate's elevation is zeroed so that interpolateBounds can raise it back toward
        // the snapshot.
        if (shadowState2 != null) {
            shadowState2.setElevation(0.0F);
            shadowState2.drawPending = true;
        }
    }

    /**
     * Returns null when startState is unset. Otherwise the animation runs for the given duration.
     */
    public final AnimationConfig createAnimation(long duration) {
        final base.ExtraTriple<Float, shape.Bounds, shape.MutableColor> start = startState;
        if (start != null) {
            // The elevation overshoot is 4 dp in pixels; with density 2.0 it is 8.
            float elevationDelta = 4.0F * Resources.getSystem().getDisplayMetrics().density;
            float cornerDelta = cornerRadius * 1.0F;
            final class ShadowAnimationUpdater extends runtime.BaseCallable<KUnit> implements AnimationUpdate<AnimationConfig, Long, Float, KUnit> {
                @Override
                public final Object updateAnimation(state.AnimationState animation, Object param1, Object param2) {
                    AnimationConfig config = (AnimationConfig) (Object) animation;
                    ((Number) param1).longValue();
                    float progress = ((Number) param2).floatValue();
                    // The decelerate curve moves quickly early and slows near the end, so the
                    // values below settle gently onto their targets.
                    float eased = decelerateInterpolator.getInterpolation(progress);
                    shape.Bounds bounds = currentBounds;
                    shape.Bounds sourceBounds = (shape.Bounds) start.second;
                    // With cornerRadius 10, eased 0 inflates the box by 10 on each side and eased
                    // 1 lands it exactly on the source bounds.
                    float delta = cornerDelta * eased;

                    // start inflated by cornerDelta around the source bounds and shrink back onto them
                    bounds.left = sourceBounds.left - cornerDelta + delta;
                    bounds.right = sourceBounds.right + cornerDelta - delta;
                    bounds.top = sourceBounds.top - cornerDelta + delta;
                    bounds.bottom = sourceBounds.bottom + cornerDelta - delta;

                    MutableColor sourceColor = (MutableColor) start.third;
                    // The color scale falls from 1.2 at the start to 1.0 at the end.
                    float colorScale = 1.2F - 0.2F * eased;
                    shadowColor = sourceColor.scale(colorScale);
                    // With a start elevation of 2 and an overshoot of 8, elevation goes from 10
                    // down to 2.
                    elevation = ((Float) start.first).floatValue() + elevationDelta - elevationDelta * eased;
                    ShadowState shadowDelegate = ElevationShadowDrawable.this.shadowDelegate;
                    if (shadowDelegate != null) {
                        // The delegate is updated only when endState is set as well.
                        ExtraPair end = endState;
                        if (end != null) {
                            if (sourceColor.isLight()) {
                                // For a light source color the scale is 0.95 + 0.05 × eased,
                                // rising from 0.95 to 1.0.
                                shadowDelegate.shadowColor = ((MutableColor) end.second).scale(0.95F - eased * -0.05F);
                            } else {
                                shadowDelegate.shadowColor = ((MutableColor) end.second).scale(colorScale);
                            }
                            // The delegate's elevation falls from the end elevation plus
                            // cornerRadius down to the end elevation itself.
                            shadowDelegate.setElevation(((Float) end.first).floatValue() + cornerDelta - delta);
                        }
                    }
                    return KUnit.INSTANCE;
                }

                ShadowAnimationUpdater() {
                    super(3);
                }
            }

            final class ResetFlagAction extends runtime.BaseCallable implements FunctionZero {
                @Override
                public final Object invoke() {
                    // Runs once the animation ends, clearing the animating flag.
                    ElevationShadowDrawable.this.animating = false;
                    return KUnit.INSTANCE;
                }

                ResetFlagAction() {
                    super(0);
                }
            }

            return new AnimationConfig(duration, 0L, null, new ResetFlagAction(), new ShadowAnimationUpdater(), 59);
        } else {
            return null;
        }
    }
    /**
     * Used by createAnimation as the inflation distance, in pixels, applied on each side of the
     * bounds.
     */
    public final float cornerRadius;
    public final OvershootInterpolator overshootInterpolator;

    public ElevationShadowDrawable(float cornerRadius) {
        this.overshootInterpolator = new OvershootInterpolator();
        this.decelerateInterpolator = new DecelerateInterpolator();
        this.enabled = true;
        this.shadowDelegate = null;
        this.cornerRadius = cornerRadius;
        // Starting with zero bounds and a null elevation means interpolateBounds has data even
        // before prepareShadowAnimation runs; the null elevation counts as 0.
        this.boundsAnimation = new ExtraTriple<>(0, new shape.Bounds(0.0F, 0.0F, 0.0F, 0.0F), null);
    }

    /**
     * Optional; every use in this class checks it for null first.
     */
    public shadow.ShadowState shadowDelegate;
    public final DecelerateInterpolator decelerateInterpolator;
    public boolean dirty;
    // animation state
    public ShadowDrawCallback<? super ShadowTouchConsumer, ? super Integer, ? super shape.Bounds, ? super Float, ? super Float, ? super Float, ? super Float, ? super Float, ? super Float, KUnit> drawCallback;
    /**
     * Holds the start elevation, the source bounds and the base color, all read by the
     * createAnimation updater.
     */
    public base.ExtraTriple<Float, shape.Bounds, shape.MutableColor> startState;
    /**
     * Holds the elevation and color that the delegate settles on.
     */
    public base.ExtraPair<Float, shape.MutableColor> endState;
    /**
     * Holds the shadow id, a copy of the source bounds and the delegate's elevation, or null when
     * there is no delegate.
     */
    public base.ExtraTriple<Integer, shape.Bounds, Float> boundsAnimation;
    public final boolean enabled;
    public boolean animating;
}
