/*
 * Mutable timing record for one track: a keyframe index, start, duration and end times, and an
 * interpolator that starts as a DefaultInterpolator.
 */
package animation;

import android.view.animation.Interpolator;

import grid.GridItem;

import interpolator.DefaultInterpolator;

import shape.Index;

public final class Track<T extends GridItem> {
    public Index keyframe;
    public long startTime;
    public long duration;
    public long endTime;
    public Interpolator interpolator;

    public Track() {
        this.interpolator = new DefaultInterpolator();
    }
}
