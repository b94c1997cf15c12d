/*
 * Draws a grid of elevated cell drawables and forwards touch events to each of them. DayTapHandler
 * reacts to per-cell events: code 11 with the point inside a cell starts a press animation, saving
 * the cell's resting state once and pairing FlagSetter with CellAnimator. Code 11 outside the
 * cell, or any other code, plays a pressed cell's reverse animation. The cell stored in
 * pressedShape is drawn after all the others. The constructor derives an optional intro Track from
 * the config; HeatMapUpdater reads this Track, along with loadRequested and the cells, to run the
 * staggered intro once.
 */
package app.heatmap;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.view.animation.OvershootInterpolator;

import animation.AnimationConfig;
import animation.Track;

import app.draw.Shape;

import callback.Callback2;

import chart.HeatMapHost;
import chart.Renderable;
import chart.ShadowTouchConsumer;

import elevation.ShadowLayer;

import model.AnimationSettings;
import model.ContextHolder;
import model.HeatMapConfig;
import model.HeatMapData;
import model.ShadowStyle;

import shape.Bounds;
import shape.ColorBase;
import shape.Dimension;
import shape.MutableColor;

public final class HeatMapDrawable implements Renderable, ShadowTouchConsumer {
    public final DayTapHandler animator;
    /**
     * Rows may differ in length. The grid starts empty, so draw and onTouch do nothing until rows
     * are assigned.
     */
    public ElevationShadowDrawable[][] cells;
    public final Bounds cellStyle;
    public final Callback2<ContextHolder> days;
    public final HeatMapConfig config;
    public final HeatMapData data;
    public final Track<ElevationShadowDrawable> animationSpec;
    public final Lu4e281ILIu4e28I.IL1Iii_2<Rect> viewportProvider;
    /**
     * HeatMapUpdater sets this the first time any row is visible, so the intro animation is
     * started at most once.
     */
    public boolean loadRequested;
    /**
     * Set when a press starts; draw uses it to draw that cell last.
     */
    public Shape pressedShape;
    public final Dimension layout;
    public final HeatMapHost heatMap;
    public final ShadowStyle style;

    /**
     * Touch handler taking the consumer, an event code, a day and six coordinates, of which only
     * the first two, x and y, are used for hit testing.
     */
    final class DayTapHandler extends Lu4e28i.Llu4e281_2<iLu4e28.u4e28il_2>
            implements Lu4e281ILIu4e28I.llliI_2<ShadowTouchConsumer, Integer, ContextHolder, Float, Float, Float, Float, Float, Float, iLu4e28.u4e28il_2> {
        @Override
        public final iLu4e28.u4e28il_2 I1I(Object obj, Integer obj2, Object obj3, Float obj4, Float obj5, Float obj6,
                Float obj7, Float obj8, Float obj9) {
            ShadowTouchConsumer shadowTouchConsumer = (ShadowTouchConsumer) obj;
            int intValue = obj2.intValue();
            ContextHolder contextHolder = (ContextHolder) obj3;
            float floatValue = obj4.floatValue();
            float floatValue2 = obj5.floatValue();
            // The other four floats are unboxed and discarded; a null among them still throws a
            // NullPointerException here.
            obj6.floatValue();
            obj7.floatValue();
            obj8.floatValue();
            obj9.floatValue();
            Lu4e28i.ILL_2.Ilil(shadowTouchConsumer, "consumer");
            Lu4e28i.ILL_2.Ilil(contextHolder, "day");
            HeatMapDrawable heatMapDrawable = HeatMapDrawable.this;
            // Code 11 takes the hit-test path; every other code takes the release path in the
            // final branch.
            if (intValue == 11) {
                ShadowResetAction shadowResetAction = new ShadowResetAction(heatMapDrawable, contextHolder);
                heatMapDrawable.getClass();
                if (shadowTouchConsumer instanceof ElevationShadowDrawable) {
                    ElevationShadowDrawable elevationShadowDrawable = (ElevationShadowDrawable) shadowTouchConsumer;
                    Bounds bounds = elevationShadowDrawable.bounds;
                    boolean z = true;
                    float f = bounds.left;
                    // The hit test is inclusive on all four edges. For bounds left 10 and right
                    // 30, x = 10 and x = 30 both count as inside.
                    boolean z2 = floatValue <= bounds.right && f <= floatValue;
                    float f2 = bounds.top;
                    if (floatValue2 > bounds.bottom || f2 > floatValue2) {
                        z = false;
                    }
                    HeatMapConfig heatMapConfig = heatMapDrawable.config;
                    HeatMapHost heatMapHost = heatMapDrawable.heatMap;
                    if (z2 && z) {
                        // A cell that is already pressed or still animating is not restarted, so
                        // repeated code-11 events inside it start only one animation.
                        if (!elevationShadowDrawable.dirty && !elevationShadowDrawable.animating) {
                            elevationShadowDrawable.dirty = true;
                            heatMapDrawable.pressedShape = (Shape) shadowTouchConsumer;
                            long j = heatMapConfig.touchAnimationDuration;
                            // remember the resting state once, so the press animation can start from it
                            if (elevationShadowDrawable.startState == null) {
                                Float f3 = elevationShadowDrawable.translationY;
                                Bounds copy$default = Bounds.copy$default(elevationShadowDrawable.bounds, 0.0F, 0.0F, 0.0F, 0.0F, 15);
                                ColorBase colorBase = elevationShadowDrawable.color;
                                // The color is copied into a new MutableColor so the saved start
                                // stays fixed while CellAnimator rewrites the drawable's color
                                // every frame.
                                elevationShadowDrawable.startState = new iLu4e28.Lu4e281u4e281u4e28I_2<>(f3, copy$default, new MutableColor(colorBase.alpha, colorBase.red, colorBase.green, colorBase.blue));
                                ShadowLayer shadowLayer = elevationShadowDrawable.shadowDelegate;
                                if (shadowLayer != null) {
                                    // The shadow end state is recorded only when a shadow delegate
                                    // exists; otherwise CellAnimator leaves the shadow untouched.
                                    elevationShadowDrawable.endState = new iLu4e28.lu4e28Li1LL<>(shadowLayer.elevation, shadowLayer.color);
                                }
                            }
                            iLu4e28.Lu4e281u4e281u4e28I_2<Float, Bounds, MutableColor> startState = elevationShadowDrawable.startState;
                            AnimationConfig animationConfig = null;
                            if (startState != null) {
                                elevationShadowDrawable.animating = true;
                                // The lift is 4dp converted to pixels; with a density of 2.0 the
                                // cell rises 8px at full interpolation.
                                float f4 = 4.0f * Resources.getSystem().getDisplayMetrics().density;
                                // The expansion equals the corner radius; a radius of 6 moves each
                                // edge out by up to 6px.
                                float f5 = elevationShadowDrawable.cornerRadius * 1.0f;
                                FlagSetter flagSetter = new FlagSetter(elevationShadowDrawable);
                                CellAnimator cellAnimator = new CellAnimator(elevationShadowDrawable, startState, f5, f4);
                                animationConfig = new AnimationConfig(j, 0L, null, flagSetter, cellAnimator, 59);
                            }
                            heatMapHost.startAnimation(animationConfig);
                            // The reset action built from this day runs only after a press
                            // animation has been requested.
                            shadowResetAction.invoke();
                        }
                    } else if (elevationShadowDrawable.dirty) {
                        elevationShadowDrawable.dirty = false;
                        heatMapHost.startAnimation(elevationShadowDrawable.createAnimation(heatMapConfig.touchAnimationDuration));
                    }
                }
            } else if (shadowTouchConsumer instanceof ElevationShadowDrawable) {
                ElevationShadowDrawable elevationShadowDrawable2 = (ElevationShadowDrawable) shadowTouchConsumer;
                if (elevationShadowDrawable2.dirty) {
                    HeatMapHost heatMapHost2 = heatMapDrawable.heatMap;
                    HeatMapConfig heatMapConfig2 = heatMapDrawable.config;
                    heatMapHost2.startAnimation(elevationShadowDrawable2.createAnimation(heatMapConfig2.touchAnimationDuration));
                    elevationShadowDrawable2.dirty = false;
                }
            }
            return iLu4e28.u4e28il_2.IL1Iii;
        }

        DayTapHandler() {
            super(9);
        }
    }

    public HeatMapDrawable(Lu4e281ILIu4e28I.IL1Iii_2<Rect> viewportProvider, Dimension dimension, HeatMapConfig config,
            HeatMapHost heatMap, HeatMapData data, ShadowStyle style, Bounds bounds, Callback2<ContextHolder> days) {
        Lu4e28i.ILL_2.Ilil(viewportProvider, "viewportProvider");
        Lu4e28i.ILL_2.Ilil(heatMap, "heatMap");
        Lu4e28i.ILL_2.Ilil(data, "data");
        Lu4e28i.ILL_2.Ilil(style, "style");
        this.viewportProvider = viewportProvider;
        this.layout = dimension;
        this.config = config;
        this.heatMap = heatMap;
        this.data = data;
        this.style = style;
        this.cellStyle = bounds;
        this.days = days;
        this.cells = new ElevationShadowDrawable[0][];
        this.animator = new DayTapHandler();
        // Without intro settings the Track stays null, and HeatMapUpdater skips the intro
        // animation.
        AnimationSettings settings = config.introAnimation;
        Track track = null;
        if (settings != null) {
            Track track2 = new Track<>();
            track2.startTime = settings.startTime;
            track2.endTime = settings.endTime;
            track2.duration = settings.duration;
            track2.keyframe = settings.keyframe;
            // A new OvershootInterpolator is used regardless of the settings, so the intro easing
            // always overshoots.
            track2.interpolator = new OvershootInterpolator();
            track = track2;
        }
        this.animationSpec = track;
    }

    @Override
    public final void draw(Canvas canvas, Paint paint, Path path, Path path2) {
        Lu4e28i.ILL_2.Ilil(canvas, "canvas");
        Lu4e28i.ILL_2.Ilil(paint, "paint");
        Lu4e28i.ILL_2.Ilil(path, "shapePath");
        Lu4e28i.ILL_2.Ilil(path2, "shadowPath");
        // the pressed cell is drawn last so it stays on top
        for (ElevationShadowDrawable[] elevationShadowDrawableArr : this.cells) {
            for (ElevationShadowDrawable elevationShadowDrawable : elevationShadowDrawableArr) {
                // The pressed cell is skipped here so that it is drawn only once, after the loop.
                if (!Lu4e28i.ILL_2.IL1Iii(elevationShadowDrawable, this.pressedShape)) {
                    elevationShadowDrawable.draw(canvas, paint, path, path2);
                }
            }
        }
        Renderable renderable = this.pressedShape;
        if (renderable != null) {
            renderable.draw(canvas, paint, path, path2);
        }
    }

    /**
     * The same event goes to every cell in row order; each cell decides for itself whether it is
     * affected.
     */
    @Override
    public final void onTouch(int i, Bounds bounds, float f, float f2, float f3, float f4, float f5, float f6) {
        for (ElevationShadowDrawable[] elevationShadowDrawableArr : this.cells) {
            for (ElevationShadowDrawable elevationShadowDrawable : elevationShadowDrawableArr) {
                elevationShadowDrawable.onTouch(i, bounds, f, f2, f3, f4, f5, f6);
            }
        }
    }
}
