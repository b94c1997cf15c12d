/*
 * Computes scroll targets in two modes: startScroll (mode 0) sets a fixed offset and duration, and
 * fling (mode 1) derives duration and travel from velocity with a logarithmic deceleration model.
 * The constructor scales friction and deceleration by display density; static blocks precompute
 * two spline tables and the viscous interpolator's scale. State sits in public fields, and fling
 * reads the previous run's start, final, time and velocity fields before overwriting them.
 */
package pelraDex;

import android.content.Context;
import android.view.ViewConfiguration;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import app.util.crypto.Prefs;

public final class FlingScroller {
    public float currentVelocity;


    /**
     * About 2.358; fling uses 1/(D−1) ≈ 0.736 as the duration exponent and D/(D−1) ≈ 1.736 as the
     * distance exponent.
     */
    public static final float DECELERATION_RATE = (float) (Math.log(0.78) / Math.log(0.9));


    /**
     * fling subtracts this times elapsed milliseconds / 2000 from the stored start velocity.
     */
    public final float flingFriction;

    public boolean finished = true;

    public final Interpolator interpolator;

    public float durationReciprocal;

    public long startTime;

    public int startY;

    public final float deceleration;

    public int minY;

    public int finalY;
    public static final float[] SPLINE_POSITION = new float[101];
    public static final float[] SPLINE_TIME = new float[101];

    public final boolean useFlywheel;

    // Precomputes the fling spline tables by bisection.
    static {
        // x and y persist across iterations: alpha only grows, so each bisection starts its lower
        // bound at the previous root.
        float x = 0.0f;
        float y = 0.0f;
        for (int i = 0; i < 100; i++) {
            float alpha = i / 100.0f;
            float xMax = 1.0f;
            float x2;
            float coef;
            // Bisects, to 1e-5, for where the cubic with control values 0.175 and 0.35 reaches
            // alpha, then stores the 0.5/1 cubic there.
            while (true) {
                x2 = ((xMax - x) / 2.0f) + x;
                coef = 1.0f - x2;
                float tx = ((x2 * 3.0f) * coef) * ((0.35000002f * x2) + (0.175f * coef)) + (x2 * x2 * x2);
                if (Math.abs(tx - alpha) < 1.0E-5d) {
                    break;
                }
                if (tx > alpha) {
                    xMax = x2;
                } else {
                    x = x2;
                }
            }
            SPLINE_POSITION[i] = ((x2 * 3.0f) * coef) * ((0.5f * coef) + x2) + (x2 * x2 * x2);
            float yMax = 1.0f;
            float x3;
            float coef2;
            while (true) {
                // Inverse pass: finds where the 0.5/1 cubic reaches alpha and stores the
                // 0.175/0.35 cubic there.
                x3 = ((yMax - y) / 2.0f) + y;
                coef2 = 1.0f - x3;
                float dy = ((x3 * 3.0f) * coef2) * ((0.5f * coef2) + x3) + (x3 * x3 * x3);
                if (Math.abs(dy - alpha) < 1.0E-5d) {
                    break;
                }
                if (dy > alpha) {
                    yMax = x3;
                } else {
                    y = x3;
                }
            }
            float d = ((x3 * 3.0f) * coef2) * ((0.35000002f * x3) + (0.175f * coef2)) + (x3 * x3 * x3);
            SPLINE_TIME[i] = d;
        }
        // The loop stops at 99, so the endpoints are set to exactly 1.
        SPLINE_TIME[100] = 1.0f;
        SPLINE_POSITION[100] = 1.0f;
    }

    public float distanceX;

    public final float scrollFriction = ViewConfiguration.getScrollFriction();

    public int startX;

    public float startVelocity;

    public int duration;
    public float distanceY;


    public int currentX;
    public int maxY;


    public int currentY;

    public int totalDistance;
    public int mode;

    public final void fling(int x, int y, int velocityX, int velocityY, int maxX, int maxY) {
        float velocityCurrX;
        float velocityCurrY;
        // A new fling in the same direction keeps the running velocity.
        if (this.useFlywheel && !this.finished) {
            // After a fling the stored currentVelocity is reused; after startScroll speed is
            // estimated from startVelocity and elapsed time.
            if (this.mode == 1) {
                velocityCurrX = this.currentVelocity;
                velocityCurrY = this.currentVelocity;
            } else {
                float dist = this.startVelocity;
                int t = (int) (AnimationUtils.currentAnimationTimeMillis() - this.startTime);
                velocityCurrX = dist - ((this.flingFriction * t) / 2000.0f);
                velocityCurrY = dist - ((this.flingFriction * t) / 2000.0f);
            }
            // If the previous run started and ended at one point, hyp is 0, the components are
            // NaN, the signum tests fail and nothing is added.
            float dx= this.finalX - this.startX;
            float dy= this.finalY - this.startY;
            float hyp = (float) Math.hypot(dx, dy);
            float ndx = dx / hyp;
            float ndy = dy / hyp;
            float oppositeX = ndx * velocityCurrX;
            float oppositeY = ndy * velocityCurrY;
            // Adds the old velocity only when both axes keep their sign.
            if (Math.signum(velocityX) == Math.signum(oppositeX) && Math.signum(velocityY) == Math.signum(oppositeY)) {
                velocityX = (int) (velocityX + oppositeX);
                velocityY = (int) (velocityY + oppositeY);
            }
        }
        this.mode = 1;
        this.finished = false;
        float velocity = (float) Math.hypot(velocityX, velocityY);
        this.startVelocity = velocity;
        // Duration is 1000 × (0.35·v / (scrollFriction·deceleration))^0.736 ms: a ratio of 1 gives
        // 1000 ms, and v = 0 gives log(0) = −∞ and 0 ms.
        this.duration = (int) (1000.0d * Math.exp(Math.log((0.35f * velocity) / (this.scrollFriction * this.deceleration)) / (DECELERATION_RATE - 1.0d)));
        this.startTime = AnimationUtils.currentAnimationTimeMillis();
        this.startX = x;
        this.startY = y;
        // At zero velocity the distance below is exp(−∞) = 0, so both targets equal the start.
        float coeffX = velocity == 0.0f ? 1.0f : velocityX / velocity;
        float coeffY = velocity == 0.0f ? 1.0f : velocityY / velocity;
        double totalDistance2 = Math.exp((DECELERATION_RATE / (DECELERATION_RATE - 1.0d)) * Math.log((0.35f * velocity) / (this.scrollFriction * this.deceleration))) * (this.scrollFriction * this.deceleration);
        // hypot never returns a negative value, so this is the unsigned distance or 0.
        this.totalDistance = (int) (Math.signum(velocity) * totalDistance2);
        // Targets are clamped to [0, max]; x = 100 with 500 px of travel along x and maxX 400 ends
        // at 400.
        this.minX = 0;
        this.maxX = maxX;
        this.finalX = x + (int) Math.round(totalDistance2 * coeffX);
        this.finalX = Math.min(this.finalX, this.maxX);
        this.finalX = Math.max(this.finalX, this.minX);
        this.minY = 0;
        this.maxY = maxY;
        this.finalY = (int) Math.round(coeffY * totalDistance2) + y;
        this.finalY = Math.min(this.finalY, this.maxY);
        this.finalY = Math.max(this.finalY, this.minY);
    }


    public int finalX;
    public int minX;
    public int maxX;

    public static final class ViscousInterpolator implements Interpolator {
        public static final float VISCOUS_NORMALIZE;
        public static final float VISCOUS_OFFSET;

        public static float viscousFluid(float x) {
            // Input is stretched by 8; below 1 the curve is x − (1 − e^−x), so input 0 yields 0.
            float x2 = x * 8.0f;
            if (x2 < 1.0f) {
                return x2 - (1.0f - ((float) Math.exp(-x2)));
            }
            return Prefs.lerp(1.0f, (float) Math.exp(1.0f - x2), 0.63212055f, 0.36787945f);
        }

        static {
            // Scales the value at input 1 to 1; the offset is 1 minus that, so it absorbs only
            // float rounding.
            VISCOUS_NORMALIZE = 1.0f / viscousFluid(1.0f);
            VISCOUS_OFFSET = 1.0f - (VISCOUS_NORMALIZE * viscousFluid(1.0f));
        }

        @Override
        public final float getInterpolation(float input) {
            float offset = VISCOUS_NORMALIZE * viscousFluid(input);
            // Adding the offset only to positive results keeps input 0 at 0.
            if (offset > 0.0f) {
                return offset + VISCOUS_OFFSET;
            }
            return offset;
        }
    }

    public FlingScroller(Context context, DecelerateInterpolator interpolator, boolean useFlywheel) {
        this.interpolator = interpolator == null ? new ViscousInterpolator() : interpolator;
        // density × 160 gives pixels per inch, e.g. 320 at density 2.
        float ppi = context.getResources().getDisplayMetrics().density * 160.0f;
        this.flingFriction = ViewConfiguration.getScrollFriction() * (ppi * 386.0878f);
        this.useFlywheel = useFlywheel;
        this.deceleration = 0.84f * (386.0878f * ppi);
    }

    public final void startScroll(int dx, int dy, int duration) {
        this.mode = 0;
        this.finished = false;
        this.duration = duration;
        this.startTime= AnimationUtils.currentAnimationTimeMillis();
        // Starts from 0, not the current position, so the targets equal dx and dy; a duration of 0
        // makes durationReciprocal infinite.
        this.startX= 0;
        this.startY= 0;
        this.finalX= 0 + dx;
        this.finalY= 0 + dy;
        this.distanceX= dx;
        this.distanceY= dy;
        this.durationReciprocal= 1.0f / this.duration;
    }
}
