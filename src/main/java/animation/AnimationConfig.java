package animation;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class AnimationConfig {
    public final Function3<AnimationConfig, Long, Float, Unit> updater;
    public final Function0<Unit> startAnimation;
    public final Function0<Unit> endAnimation;

    public AnimationConfig(long startTime, long duration, AnimationTask startAnimation, Function0 endAnimation, Function3 animUpdater, int mask) {
        // Bits 0x20 and 0x40 of the mask leave the matching callback unset
        if ((mask & 0x20) != 0) {
            startAnimation = null;
        }
        endAnimation = (mask & 0x40) != 0 ? null : endAnimation;
        this.startAnimation = startAnimation;
        this.endAnimation = endAnimation;
        this.updater = animUpdater;
        // The result is discarded, so startTime and duration are not stored.
        System.currentTimeMillis();
    }

    public AnimationConfig() {
        // This constructor always throws.
        throw null;
    }
}
