/*
 * Bundles the callbacks for one animation run: an updater called with the config, a long and a
 * float, plus optional start and end actions. The constructor's mask decides which of the two
 * actions are kept.
 */
package animation;

import functions.FunctionThree;

import functions.FunctionZero;

import core.KUnit;

public final class AnimationConfig {
    /**
     * Called with this config, a Long and a Float on each update; it returns the unit value.
     */
    public final FunctionThree<AnimationConfig, Long, Float, KUnit> updater;
    public final FunctionZero<KUnit> startAnimation;
    public final FunctionZero<KUnit> endAnimation;

    public AnimationConfig(long startTime, long duration, AnimationTask startAnimation, FunctionZero endAnimation, FunctionThree animUpdater, int mask) {
        // Bits 0x20 and 0x40 of the mask leave the matching callback unset
        if ((mask & 0x20) != 0) {
            startAnimation = null;
        }
        endAnimation = (mask & 0x40) != 0 ? null : endAnimation;
        this.startAnimation = startAnimation;
        this.endAnimation = endAnimation;
        this.updater = animUpdater;
        System.currentTimeMillis();
    }

    public AnimationConfig() {
        throw null;
    }
}
