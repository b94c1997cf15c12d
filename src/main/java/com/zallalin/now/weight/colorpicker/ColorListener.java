/*
 * A single-method callback, so Kotlin or Java callers can pass a lambda for onColor.
 */
package com.zallalin.now.weight.colorpicker;

/** Told the colour of a colour picker view: whether the user picked it, and whether to pass it on. */
public interface ColorListener {
    void onColor(int color, boolean fromUser, boolean shouldPropagate);
}
